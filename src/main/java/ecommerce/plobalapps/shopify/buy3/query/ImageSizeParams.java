/*
 * Fixes one size customizer at construction and applies it on every call to a, so one instance
 * always asks for the same image size.
 */
package ecommerce.plobalapps.shopify.buy3.query;

import com.e.a.ah;

/**
 * Selects the product fields that ProductMapper reads, and the product's image in the size that
 * the given customizer asks for.
 */
public final class ImageSizeParams implements ah.fv {

    private final ah.ef imageSize;

    public ImageSizeParams(ah.ef imageSize) {
        this.imageSize = imageSize;
    }

    @Override
    public void a(ah.fu product) {
        product.a().b().a(imageSize);
    }
}
