/*
 * Pins the edge rules the fetchers keep: how sort text is read, what an empty or fully filtered
 * page gives, how the image config becomes size parameters, and which bad input reaches onError.
 * Each test queues its calls and runs them with one deliver. Because the image config lives in a
 * static singleton, tearDown clears it so one test's setting cannot change another test's image
 * URLs.
 */
package ecommerce.plobalapps.shopify.buy3.products;

import static ecommerce.plobalapps.shopify.buy3.products.TestShop.DOMAIN;
import static ecommerce.plobalapps.shopify.buy3.products.TestShop.context;
import static ecommerce.plobalapps.shopify.buy3.products.TestShop.deliver;
import static ecommerce.plobalapps.shopify.buy3.products.TestShop.ids;
import static ecommerce.plobalapps.shopify.buy3.products.TestShop.productId;
import static ecommerce.plobalapps.shopify.buy3.products.TestShop.productIds;
import static ecommerce.plobalapps.shopify.buy3.products.TestShop.schedulers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.e.a.g;
import com.e.a.j;
import com.e.b.a.d;

import ecommerce.plobalapps.shopify.buy3.model.ContentModels.ShopContent;
import ecommerce.plobalapps.shopify.buy3.model.Product;
import ecommerce.plobalapps.shopify.buy3.products.TestShop.Recorder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import privaza.android.baselib.common.AppData;
import privaza.android.baselib.data.AppSettings;
import privaza.android.baselib.model.ImageConfigModel;
import privaza.android.baselib.model.ProductModel;

/**
 * The rules the fetchers' jobs rest on: sort text, empty pages, image sizes and failures.
 */
