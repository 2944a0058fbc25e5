/*
 * Mutable bean filled by ProductMapper and then by the fetchers; every field is a String, and the
 * price is already formatted for a locale.
 */
package privaza.android.baselib.model;

/**
 * A product in a list: its global id, title, formatted price, image URL, page URL and the cursor
 * of the edge it came from.
 */
public class ProductModel {

    private String product_id;
    private String title;
    /**
     * Formatted text such as 1,030.00, not a number, so its form depends on the locale used.
     */
    private String price;
    private String image_url;
    /**
     * Set only by ProductMapper.map; toProductModel leaves it null.
     */
    private String product_url;
    /**
     * The tests read it back as the id of the product whose edge it came from.
     */
    private String cursor;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getProduct_url() {
        return product_url;
    }

    public void setProduct_url(String product_url) {
        this.product_url = product_url;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }
}
