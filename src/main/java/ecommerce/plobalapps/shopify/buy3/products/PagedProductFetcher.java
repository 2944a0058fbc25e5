/*
 * Requests one page of a collection's products, maps each returned edge to a ProductModel, and
 * hands the list, the last edge's cursor and a has-next-page flag to a PagedCallback.
 * fetchPageWithSize and fetchPageWithTags write pageSize and tagFilters into fields before falling
 * through to fetchPage, so those values stay on this instance for later fetchPage calls. fetchPage
 * turns the collection id into an encoded node id and parses the sort text into a key and a
 * reverse flag. It builds the query with per-image sizes from imageSizing(). The client call
 * reports to PagedProductsCallback on the scheduler's callback handler and is returned wrapped in
 * a SearchCall.
 */
package ecommerce.plobalapps.shopify.buy3.products;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.e.a.j;
import com.e.a.n;
import com.e.b.a.d;

import ecommerce.plobalapps.shopify.R;
import ecommerce.plobalapps.shopify.buy3.callback.Callbacks.PagedCallback;
import ecommerce.plobalapps.shopify.buy3.callback.Callbacks.Subscription;
import ecommerce.plobalapps.shopify.buy3.query.ImageSizeParams;
import ecommerce.plobalapps.shopify.buy3.util.SchedulerProvider;
import ecommerce.plobalapps.shopify.buy3.util.ProductMapper;

import java.util.ArrayList;
import java.util.List;

import privaza.android.baselib.common.AppData;
import privaza.android.baselib.model.ImageConfigModel;
import privaza.android.baselib.model.ProductModel;

/**
 * Fetches the products for a collection page.
 */
public final class PagedProductFetcher {
    private final String shopDomain;
    private final Context context;
    private final com.e.a.g client;
    private final SchedulerProvider schedulers;
    /**
     * Starts at 10 until fetchPageWithSize overwrites it; the new value then stays for every later
     * fetchPage call on this instance.
     */
    private int pageSize = 10;
    private int itemHeight;
    /**
     * Null until fetchPageWithTags runs. It is kept across calls; each page's callback keeps the
     * value it had when that page was requested and passes it to ProductMapper for its products.
     */
    private ArrayList<String> tagFilters;

    public PagedProductFetcher(final SchedulerProvider schedulers,
                               final com.e.a.g client, final Context context, String shopDomain) {
        this.schedulers = schedulers;
        this.client = client;
        this.context = context;
        this.shopDomain = shopDomain;
    }

    /**
     * Stores pageSize before delegating, so the query built in fetchPage uses it; a size of 24 set
     * here also applies to a later plain fetchPage call.
     */
    public Subscription fetchPageWithSize(String collection_id,
                                            String cursor,
                                            String sort_by, ArrayList<String> tagFilters,
                                            int pageSize, final PagedCallback<ArrayList<ProductModel>, String, Boolean> callback) {
        this.pageSize = pageSize;
        return fetchPageWithTags(collection_id, cursor, sort_by, tagFilters, callback);
    }

    /**
     * Stores tagFilters before delegating; passing null clears filters for this page and for later
     * fetchPage calls, because each callback copies the field when it is created.
     */
    public Subscription fetchPageWithTags(String collection_id,
                                                    String cursor,
                                                    String sort_by, ArrayList<String> tagFilters, final PagedCallback<ArrayList<ProductModel>, String, Boolean> callback) {
        this.tagFilters = tagFilters;
        return fetchPage(collection_id, cursor, sort_by, callback);
    }

