/*
 * Drives each fetcher once against a client read from a local catalogue file and prints what
 * reaches its callback. All eight calls are queued before anything prints, because replies post to
 * the main looper and run only when the final idle processes it. Every callback prints its error
 * too, so a failing fetcher shows up in the output instead of stopping the run; the test asserts
 * nothing.
 */
package ecommerce.plobalapps.shopify;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.e.a.ah;
import com.e.a.g;
import com.e.b.a.d;

import ecommerce.plobalapps.shopify.buy3.api.Contracts;
import ecommerce.plobalapps.shopify.buy3.callback.Callbacks;
import ecommerce.plobalapps.shopify.buy3.model.ContentModels.ShopContent;
import ecommerce.plobalapps.shopify.buy3.model.Product;
import ecommerce.plobalapps.shopify.buy3.products.CollectionFetcher;
import ecommerce.plobalapps.shopify.buy3.products.ContentFetcher;
import ecommerce.plobalapps.shopify.buy3.products.ItemFetcher;
import ecommerce.plobalapps.shopify.buy3.products.PagedProductFetcher;
import ecommerce.plobalapps.shopify.buy3.products.ProductFetcher;
import ecommerce.plobalapps.shopify.buy3.products.ProductFetcher2;
import ecommerce.plobalapps.shopify.buy3.products.ProductIdFetcher;
import ecommerce.plobalapps.shopify.buy3.products.ProductListFetcher;
import ecommerce.plobalapps.shopify.buy3.util.SchedulerProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import privaza.android.baselib.model.ProductModel;

/**
 * A caller of the fetchers, run under Robolectric only when asked: mvn -B test -Dtest=Example.
 * Each fetcher is called once on the stand-in client over stubs/catalogue.json and prints what
 * comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * Passed to the three fetchers that build product page URLs.
     */
    private static final String DOMAIN = "boats.example";

    @Test
    public void run() {
        SchedulerProvider schedulers = new SchedulerProvider();
        // The path is relative, so the run must start in the directory that holds stubs.
        g client = new g(new File("stubs/catalogue.json"));
        // Robolectric's application supplies the Context the product fetchers take.
        Context context = RuntimeEnvironment.getApplication();

        // An empty id looks the collection up by the query alone; the callback reads the id
        // through a().a() and the title through b().
        new CollectionFetcher(schedulers, client).fetchCollection("gear", "", null, new Contracts.Callback<ah.eg>() {
            public void onResponse(ah.eg collection) {
                print("CollectionFetcher", collection.a().a() + " " + collection.b());
            }

            public void onError(Throwable error) {
                print("CollectionFetcher", error);
            }
        });
        new ContentFetcher(schedulers, client).fetchContent("shipping", new Contracts.Callback<ShopContent>() {
            public void onResponse(ShopContent content) {
                print("ContentFetcher", content.getId() + ": " + content.getText());
            }

            public void onError(Throwable error) {
                print("ContentFetcher", error);
            }
        });
        // ItemFetcher takes the request object built from the id, not the id string itself.
        new ItemFetcher(schedulers, client).fetchItem(new ah.cf("returns"), new Contracts.Callback<ah.ce>() {
            public void onResponse(ah.ce item) {
                print("ItemFetcher", item.a() + ": " + item.b());
            }

            public void onError(Throwable error) {
                print("ItemFetcher", error);
            }
        });
        // The product id is the Base64 form of a global id string, and the same value goes in
        // twice: in the query object and as the id the reply must carry.
        String lampId = Base64.getEncoder().encodeToString("gid://shopify/Product/13".getBytes());
        // The two lambdas pick a() from the product and b() from the second argument;
        // ProductFetcher2 delivers a Product, not the raw object.
        new ProductFetcher2(schedulers, client).fetchProduct(new d(lampId), lampId, product -> product.a(),
                variants -> variants.b(), new Contracts.Callback<Product>() {
                    public void onResponse(Product product) {
                        print("ProductFetcher2", product.getId() + " " + product.getTitle());
                    }

                    public void onError(Throwable error) {
                        print("ProductFetcher2", error);
                    }
                });
        // A null cursor asks for the first page; the reply adds the collection title after the
        // page flag.
        new ProductFetcher(schedulers, client, context, DOMAIN).fetchProducts("401", null,
                new Callbacks.ProductPageCallback<ArrayList<ProductModel>, String, Boolean, String>() {
                    public void onResponse(ArrayList<ProductModel> products, String cursor, Boolean hasNextPage, String title) {
                        print("ProductFetcher", title + ", next page: " + hasNextPage + ", cursor " + cursor + describe(products));
                    }

                    public void onError(Throwable error) {
                        print("ProductFetcher", error);
                    }
                });
        // Sorts by price descending and asks for two products per page, with no tag filter.
        new PagedProductFetcher(schedulers, client, context, DOMAIN).fetchPageWithSize("401", null, "PRICE-DESC", null, 2,
                new Callbacks.PagedCallback<ArrayList<ProductModel>, String, Boolean>() {
                    public void onResponse(ArrayList<ProductModel> products, String cursor, Boolean hasNextPage) {
                        print("PagedProductFetcher", "next page: " + hasNextPage + ", cursor " + cursor + describe(products));
                    }

                    public void onError(Throwable error) {
                        print("PagedProductFetcher", error);
                    }
                });
        // Gives ids only, delivered through the Callbacks variant of the callback.
        new ProductIdFetcher(schedulers, client, context, DOMAIN).fetchProductIds("sale", new Callbacks.Callback<List<String>>() {
            public void onResponse(List<String> ids) {
                print("ProductIdFetcher", ids);
            }

            public void onError(Throwable error) {
                print("ProductIdFetcher", error);
            }
        });
        // The locale string sets the price format; en_US gives grouping commas and a point before
        // the two decimals.
        new ProductListFetcher(schedulers, client, context, "en_US").fetchProducts("deck", null,
                new Contracts.PagedCallback<ArrayList<ProductModel>, String, Boolean>() {
                    public void onResponse(ArrayList<ProductModel> products, String cursor, Boolean hasNextPage) {
                        print("ProductListFetcher", "next page: " + hasNextPage + ", cursor " + cursor + describe(products));
                    }

                    public void onError(Throwable error) {
                        print("ProductListFetcher", error);
                    }
                });

        // The fetchers deliver on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One indented line per product, so an empty page adds nothing after the page summary.
     */
    private static String describe(List<ProductModel> products) {
        StringBuilder text = new StringBuilder();
        for (ProductModel product : products) {
            text.append("\n    ").append(product.getTitle()).append(", ").append(product.getPrice())
                    .append(", ").append(product.getImage_url());
        }
        return text.toString();
    }

    /**
     * Errors print through their toString, so the exception type and message show.
     */
    private static void print(String fetcher, Object result) {
        System.out.println(fetcher + ": " + result);
    }
}
