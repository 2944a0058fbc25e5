/*
 * Fetches one product through graphClient and delivers it to a Callback of Product after mapping
 * it with ProductMapper.toProduct. fetchProduct records the requested id and builds a query from
 * the d product id plus the caller's query and variant customizers. It then attaches a
 * ProductCallback on schedulers.callbackHandler() and returns a ProductSubscription over the call.
 * The callback accepts the result only when its id string matches the id captured for that call.
 */
package ecommerce.plobalapps.shopify.buy3.products;

import com.e.a.ah;
import com.e.a.e;
import com.e.a.g;
import com.e.a.j;
import com.e.a.n;
import com.e.a.t;
import com.e.b.a.c_2;
import com.e.b.a.d;

import ecommerce.plobalapps.shopify.buy3.api.Contracts.Callback;
import ecommerce.plobalapps.shopify.buy3.api.Contracts.Subscription;
import ecommerce.plobalapps.shopify.buy3.model.Product;
import ecommerce.plobalapps.shopify.buy3.util.ProductMapper;
import ecommerce.plobalapps.shopify.buy3.util.SchedulerProvider;

import java.util.List;

public final class ProductFetcher2 {

    private final SchedulerProvider schedulers;
    private final g graphClient;

    /**
     * Overwritten by every fetchProduct call. Its callback keeps the value, so a response is
     * compared with the id of the call that produced it.
     */
    private String requestedId;

    public ProductFetcher2(SchedulerProvider schedulers, g graphClient) {
        this.schedulers = schedulers;
        this.graphClient = graphClient;
    }

    /**
     * productId and productQueryCustomizer go to root.a, while variantsCustomizer is placed
     * between the field and error selections. _requestedId is never sent and is used only for the
     * comparison in the callback.
     */
    public Subscription fetchProduct(
            d productId,
            final String _requestedId,
            final ah.ho productQueryCustomizer,
            ah.bj variantsCustomizer,
            final Callback<Product> callback) {
        requestedId = _requestedId;
        ah.es rootQuery = ah.a((ah.et) root -> {
            root.a(productId, productQueryCustomizer,
                    productBuilder -> productBuilder
                            .a((ah.fv) fieldQuery -> fieldQuery.a().b())
                            .a(variantsCustomizer)
                            .a((ah.hv) errorQuery -> errorQuery.a().b())
            );
        });

        final t call = graphClient.a(rootQuery);
        call.a(new ProductCallback(callback), schedulers.callbackHandler());
        return ProductSubscription.wrap(call);
    }

    private class ProductCallback implements e.a_2<ah.er> {
        private final Callback<Product> callback;
        private final String requestedId = ProductFetcher2.this.requestedId;

        public ProductCallback(Callback<Product> callback) {
            this.callback = callback;
        }

        @Override
        public void a(n<ah.er> response) {
            // Example: with requestedId "p1", a response whose b().b().a() is "p2" is rejected.
            // Because b() is non-null, its c() user errors are checked, and with none the caller
            // gets onError(null). A null requestedId never equals a String, so every result is
            // rejected in that case.
            if (response.b().size() == 0) {
                // the result is accepted only when it carries the requested id
                if (response.a().b() != null && response.a().b().b() != null && response.a().b().b().a().equals(requestedId)) {
                    callback.onResponse(ProductMapper.toProduct(response.a().b().a()));
                } else {
                    if (response.a().b() != null) {
                        List<ah.ht> errors = response.a().b().c();
                        if (errors != null && errors.size() > 0) {
                            callback.onError(new Throwable(errors.get(0).a()));
                        } else {
                            callback.onError(null);
                        }
                    } else {
                        callback.onError(null);
                    }
                }
            } else {
                // Response errors take precedence here: when response.b() has entries the data is
                // not inspected, and only the first entry's a() is reported.
                List<c_2> errors = response.b();
                if (errors != null && errors.size() > 0) {
                    callback.onError(new Throwable(errors.get(0).a()));
                } else {
                    callback.onError(null);
                }
            }
        }

        /**
         * A j failure is forwarded unchanged to onError.
         */
        @Override
        public void a(j e) {
            callback.onError(e);
        }
    }

}