    public Subscription fetchPage(String collection_id,
                                            String cursor,
                                            String sort_by, final PagedCallback<ArrayList<ProductModel>, String, Boolean> callback) {
        // Stays null, as does sortByValue, when sort_by is empty or has no "-", so the query gets
        // neither a sort key nor a reverse flag.
        Boolean isReverse = null;
        //  Encode the collection id with encode key from resources

        String encoded_collection_key = Base64.encodeToString((context.getString(R.string.encode_collection_id) + collection_id).getBytes(), Base64.DEFAULT).trim();

        // Base64.DEFAULT ends its output with a newline, which trim() removes before the string is
        // wrapped in d as the id the query looks up.
        d collection_id_object = new d(encoded_collection_key);

        com.e.a.ah.ga sortByValue = null;
        if (!TextUtils.isEmpty(sort_by)) {
            // Expects KEY-DIRECTION and matches KEY case-sensitively against the sort enum's
            // toString text: "PRICE-DESC" gives PRICE reversed, "PRICE-ASC" gives PRICE in order,
            // and an unknown key such as "NAME-DESC" falls back to TITLE, reversed.
            if (sort_by.contains("-")) {
                String val[] = sort_by.split("-");
                if (val[0].equals(com.e.a.ah.ga.TITLE.toString())) {
                    sortByValue = com.e.a.ah.ga.TITLE;
                } else if (val[0].equals(com.e.a.ah.ga.PRICE.toString())) {
                    sortByValue = com.e.a.ah.ga.PRICE;
                } else if (val[0].equals(com.e.a.ah.ga.CREATED.toString())) {
                    sortByValue = com.e.a.ah.ga.CREATED;
                } else if (val[0].equals(com.e.a.ah.ga.BEST_SELLING.toString())) {
                    sortByValue = com.e.a.ah.ga.BEST_SELLING;
                } else if (val[0].equals(com.e.a.ah.ga.MANUAL.toString())) {
                    sortByValue = com.e.a.ah.ga.MANUAL;
                } else {
                    sortByValue = com.e.a.ah.ga.TITLE;
                }

                // Only the exact text "DESC" reverses; "desc" or "ASC" both leave isReverse false.
                if (val[1].equals("DESC")) {
                    isReverse = true;
                } else {
                    isReverse = false;
                }
            }
        }
        // Effectively final copies, so the query lambdas below can capture them.
        final Boolean reverse_sort = isReverse;
        final com.e.a.ah.ga sort_key = sortByValue;
        // The query looks up the node by the encoded id and treats it as a collection. It asks for
        // the collection's products with the page size, cursor, sort key and reverse flag, plus
        // page info and, for each edge, images sized by ImageSizeParams.
        com.e.a.ah.ha products_query = com.e.a.ah.a((com.e.a.ah.hb) root -> {
            root.a(collection_id_object, node -> {
                node.a((com.e.a.ah.bs) collection -> {
                    collection.a(pagination_args -> {
                        // pageSize is read from the field; an empty cursor is sent as null, and
                        // sort_key and reverse_sort may both be null.
                        pagination_args.a(Integer.valueOf(pageSize)).a(TextUtils.isEmpty(cursor) ? null : cursor).a(sort_key).a(reverse_sort);
                    }, products -> {
                        products.a((com.e.a.ah.fs) pageInfo -> {
                            pageInfo.a();
                        }).a((com.e.a.ah.gg) edge -> {
                            edge.a().a(new ImageSizeParams(imageSizing()));
                        });
                    }).a().b().c();
                });
            });
        });

        // The response goes to a new PagedProductsCallback, which copies tagFilters at this point,
        // and is delivered on schedulers.callbackHandler().
        final com.e.a.u call = client.a(products_query);
        call.a(new PagedProductsCallback(callback), schedulers.callbackHandler());
        return SearchCall.of(call);
    }

