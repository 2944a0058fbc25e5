/*
 * A second name for the settings singleton: both names always reach the same object, so their
 * image config always matches.
 */
package privaza.android.baselib.common;

import privaza.android.baselib.data.AppSettings;

/**
 * The app's shared state.
 */
public final class AppData {

    /**
     * The same object as AppSettings.instance, so a setting made under either name reaches every
     * reader.
     */
    public static final AppSettings appConfig = AppSettings.instance;

    private AppData() {
    }
}
