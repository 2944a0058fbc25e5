/*
 * Eager singleton holding the image config that changes the image size the product fetchers
 * request; the private constructor leaves instance as the only object.
 */
package privaza.android.baselib.data;

import privaza.android.baselib.model.ImageConfigModel;

/**
 * The app's settings. AppData.appConfig names this same instance.
 */
public final class AppSettings {

    public static final AppSettings instance = new AppSettings();

    /**
     * Null until the app sets one.
     */
    private ImageConfigModel imageConfigModel;

    private AppSettings() {
    }

    public ImageConfigModel getImageConfigModel() {
        return imageConfigModel;
    }

    public void setImageConfigModel(ImageConfigModel imageConfigModel) {
        this.imageConfigModel = imageConfigModel;
    }
}
