/*
 * Loads a page of products for a query string through graphClient and maps each one to a
 * ProductModel. The list goes to a PagedCallback together with the last edge cursor and a
 * hasNextPage flag. fetchProducts builds a shop products query from the query, the optional
 * cursor, page info and per-edge image options from imageSizeCustomizer. It then attaches a
 * ProductListCallback on schedulers.callbackHandler() and returns the call wrapped in a
 * ProductListSubscription. The image builder rewrites the shared imageSize field from a dimension
 * resource and AppSettings' image configuration each time it runs.
 */
package ecommerce.plobalapps.shopify.buy3.products;

import android.content.Context;
import android.text.TextUtils;

import com.e.a.ah;
import com.e.a.e;
import com.e.a.g;
import com.e.a.j;
import com.e.a.n;
import com.e.a.u;

import ecommerce.plobalapps.shopify.R;
import ecommerce.plobalapps.shopify.buy3.api.Contracts.PagedCallback;
import ecommerce.plobalapps.shopify.buy3.api.Contracts.Subscription;
import ecommerce.plobalapps.shopify.buy3.query.ImageSizeParams;
import ecommerce.plobalapps.shopify.buy3.util.ProductMapper;
import ecommerce.plobalapps.shopify.buy3.util.SchedulerProvider;

import java.util.ArrayList;

import privaza.android.baselib.data.AppSettings;
import privaza.android.baselib.model.ImageConfigModel;
import privaza.android.baselib.model.ProductModel;

public final class ProductListFetcher {

    private final SchedulerProvider schedulers;
    private final g graphClient;
    private final Context context;
    private final String locale;

    /**
     * This is recomputed by imageSizeCustomizer's builder on every run and read by its size
     * lambdas. It holds a pixel value taken from getDimension or from AppSettings.
     */
    private int imageSize;

    public ProductListFetcher(SchedulerProvider schedulers, g graphClient, Context c, String _locale) {
        this.schedulers = schedulers;
        this.graphClient = graphClient;
        this.context = c;
        this.locale = _locale;
    }

    /**
     * An empty or null cursor is sent as null. Any other value, such as a cursor an earlier
     * onResponse delivered, is passed through unchanged.
     */
    public Subscription fetchProducts(String query, String cursor,
                                      final PagedCallback<ArrayList<ProductModel>, String, Boolean> callback) {

        ah.ha rootQuery = ah.a((ah.hb) root -> {
            root.a(shop -> shop
                    .a(args -> args.a(10).b(query).a(TextUtils.isEmpty(cursor) ? null : cursor), (ah.gd) products -> products
                            .a((ah.fs) pageInfo -> pageInfo.a()).a((ah.gg) edge -> edge
                                    .a()
                                    .a(new ImageSizeParams(imageSizeCustomizer())))));
        });
        final u call = graphClient.a(rootQuery);
        call.a(new ProductListCallback(callback), schedulers.callbackHandler());
        return ProductListSubscription.wrap(call);
    }

    private class ProductListCallback implements e.a_2<ah.gz> {
        private final PagedCallback<ArrayList<ProductModel>, String, Boolean> callback;

        public ProductListCallback(PagedCallback<ArrayList<ProductModel>, String, Boolean> callback) {
            this.callback = callback;
        }

