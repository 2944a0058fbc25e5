/*
 * Asks for up to 10 products matching a query string and reports their product ids to a Callback.
 * The query still requests sized images for each edge, using the same image config rules as the
 * other fetchers. Each edge is fully mapped by ProductMapper only to read getProduct_id().
 * ProductIdsCallback reports an error when the shop is missing, when its product list is missing
 * or empty, or when every mapped product is missing. The call is returned wrapped in an IdsCall.
 */
package ecommerce.plobalapps.shopify.buy3.products;

import android.content.Context;

import com.e.a.j;
import com.e.a.n;

import ecommerce.plobalapps.shopify.R;
import ecommerce.plobalapps.shopify.buy3.callback.Callbacks.Callback;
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
 * Fetches the ids of the first products matching a query.
 */
public final class ProductIdFetcher {
    private final String shopDomain;
    private final Context context;
    private final com.e.a.g client;
    private final SchedulerProvider schedulers;
    /**
     * Set by imageSizing on each run and read by its size lambdas.
     */
    private int itemHeight;

    public ProductIdFetcher(final SchedulerProvider schedulers,
                            final com.e.a.g client, final Context context,
                            String shopDomain) {
        this.schedulers = schedulers;
        this.client = client;
        this.context = context;
        this.shopDomain = shopDomain;
    }

    /**
     * Builds a query for product_query with the literal 10 and reports product ids on the handler
     * from schedulers.callbackHandler().
     */
    public Subscription fetchProductIds(String product_query, final Callback<List<String>> callback) {
        com.e.a.ah.ha products_query = com.e.a.ah.a((com.e.a.ah.hb) root -> {
            root.a(shop -> {
                shop.a(args -> {
                    // The count 10 and product_query are the only arguments; no cursor is passed,
                    // so this method cannot request further pages.
                    args.a(Integer.valueOf(10)).b(product_query);
                }, (com.e.a.ah.gd) products -> {
                    products.a((com.e.a.ah.gg) edge -> {
                        edge.a().a(new ImageSizeParams(imageSizing()));
                    });
                });
            });
        });

        // Results arrive at a ProductIdsCallback on schedulers.callbackHandler().
        final com.e.a.u call = client.a(products_query);
        call.a(new ProductIdsCallback(callback), schedulers.callbackHandler());
        return IdsCall.of(call);
    }

    /**
     * Sizing works as in the other fetchers. With no image config and a dimension height of 240,
     * both size values are 240 with c(2); a "square" view with half_width_px 300 gives 150 for
     * both.
     */
    private com.e.a.ah.ef imageSizing() {
        return new com.e.a.ah.ef() {
            @Override
            public void a(com.e.a.ah.ee image) {

                // Reset from the dimension on each run, so a value from a previous config never
                // carries over.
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
     * Reduces the response to product ids in edge order; it keeps no cursor or page info.
     */
    private class ProductIdsCallback implements com.e.a.e.a_2<com.e.a.ah.gz> {
        private final Callback<List<String>> callback;

        public ProductIdsCallback(final Callback<List<String>> callback) {
            this.callback = callback;
        }

        @Override
        public void a(final n<com.e.a.ah.gz> response) {
            // No data or no shop gives onError with an empty message.
            if (response.a() != null && response.a().d() != null) {
                com.e.a.ah.hi shop = response.a().d();
                // An empty edge list counts as an error here, not as an empty success.
                if (shop.e() != null && shop.e().a() != null && shop.e().a().size() > 0) {

                    List<String> product_ids = new ArrayList<>();

                    for (int i = 0; i < shop.e().a().size(); i++) {
                         // Null edges and products that ProductMapper rejects are skipped without
                         // affecting the others.
                         if (shop.e().a().get(i) != null) {
                             com.e.a.ah.ge edge = shop.e().a().get(i);
                            com.e.a.ah.fz productGraph = edge.b();
                            // A full ProductModel is built only to read its id.
                            ProductModel product = ProductMapper.map(context, productGraph, shopDomain, null);
                            if (product != null)
                                product_ids.add(product.getProduct_id());
                        }
                    }

                    // If every edge was null or every product was rejected, onError is called
                    // rather than onResponse with an empty list.
                    if (product_ids.size() > 0) {
                        callback.onResponse(product_ids);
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