    /**
     * Chooses image sizes from the shared app image config. A "square" view with half_width_px 360
     * gives itemHeight 180, passed as both size values. "vertical" passes 180 and (int)(180 * 1.5)
     * = 270, and "fill" alignment adds cb.TOP. Any other view type, or no config at all, uses
     * itemHeight for both values plus c(2).
     */
    private com.e.a.ah.ef imageSizing() {
        return new com.e.a.ah.ef() {
            @Override
            public void a(com.e.a.ah.ee image) {
                // Reset from the dimension on every run, so a half width from an earlier run does
                // not carry over; getDimension's float result is truncated to int.
                itemHeight = (int) context.getResources().getDimension(R.dimen.home_page_item_height);

                if (AppData.appConfig.getImageConfigModel() != null) {
                    ImageConfigModel imageConfigModel = AppData.appConfig.getImageConfigModel();
                    switch (imageConfigModel.getImage_view_type()) {
                        case "square":
                            if (imageConfigModel.getHalf_width_px() > 0) {
                                itemHeight = imageConfigModel.getHalf_width_px() / 2;
                            }
                            if (imageConfigModel.getImage_alignment_type().equals("fill")) {
                                image.b().a(size -> size.a(itemHeight).b(itemHeight).a(com.e.a.ah.cb.TOP)).a().c();
                            } else {
                                image.b().a(size -> size.a(itemHeight).b(itemHeight)).a().c();
                            }
                            break;
                        case "vertical":
                            if (imageConfigModel.getHalf_width_px() > 0) {
                                itemHeight = imageConfigModel.getHalf_width_px() / 2;
                            }
                            if (imageConfigModel.getImage_alignment_type().equals("fill")) {
                                image.b().a(size -> size.a(itemHeight).b((int) (itemHeight * 1.5)).a(com.e.a.ah.cb.TOP)).a().c();
                            } else {
                                image.b().a(size -> size.a(itemHeight).b((int) (itemHeight * 1.5))).a().c();
                            }
                            break;
                        default:
                            image.b().a(size -> size.a(itemHeight).b(itemHeight).c(2)).a().c();
                            break;
                    }
                } else {
                    image.b().a(size -> size.a(itemHeight).b(itemHeight).c(2)).a().c();
                }
            }
        };
    }

    /**
     * Maps a response into the PagedCallback; unlike ProductFetcher's callback, it reports an
     * empty product list as a normal response, not an error.
     */
    private class PagedProductsCallback implements com.e.a.e.a_2<com.e.a.ah.gz> {
        private final PagedCallback<ArrayList<ProductModel>, String, Boolean> callback;
        private final ArrayList<String> tagFilters = PagedProductFetcher.this.tagFilters;

        public PagedProductsCallback(final PagedCallback<ArrayList<ProductModel>, String, Boolean> callback) {
            this.callback = callback;
        }

        @Override
        public void a(final n<com.e.a.ah.gz> response) {
            ArrayList<ProductModel> products = new ArrayList<>();

            // Missing data or a missing collection is reported through onError with an empty
            // message.
            if (response.a() != null && response.a().b() != null) {
                com.e.a.ah.bo collection = response.a().b();
                // Defaults that are kept when the collection has no product connection or edge
                // list: an empty cursor with hasNextPage true.
                String cursor = "";
                Boolean hasNextPage = true;
                if (collection.a() != null && collection.a().a() != null) {
                    List<com.e.a.ah.ge> lst = collection.a().a();
                    for (int i = 0; i < lst.size(); i++) {
                        // Null edges and products that ProductMapper rejects are left out, yet the
                        // last edge's cursor is still taken, so the next page starts after it.
                        if (lst.get(i) != null) {
                            com.e.a.ah.fz productGraph = lst.get(i).b();
                            ProductModel product = ProductMapper.map(context, productGraph, shopDomain, tagFilters);
                            if (product != null) {
                                // Each product keeps its own edge cursor, not only the page's last
                                // one.
                                product.setCursor(lst.get(i).a());
                                products.add(product);
                            }
                        }
                        if (i == (lst.size() - 1)) {
                            cursor = lst.get(i).a();
                        }
                    }

                    // With an empty edge list the cursor stays "" and this flag still comes from
                    // the page info.
                    hasNextPage = collection.a().b().a();
                }
                callback.onResponse(products, cursor, hasNextPage);
            } else {
                callback.onError(new Throwable(""));
            }
        }

        @Override
        public void a(final j exception) {
            callback.onError(exception);
        }
    }
}
