/*
 * Immutable id and title pair; ProductMapper.toProduct builds it from product.a().a() and
 * product.b() without checking either for null.
 */
package ecommerce.plobalapps.shopify.buy3.model;

/**
 * A product as ProductFetcher2 delivers it.
 */
public final class Product {

    private final String id;
    private final String title;

    public Product(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
