/*
 * Checks each fetcher's normal results against a small catalogue written to a fresh temporary
 * folder for each test. Every test starts its calls and then calls deliver, because replies are
 * posted to the main looper and the recorders stay empty until it runs. Paging tests pass the
 * cursor from one recorder into the next call, so the second fetch must wait until the first has
 * been delivered.
 */
package ecommerce.plobalapps.shopify.buy3.products;

import static ecommerce.plobalapps.shopify.buy3.products.TestShop.DOMAIN;
import static ecommerce.plobalapps.shopify.buy3.products.TestShop.collectionId;
import static ecommerce.plobalapps.shopify.buy3.products.TestShop.context;
import static ecommerce.plobalapps.shopify.buy3.products.TestShop.deliver;
import static ecommerce.plobalapps.shopify.buy3.products.TestShop.ids;
import static ecommerce.plobalapps.shopify.buy3.products.TestShop.productId;
import static ecommerce.plobalapps.shopify.buy3.products.TestShop.productIds;
import static ecommerce.plobalapps.shopify.buy3.products.TestShop.schedulers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.e.a.ah;
import com.e.a.g;
import com.e.b.a.d;

import ecommerce.plobalapps.shopify.buy3.model.ContentModels.ShopContent;
import ecommerce.plobalapps.shopify.buy3.model.Product;
import ecommerce.plobalapps.shopify.buy3.products.TestShop.Recorder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import privaza.android.baselib.model.ProductModel;