@RunWith(RobolectricTestRunner.class)
public class FetcherRulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private g client;

    @Before
    public void setUp() throws Exception {
        client = TestShop.client(folder.getRoot());
    }

    @After
    public void tearDown() {
        AppSettings.instance.setImageConfigModel(null);
    }

    @Test
    public void pagedSortTextWithoutDashKeepsTheOrderAndAnUnknownKeySortsByTitle() {
        // PRICE without a dash gives 3, 1, 4, 2, the same as MANUAL-ASC. The unknown COLOUR-DESC
        // sorts by title descending, 4 down to 1. PRICE-ASC gives 2, 3, 1, 4.
        String[][] cases = {{"PRICE", "3", "1", "4", "2"}, {"COLOUR-DESC", "4", "3", "2", "1"},
                {"PRICE-ASC", "2", "3", "1", "4"}};
        for (String[] sort : cases) {
            Recorder<ArrayList<ProductModel>, String, Boolean, ?> page = new Recorder<>();
            new PagedProductFetcher(schedulers(), client, context(), DOMAIN).fetchPage("102", null, sort[0], page);
            deliver();
            assertEquals(sort[0], productIds(Arrays.copyOfRange(sort, 1, 5)), ids(page.response));
        }
    }

    @Test
    public void anEmptyPageIsAnErrorForProductFetcherAndAnEmptyListForPagedProductFetcher() {
        Recorder<ArrayList<ProductModel>, String, Boolean, String> empty = new Recorder<>();
        // Collection 103 has no products; ProductFetcher treats that as a failure.
        new ProductFetcher(schedulers(), client, context(), DOMAIN).fetchProducts("103", null, empty);
        Recorder<ArrayList<ProductModel>, String, Boolean, ?> emptyPaged = new Recorder<>();
        Recorder<ArrayList<ProductModel>, String, Boolean, ?> allFiltered = new Recorder<>();
        // The same empty collection through PagedProductFetcher gives an empty list and an empty
        // cursor.
        new PagedProductFetcher(schedulers(), client, context(), DOMAIN).fetchPage("103", null, null, emptyPaged);
        // No product of 102 has kayak, so every one is dropped. The cursor is still that of the
        // last edge in manual order, product 2, and no next page is reported.
        new PagedProductFetcher(schedulers(), client, context(), DOMAIN).fetchPageWithTags("102", null, "MANUAL-ASC",
                new ArrayList<>(Collections.singletonList("kayak")), allFiltered);
        deliver();

        assertTrue(empty.failed);
        assertTrue(emptyPaged.response.isEmpty());
        assertEquals("", emptyPaged.cursor);
        assertTrue(allFiltered.response.isEmpty());
        assertEquals(productId("2"), allFiltered.cursor);
        assertFalse(allFiltered.hasNextPage);
    }

    @Test
    public void imagesAreRequestedInTheConfiguredSize() {
        // Each row is a config and the size query expected on product 3's image. A half width of
        // 600 gives width 300, and vertical makes the height 1.5 times the width. 601 rounds down
        // to 300, and 0 falls back to 150. An unknown view type acts like no config, with scale=2,
        // and only fill adds crop=top.
        Object[][] cases = {
                {null, "width=150&height=150&scale=2"},
                {config("square", 600, "fill"), "width=300&height=300&crop=top"},
                {config("square", 600, "fit"), "width=300&height=300"},
                {config("vertical", 601, "fill"), "width=300&height=450&crop=top"},
                {config("vertical", 0, "fit"), "width=150&height=225"},
                {config("grid", 600, "fill"), "width=150&height=150&scale=2"}};
        // Even rows set the config through AppSettings.instance and odd rows through
        // AppData.appConfig, so the rows pass only if both names reach the same object.
        for (int i = 0; i < cases.length; i++) {
            (i % 2 == 0 ? AppSettings.instance : AppData.appConfig).setImageConfigModel((ImageConfigModel) cases[i][0]);
            Recorder<ArrayList<ProductModel>, String, Boolean, String> collection = new Recorder<>();
            Recorder<ArrayList<ProductModel>, String, Boolean, ?> paged = new Recorder<>();
            Recorder<ArrayList<ProductModel>, String, Boolean, ?> search = new Recorder<>();
            // All three fetchers read the same config, and product 3 comes first in each reply.
            new ProductFetcher(schedulers(), client, context(), DOMAIN).fetchProducts("102", null, collection);
            new PagedProductFetcher(schedulers(), client, context(), DOMAIN).fetchPage("102", null, null, paged);
            new ProductListFetcher(schedulers(), client, context(), "en_US").fetchProducts("compass", null, search);
            deliver();

            String expected = "https://cdn.test/3.png?" + cases[i][1];
            assertEquals(expected, collection.response.get(0).getImage_url());
            assertEquals(expected, paged.response.get(0).getImage_url());
            assertEquals(expected, search.response.get(0).getImage_url());
        }
    }

    @Test
    public void invalidIdsCursorsAndAnUnreadableCatalogueReachOnError() {
        Recorder<Product, ?, ?, ?> product = new Recorder<>();
        // A plain string that does not decode as a global id fails with a message quoting it.
        new ProductFetcher2(schedulers(), client).fetchProduct(new d("not-an-id"), "not-an-id",
                query -> query.a(), query -> query.b(), product);
        Recorder<ArrayList<ProductModel>, String, Boolean, ?> cursor = new Recorder<>();
        // An unreadable cursor string fails the search instead of starting at the first page.
        new ProductListFetcher(schedulers(), client, context(), "en_US").fetchProducts("", "bogus", cursor);
        Recorder<ShopContent, ?, ?, ?> unreadable = new Recorder<>();
        // A client over a file that does not exist makes the fetch fail with a j.
        new ContentFetcher(schedulers(), new g(new File(folder.getRoot(), "missing.json"))).fetchContent("about", unreadable);
        deliver();

        assertEquals("Invalid global id: not-an-id", product.error.getMessage());
        assertTrue(cursor.failed);
        assertTrue(unreadable.error instanceof j);
    }

    /**
     * Builds a config from the three settings; the rows above pass its result to the setter.
     */
    private static ImageConfigModel config(String viewType, int halfWidthPx, String alignmentType) {
        ImageConfigModel config = new ImageConfigModel();
        config.setImage_view_type(viewType);
        config.setHalf_width_px(halfWidthPx);
        config.setImage_alignment_type(alignmentType);
        return config;
    }
}
