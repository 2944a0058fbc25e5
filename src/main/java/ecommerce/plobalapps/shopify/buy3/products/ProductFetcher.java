/*
 * Requests one page of up to 10 products from a collection looked up by its plain id under the
 * shop, with no sorting or tag filters, and reports them to a ProductPageCallback. The query asks
 * for page info and for images on each edge, with sizes from imageSizing(), and its call is
 * returned wrapped in a CollectionCall. ProductsCallback maps the edges through ProductMapper and
 * keeps the last edge's cursor for the next request. It treats a page with no mapped products as
 * an error.
 */
package ecommerce.plobalapps.shopify.buy3.products;

import android.content.Context;
import android.text.TextUtils;

import com.e.a.j;
import com.e.a.n;

import ecommerce.plobalapps.shopify.R;
import ecommerce.plobalapps.shopify.buy3.callback.Callbacks.ProductPageCallback;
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
 * Fetches one page of products.
 */
public final class ProductFetcher {
    private final String shopDomain;
    private final Context context;
    private final com.e.a.g client;
    private final SchedulerProvider schedulers;
    /**
     * Written by each run of imageSizing and read by its size lambdas.
     */
    private int itemHeight;

    public ProductFetcher(final SchedulerProvider schedulers,
                          final com.e.a.g client, final Context context, String shopDomain) {
        this.schedulers = schedulers;
        this.client = client;
        this.context = context;
        this.shopDomain = shopDomain;
    }

    /**
     * Builds one page query for collection_id and delivers the result on the handler from
     * schedulers.callbackHandler(). The page size is the literal 10 here, not a field as in
     * PagedProductFetcher. An empty cursor is sent as null, so "" and null behave the same.
     */
    public Subscription fetchProducts(String collection_id,
                                                String cursor, final ProductPageCallback<ArrayList<ProductModel>, String, Boolean, String> callback) {
        // Unlike PagedProductFetcher, the collection_id goes in unencoded as an argument on the
        // shop, and no sort key or reverse flag is sent.
        com.e.a.ah.ha products_query = com.e.a.ah.a((com.e.a.ah.hb) root -> {
            root.a(shop -> {
                shop.a(collection_id, (com.e.a.ah.bs) collection -> {
                    collection.a(pagination_args -> {
                        pagination_args.a(Integer.valueOf(10)).a(TextUtils.isEmpty(cursor) ? null : cursor);
                    }, products -> {
                        products.a((com.e.a.ah.fs) pageInfo -> {
                            pageInfo.a();
                        }).a((com.e.a.ah.gg) edge -> {
                            edge.a().a(new ImageSizeParams(imageSizing()));
                        });
                    }).b().c();
                });
            });
        });

        // The response is delivered to a ProductsCallback on schedulers.callbackHandler().
        final com.e.a.u call = client.a(products_query);
        call.a(new ProductsCallback(callback), schedulers.callbackHandler());
        return CollectionCall.of(call);
    }

    /**
     * Same rules as PagedProductFetcher.imageSizing. A "vertical" view with half_width_px 500
     * gives 250 and (int)(250 * 1.5) = 375, "square" gives 250 for both values, and "fill"
     * alignment adds cb.TOP. Otherwise the dimension height is used for both values with c(2).
     */
    private com.e.a.ah.ef imageSizing() {
        return new com.e.a.ah.ef() {
            @Override
            public void a(com.e.a.ah.ee image) {

                // Reset on every run, so an earlier config's half width cannot leak into a run
                // where it is zero.
                itemHeight = (int) context.getResources().getDimension(R.dimen.home_page_item_height);

                if (AppData.appConfig.getImageConfigModel() != null) {
                    ImageConfigModel imageConfigModel = AppData.appConfig.getImageConfigModel();
                    switch (imageConfigModel.getImage_view_type()) {
                        case "square":
                            if (imageConfigModel.getHalf_width_px() > 0) {
                                itemHeight = imageConfigModel.getHalf_width_px() / 2;
                            }
                            if (imageConfigModel.getImage_alignment_type().equals("fill")) {
                                image.b().a(size -> {
                                    size.a(itemHeight).b(itemHeight).a(com.e.a.ah.cb.TOP);
                                }).a().c();
                            } else {
                                image.b().a(size -> {
                                    size.a(itemHeight).b(itemHeight);
                                }).a().c();
                            }
                            break;
                        case "vertical":
                            if (imageConfigModel.getHalf_width_px() > 0) {
                                itemHeight = imageConfigModel.getHalf_width_px() / 2;
                            }
                            if (imageConfigModel.getImage_alignment_type().equals("fill")) {
                                image.b().a(size -> {
                                    size.a(itemHeight).b((int) (itemHeight * 1.5)).a(com.e.a.ah.cb.TOP);
                                }).a().c();
                            } else {
                                image.b().a(size -> {
                                    size.a(itemHeight).b((int) (itemHeight * 1.5));
                                }).a().c();
                            }
                            break;
                        default:
                            image.b().a(size -> {
                                size.a(itemHeight).b(itemHeight).c(2);
                            }).a().c();
                            break;
                    }
                } else {
                    image.b().a(size -> {
                        size.a(itemHeight).b(itemHeight).c(2);
                    }).a().c();
                }
            }
        };
    }

    /**
     * Requires the shop, its collection and the collection's product list to be present; a missing
     * level at any point ends in onError with an empty message.
     */
    private class ProductsCallback implements com.e.a.e.a_2<com.e.a.ah.gz> {
        private final ProductPageCallback<ArrayList<ProductModel>, String, Boolean, String> callback;

        public ProductsCallback(final ProductPageCallback<ArrayList<ProductModel>, String, Boolean, String> callback) {
            this.callback = callback;
        }

        @Override
        public void a(final n<com.e.a.ah.gz> response) {
            if (response.a() != null && response.a().d() != null) {
                com.e.a.ah.hi shop = response.a().d();
                if (shop.a() != null && shop.a().a() != null) {
                    // These are defaults; cursor becomes the last edge's cursor whenever the list
                    // has entries, even when that edge's product was rejected.
                    String cursor = "";
                    Boolean hasNextPage = true;

                    ArrayList<ProductModel> products = new ArrayList<>();

                    List<com.e.a.ah.ge> lst = shop.a().a().a();
                    for (int i = 0; i < lst.size(); i++) {

                        if (lst.get(i) != null) {
                            com.e.a.ah.ge edge = lst.get(i);
                            com.e.a.ah.fz productGraph = edge.b();
                            // No tag filters are passed, unlike PagedProductFetcher, and the edge
                            // cursor is not stored on the product.
                            ProductModel product = ProductMapper.map(context, productGraph, shopDomain, null);
                            if (product != null)
                                products.add(product);
                        }
                        if (i == (lst.size() - 1)) {
                            cursor = lst.get(i).a();
                        }

                    }
                    // Read even for an empty list, though such a page is then reported as an error
                    // below.
                    hasNextPage = shop.a().a().b().a();

                    // A page where every edge was null or every product was rejected goes to
                    // onError, so this callback never calls onResponse with an empty list.
                    if (products.size() > 0) {
                        // The fourth value comes from the same collection object as the product
                        // list.
                        callback.onResponse(products, cursor, hasNextPage, shop.a().b());
                    } else {
                        callback.onError(new Throwable(""));
                    }
                } else {
                    callback.onError(new Throwable(""));
                }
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