/**
 * Each fetcher's job, called as a caller calls it, answered by the storefront stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FetcherJobsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private g client;

    @Before
    public void setUp() throws Exception {
        // A new client per test keeps the catalogue files of one test out of the next.
        client = TestShop.client(folder.getRoot());
    }

    @Test
    public void collectionFetcherFindsByQueryAloneAndByQueryAndId() {
        CollectionFetcher fetcher = new CollectionFetcher(schedulers(), client);
        Recorder<ah.eg, ?, ?, ?> byQuery = new Recorder<>();
        Recorder<ah.eg, ?, ?, ?> byId = new Recorder<>();
        Recorder<ah.eg, ?, ?, ?> none = new Recorder<>();
        // An empty id searches by the query alone: harbour finds collection 102.
        fetcher.fetchCollection("harbour", "", null, byQuery);
        // With both a query and an id, the id must match a collection the query finds.
        fetcher.fetchCollection("picks", collectionId("102"), null, byId);
        // Collection 101 is not what picks matches, so the pair fails with a message naming the
        // query.
        fetcher.fetchCollection("picks", collectionId("101"), null, none);
        // One deliver runs all three queued replies; none arrive before it.
        deliver();

        assertEquals(collectionId("102"), byQuery.response.a().a());
        assertEquals("Harbour Picks", byQuery.response.b());
        assertEquals(collectionId("102"), byId.response.a().a());
        assertEquals("No collection matches \"picks\"", none.error.getMessage());
    }

    @Test
    public void contentFetcherMapsTheContentOrReportsAnUnknownId() {
        ContentFetcher fetcher = new ContentFetcher(schedulers(), client);
        Recorder<ShopContent, ?, ?, ?> found = new Recorder<>();
        Recorder<ShopContent, ?, ?, ?> unknown = new Recorder<>();
        fetcher.fetchContent("about", found);
        // An unknown id reaches onError with a message naming it, not a null response.
        fetcher.fetchContent("faq", unknown);
        deliver();

        assertEquals("about", found.response.getId());
        assertEquals("We sell boat gear.", found.response.getText());
        assertEquals("No content with id faq", unknown.error.getMessage());
    }

    @Test
    public void itemFetcherGivesTheEntryOrItsUserError() {
        ItemFetcher fetcher = new ItemFetcher(schedulers(), client);
        Recorder<ah.ce, ?, ?, ?> found = new Recorder<>();
        Recorder<ah.ce, ?, ?, ?> unknown = new Recorder<>();
        fetcher.fetchItem(new ah.cf("about"), found);
        // ItemFetcher takes its id wrapped in the request object and reports an unknown one with
        // its own message.
        fetcher.fetchItem(new ah.cf("faq"), unknown);
        deliver();

        assertEquals("We sell boat gear.", found.response.b());
        assertEquals("No item with id faq", unknown.error.getMessage());
    }

    @Test
    public void productFetcher2AcceptsOnlyTheRequestedId() {
        ProductFetcher2 fetcher = new ProductFetcher2(schedulers(), client);
        Recorder<Product, ?, ?, ?> matching = new Recorder<>();
        Recorder<Product, ?, ?, ?> other = new Recorder<>();
        // The query asks for product 3 and the same id is expected, so the mapped Product comes
        // back.
        fetcher.fetchProduct(new d(productId("3")), productId("3"), product -> product.a(), product -> product.b(), matching);
        // Same query, but expecting product 1: the reply counts as a failure and carries no error
        // object.
        fetcher.fetchProduct(new d(productId("3")), productId("1"), product -> product.a(), product -> product.b(), other);
        deliver();

        assertEquals(productId("3"), matching.response.getId());
        assertEquals("Compass", matching.response.getTitle());
        assertTrue(other.failed);
        assertNull(other.error);
    }

    @Test
    public void productFetcherPagesThroughACollectionTenAtATime() {
        ProductFetcher fetcher = new ProductFetcher(schedulers(), client, context(), DOMAIN);
        Recorder<ArrayList<ProductModel>, String, Boolean, String> first = new Recorder<>();
        Recorder<ArrayList<ProductModel>, String, Boolean, String> rest = new Recorder<>();
        // An empty cursor starts at the first page; the second call reuses the first page's
        // cursor.
        fetcher.fetchProducts("101", "", first);
        deliver();
        // Must follow the first deliver, since first.cursor is only set then.
        fetcher.fetchProducts("101", first.cursor, rest);
        deliver();

        assertEquals(productIds("1", "2", "3", "4", "5", "6", "7", "8", "9", "10"), ids(first.response));
        // The cursor is that of the last product on the page, product 10, and twelve products
        // leave a next page.
        assertEquals(productId("10"), first.cursor);
        assertTrue(first.hasNextPage);
        assertEquals("Summer Sale", first.title);
        // map adds the page URL built from DOMAIN and the product, and the default locale formats
        // 1030 as 1,030.00.
        assertEquals("https://shop.test/products/anchor", first.response.get(0).getProduct_url());
        assertEquals("1,030.00", first.response.get(0).getPrice());
        assertEquals(productIds("11", "12"), ids(rest.response));
        assertFalse(rest.hasNextPage);
    }

    @Test
    public void pagedProductFetcherSortsSizesAndFiltersACollectionByItsOwnId() {
        PagedProductFetcher fetcher = new PagedProductFetcher(schedulers(), client, context(), DOMAIN);
        Recorder<ArrayList<ProductModel>, String, Boolean, ?> priceDesc = new Recorder<>();
        // PRICE-DESC puts the dearest product of collection 102 first, giving 4, 1, 3, 2; each
        // model carries its own edge cursor.
        fetcher.fetchPage("102", null, "PRICE-DESC", priceDesc);
        deliver();
        assertEquals(productIds("4", "1", "3", "2"), ids(priceDesc.response));
        assertEquals(productId("4"), priceDesc.response.get(0).getCursor());

        // Each entry is a sort text followed by the expected product order.
        String[][] orders = {{"TITLE-ASC", "1", "2", "3", "4"}, {"CREATED-ASC", "2", "4", "1", "3"},
                {"BEST_SELLING-ASC", "1", "3", "2", "4"}, {"MANUAL-ASC", "3", "1", "4", "2"}};
        for (String[] order : orders) {
            Recorder<ArrayList<ProductModel>, String, Boolean, ?> sorted = new Recorder<>();
            fetcher.fetchPage("102", null, order[0], sorted);
            deliver();
            assertEquals(order[0], productIds(Arrays.copyOfRange(order, 1, 5)), ids(sorted.response));
        }

        Recorder<ArrayList<ProductModel>, String, Boolean, ?> firstTwo = new Recorder<>();
        Recorder<ArrayList<ProductModel>, String, Boolean, ?> nextTwo = new Recorder<>();
        // A page size of 2 gives products 1 and 2 and reports a next page; the follow-up fetchPage
        // with that cursor gets the other two.
        fetcher.fetchPageWithSize("102", null, "TITLE-ASC", null, 2, firstTwo);
        deliver();
        fetcher.fetchPage("102", firstTwo.cursor, "TITLE-ASC", nextTwo);
        deliver();
        assertEquals(productIds("1", "2"), ids(firstTwo.response));
        assertTrue(firstTwo.hasNextPage);
        assertEquals(productIds("3", "4"), ids(nextTwo.response));
        assertFalse(nextTwo.hasNextPage);

        Recorder<ArrayList<ProductModel>, String, Boolean, ?> tagged = new Recorder<>();
        // Both tags must be present, so only product 1 passes, though the page size of 10 covers
        // all four.
        fetcher.fetchPageWithSize("102", null, "MANUAL-ASC", new ArrayList<>(Arrays.asList("sale", "blue")), 10, tagged);
        deliver();
        assertEquals(productIds("1"), ids(tagged.response));
    }

    @Test
    public void productIdFetcherGivesTheIdsOfTheMatchingProducts() {
        ProductIdFetcher fetcher = new ProductIdFetcher(schedulers(), client, context(), DOMAIN);
        Recorder<List<String>, ?, ?, ?> blue = new Recorder<>();
        Recorder<List<String>, ?, ?, ?> none = new Recorder<>();
        // blue matches products 1 and 3; kayak matches none, which is reported as a failure, not
        // as an empty list.
        fetcher.fetchProductIds("blue", blue);
        fetcher.fetchProductIds("kayak", none);
        deliver();

        assertEquals(productIds("1", "3"), blue.response);
        assertTrue(none.failed);
    }

    @Test
    public void productListFetcherPagesThroughASearch() {
        // de_DE sets the price format for this fetcher, unlike ProductFetcher, which uses the
        // default locale.
        ProductListFetcher fetcher = new ProductListFetcher(schedulers(), client, context(), "de_DE");
        Recorder<ArrayList<ProductModel>, String, Boolean, ?> first = new Recorder<>();
        Recorder<ArrayList<ProductModel>, String, Boolean, ?> rest = new Recorder<>();
        // An empty query searches every product, ten per page.
        fetcher.fetchProducts("", null, first);
        deliver();
        fetcher.fetchProducts("", first.cursor, rest);
        deliver();

        assertEquals(productIds("1", "2", "3", "4", "5", "6", "7", "8", "9", "10"), ids(first.response));
        assertEquals(productId("10"), first.cursor);
        assertTrue(first.hasNextPage);
        // German formatting groups with a point and uses a decimal comma: 1030 becomes 1.030,00.
        assertEquals("1.030,00", first.response.get(0).getPrice());
        assertEquals(productIds("11", "12"), ids(rest.response));
        // The cursor set on each model is that product's id, here the last one, 12.
        assertEquals(productId("12"), rest.response.get(1).getCursor());
        assertFalse(rest.hasNextPage);
    }
}
