/*
 * Turns storefront objects into app models. map and toProductModel both go through toModel, which
 * drops filtered products, copies id, title and image, and formats the price; only map then adds a
 * page URL. A null result means a product was dropped.
 */
package ecommerce.plobalapps.shopify.buy3.util;

import android.content.Context;

import com.e.a.ah;

import ecommerce.plobalapps.shopify.buy3.model.ContentModels.ShopContent;
import ecommerce.plobalapps.shopify.buy3.model.Product;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import privaza.android.baselib.model.ProductModel;

/**
 * Maps the storefront's response objects to the app's models.
 */
public final class ProductMapper {

    private ProductMapper() {
    }

    /**
     * Maps a product with its page URL on shopDomain and the price formatted for the default
     * locale. Gives null for a null product, or one that lacks any of the non-empty tagFilters.
     */
    public static ProductModel map(Context context, ah.fz product, String shopDomain, ArrayList<String> tagFilters) {
        ProductModel model = toModel(product, tagFilters, Locale.getDefault());
        // The URL is added only once a model exists, so a null or filtered-out product never
        // reaches product.c().
        if (model != null) {
            model.setProduct_url("https://" + shopDomain + "/products/" + product.c());
        }
        return model;
    }

    /**
     * Like map, without the page URL and with the price formatted for locale, e.g. "en_US".
     */
    public static ProductModel toProductModel(Context context, ah.fz product, String locale, ArrayList<String> tagFilters) {
        // forLanguageTag wants a dash, so de_DE becomes de-DE first; a null locale string throws
        // here.
        return toModel(product, tagFilters, Locale.forLanguageTag(locale.replace('_', '-')));
    }

    public static Product toProduct(ah.fz product) {
        return new Product(product.a().a(), product.b());
    }

    public static ShopContent toShopContent(ah.ce content) {
        return new ShopContent(content.a(), content.b());
    }

    private static ProductModel toModel(ah.fz product, ArrayList<String> tagFilters, Locale locale) {
        // A null tagFilters skips filtering, and an empty list passes everything, since
        // containsAll of nothing is true; with sale and blue, product.e() must hold both.
        if (product == null || (tagFilters != null && !product.e().containsAll(tagFilters))) {
            return null;
        }
        ProductModel model = new ProductModel();
        model.setProduct_id(product.a().a());
        model.setTitle(product.b());
        model.setPrice(formatPrice(product.d(), locale));
        model.setImage_url(product.f());
        return model;
    }

    private static String formatPrice(BigDecimal price, Locale locale) {
        // A fresh NumberFormat is made per call, since the class is not thread-safe; a number
        // instance adds no currency sign.
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        // Setting both the minimum and the maximum to two gives exactly two decimals: 1030 becomes
        // 1,030.00 in en_US and 1.030,00 in de_DE.
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        return format.format(price);
    }
}