        @Override
        public void a(n<ah.gz> response) {
            // Success depends only on response.a().d() being non-null; entries in response.b() are
            // not read here.
            ArrayList<ProductModel> data = new ArrayList<>();
            if (response.a() != null && response.a().d() != null) {
                ah.hi shop = response.a().d();
                // These defaults are delivered as they stand when the products connection or its
                // edge list is null: an empty list, cursor "" and hasNextPage true.
                String cursor = "";
                Boolean hasNextPage = true;

                if (shop.e() != null && shop.e().a() != null) {
                    // Example: with three edges where the second maps to null, the list holds two
                    // products, each carrying its own edge cursor. The cursor comes from the third
                    // edge, because only the last index sets it. A null final edge leaves the
                    // cursor at "".
                    for (int i = 0; i < shop.e().a().size(); i++) {
                        if (shop.e().a().get(i) != null) {
                            ah.fz productGraph = shop.e().a().get(i).b();
                            ProductModel product = ProductMapper.toProductModel(context, productGraph, locale, null);
                            if (product != null) {
                                product.setCursor(shop.e().a().get(i).a());
                                data.add(product);
                            }
                            if (i == shop.e().a().size() - 1) {
                                cursor = shop.e().a().get(i).a();
                            }
                        }

                    }
                    hasNextPage = shop.e().b().a();
                }
                callback.onResponse(data, cursor, hasNextPage);
            } else {
                // When there is no data, onError receives a Throwable with an empty message rather
                // than a specific error.
                callback.onError(new Throwable(""));
            }
        }

        @Override
        public void a(j e) {
            callback.onError(e);
        }
    }


    /**
     * Returns an ah.ef whose a() fills the image transformation builder. It reads context
     * resources and AppSettings.instance when a() runs, not when the ef is created.
     */
    private ah.ef imageSizeCustomizer() {
        return new ah.ef() {
            @Override
            public void a(ah.ee imageTransformationQueryBuilder) {
                // The base size is the home_page_item_height dimension cast to int, which drops
                // any fraction. It stays in use when there is no config, and for view types other
                // than square or vertical.
                imageSize = (int) context.getResources().getDimension(R.dimen.home_page_item_height);

                if (AppSettings.instance.getImageConfigModel() != null) {
                    ImageConfigModel model = AppSettings.instance.getImageConfigModel();
                    switch (model.getImage_view_type()) {
                        case ("square"):
                            // A positive half_width_px replaces the base size with half of itself
                            // by integer division; for example, 720 gives 360 and 721 also gives
                            // 360.
                            if (model.getHalf_width_px() > 0) {
                                imageSize = model.getHalf_width_px() / 2;
                            }
                            // Only the fill alignment adds ah.cb.TOP. Both variants pass imageSize
                            // as the first and the second size value.
                            if (model.getImage_alignment_type().equals("fill")) {
                                imageTransformationQueryBuilder
                                        .b()
                                        .a(size -> size
                                                .a(imageSize)
                                                .b(imageSize)
                                                .a(ah.cb.TOP))
                                        .a()
                                        .c();
                            } else {
                                imageTransformationQueryBuilder
                                        .b()
                                        .a(size -> size
                                                .a(imageSize)
                                                .b(imageSize))
                                        .a()
                                        .c();
                            }
                            break;
                        case ("vertical"):
                            if (model.getHalf_width_px() > 0) {
                                imageSize = model.getHalf_width_px() / 2;
                            }
                            // Here the second value is imageSize times 1.5, truncated: 360 gives
                            // 540 and 301 gives 451.
                            if (model.getImage_alignment_type().equals("fill")) {
                                imageTransformationQueryBuilder
                                        .b()
                                        .a(size -> size
                                                .a(imageSize)
                                                .b((int) (imageSize * 1.5))
                                                .a(ah.cb.TOP))
                                        .a()
                                        .c();
                            } else {
                                imageTransformationQueryBuilder
                                        .b()
                                        .a(size -> size
                                                .a(imageSize)
                                                .b((int) (imageSize * 1.5)))
                                        .a()
                                        .c();
                            }

                            break;
                        // Any other view type keeps the resource size and adds c(2) instead of an
                        // alignment, the same as when AppSettings has no config.
                        default:
                            imageTransformationQueryBuilder
                                    .b()
                                    .a(size -> size
                                            .a(imageSize)
                                            .b(imageSize)
                                            .c(2))
                                    .a()
                                    .c();
                            break;
                    }
                } else {
                    imageTransformationQueryBuilder
                            .b()
                            .a(size -> size
                                    .a(imageSize)
                                    .b(imageSize)
                                    .c(2))
                            .a()
                            .c();
                }

            }
        };
    }

}
