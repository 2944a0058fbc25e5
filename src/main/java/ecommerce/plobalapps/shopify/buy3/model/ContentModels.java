/*
 * Wraps the shop's content entries in plain immutable objects, built by
 * ProductMapper.toShopContent from an entry's a() and b().
 */
package ecommerce.plobalapps.shopify.buy3.model;

/**
 * Content models of the shop.
 */
public final class ContentModels {

    private ContentModels() {
    }

    /**
     * A content entry as ContentFetcher delivers it.
     */
    public static final class ShopContent {

        /**
         * Both are final and unchecked, so a null passed in stays null.
         */
        private final String id;
        private final String text;

        public ShopContent(String id, String text) {
            this.id = id;
            this.text = text;
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }
}
