/*
 * Builds the shared fixtures for the fetcher tests. It writes the catalogue JSON into a test
 * folder and builds a g client from that file, and it supplies the Robolectric application context
 * and a fresh SchedulerProvider. It also encodes catalogue ids into the Base64 global ids that
 * fetcher results carry, so tests can compare them with expected lists. A test runs a fetcher with
 * a Recorder as its callback and calls deliver() before it reads any Recorder field. Until then
 * the posted answers have not run.
 */
package ecommerce.plobalapps.shopify.buy3.products;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.e.a.g;

import ecommerce.plobalapps.shopify.buy3.api.Contracts;
import ecommerce.plobalapps.shopify.buy3.callback.Callbacks;
import ecommerce.plobalapps.shopify.buy3.util.SchedulerProvider;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import privaza.android.baselib.model.ProductModel;

/**
 * What the fetcher tests share: a small catalogue for the storefront stand-in, the values a caller
 * passes in, and a callback that records what it gets.
 */
final class TestShop {

    static final String DOMAIN = "shop.test";

    /**
     * Collection 102 holds products 3, 1, 4, 2 in its own order; each sort key orders them
     * differently. Collection 101 holds all twelve, 103 none.
     */
    private static final String CATALOGUE = """
            {"collections": [
              {"id": "101", "title": "Summer Sale", "products": ["1","2","3","4","5","6","7","8","9","10","11","12"]},
              {"id": "102", "title": "Harbour Picks", "products": ["3","1","4","2"]},
              {"id": "103", "title": "Empty Shelf", "products": []}],
             "products": [
              {"id": "1", "title": "Anchor", "handle": "anchor", "price": 1030, "created": "2024-03-01", "sales": 50, "tags": ["sale","blue"], "image": "https://cdn.test/1.png"},
              {"id": "2", "title": "Buoy", "handle": "buoy", "price": 10, "created": "2024-01-01", "sales": 5, "tags": ["sale"], "image": "https://cdn.test/2.png"},
              {"id": "3", "title": "Compass", "handle": "compass", "price": 20, "created": "2024-04-01", "sales": 20, "tags": ["blue"], "image": "https://cdn.test/3.png"},
              {"id": "4", "title": "Deck", "handle": "deck", "price": 1040, "created": "2024-02-01", "sales": 1, "tags": []},
              {"id": "5", "title": "Rope 5"}, {"id": "6", "title": "Rope 6"}, {"id": "7", "title": "Rope 7"},
              {"id": "8", "title": "Rope 8"}, {"id": "9", "title": "Rope 9"}, {"id": "10", "title": "Rope 10"},
              {"id": "11", "title": "Rope 11"}, {"id": "12", "title": "Rope 12"}],
             "contents": [{"id": "about", "text": "We sell boat gear."}]}
            """;

    private TestShop() {
    }

    /**
     * Files.write creates or truncates the file, so each call leaves exactly the catalogue text in
     * folder/catalogue.json. The same file is returned for reuse.
     */
    static File catalogue(File folder) throws IOException {
        File file = new File(folder, "catalogue.json");
        Files.write(file.toPath(), CATALOGUE.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * The catalogue is written before g is built, so the file exists when the client is
     * constructed.
     */
    static g client(File folder) throws IOException {
        return new g(catalogue(folder));
    }

    static SchedulerProvider schedulers() {
        return new SchedulerProvider();
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static String productId(String id) {
        return Base64.getEncoder().encodeToString(("gid://shopify/Product/" + id).getBytes(StandardCharsets.UTF_8));
    }

    static String collectionId(String id) {
        return Base64.getEncoder().encodeToString(("gid://shopify/Collection/" + id).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Keeps the order of the list, so a test can assert the order that sorting or paging produced,
     * not just membership.
     */
    static List<String> ids(List<ProductModel> products) {
        List<String> ids = new ArrayList<>();
        for (ProductModel product : products) {
            ids.add(product.getProduct_id());
        }
        return ids;
    }

    /**
     * Builds an expected list in the same order as its arguments; for example, productIds("3",
     * "1", "4", "2") is collection 102 in its own order.
     */
    static List<String> productIds(String... ids) {
        List<String> globalIds = new ArrayList<>();
        for (String id : ids) {
            globalIds.add(productId(id));
        }
        return globalIds;
    }

    /** Delivers what the fetchers posted to the main looper. */
    static void deliver() {
        // idle() runs every task already queued on the main looper. Without this call, a Recorder
        // still holds null and false after the fetch.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records the last answer, of any of the callback types. */
    static final class Recorder<T, C, P, S> implements Callbacks.Callback<T>, Callbacks.PagedCallback<T, C, P>,
            Callbacks.ProductPageCallback<T, C, P, S>, Contracts.Callback<T>, Contracts.PagedCallback<T, C, P> {
        /**
         * Each answer overwrites these fields and nothing resets them, so use one Recorder per
         * call. An error leaves the fields of an earlier answer in place.
         */
        T response;
        C cursor;
        P hasNextPage;
        S title;
        boolean failed;
        Throwable error;

        @Override
        public void onResponse(T response) {
            // Sets only the response; cursor, hasNextPage and title keep whatever they held
            // before.
            this.response = response;
        }

        @Override
        public void onResponse(T response, C cursor, P hasNextPage) {
            // Passes a null title, so a paged answer without a title clears any title recorded
            // before.
            onResponse(response, cursor, hasNextPage, null);
        }

        @Override
        public void onResponse(T response, C cursor, P hasNextPage, S title) {
            this.response = response;
            this.cursor = cursor;
            this.hasNextPage = hasNextPage;
            this.title = title;
        }

        @Override
        public void onError(Throwable error) {
            failed = true;
            this.error = error;
        }
    }
}
