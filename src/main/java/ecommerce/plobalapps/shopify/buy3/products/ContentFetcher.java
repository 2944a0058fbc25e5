/*
 * Fetches one piece of content by id through graphClient and passes it to a Callback of
 * ShopContent after mapping it with ProductMapper.toShopContent. fetchContent builds the query,
 * attaches a ContentCallback with schedulers.callbackHandler() and returns the call wrapped in a
 * ContentSubscription. The callback reads result i() of the response data and turns user errors or
 * response errors into onError.
 */
package ecommerce.plobalapps.shopify.buy3.products;

import com.e.a.ah;
import com.e.a.e;
import com.e.a.g;
import com.e.a.j;
import com.e.a.n;
import com.e.a.t;
import com.e.b.a.c_2;

import ecommerce.plobalapps.shopify.buy3.api.Contracts.Callback;
import ecommerce.plobalapps.shopify.buy3.api.Contracts.Subscription;
import ecommerce.plobalapps.shopify.buy3.model.ContentModels.ShopContent;
import ecommerce.plobalapps.shopify.buy3.util.ProductMapper;
import ecommerce.plobalapps.shopify.buy3.util.SchedulerProvider;

import java.util.List;

public final class ContentFetcher {

    private final SchedulerProvider schedulers;
    private final g graphClient;

    public ContentFetcher(SchedulerProvider schedulers, g graphClient) {
        this.schedulers = schedulers;
        this.graphClient = graphClient;
    }



    public Subscription fetchContent(String id,final Callback<ShopContent> callback) {

        ah.es rootQuery = ah.a((ah.et) root -> {
            root.a(id, (ah.co) content-> content
                    .a((ah.cl) fieldQuery -> fieldQuery.a().b())
                    .a((ah.hv) errorQuery -> errorQuery.a().b()));
        });

        final t call = graphClient.a(rootQuery);
        call.a(new ContentCallback(callback), schedulers.callbackHandler());
        return ContentSubscription.wrap(call);
    }

    private class ContentCallback implements e.a_2<ah.er> {
        private final Callback<ShopContent> callback;

        public ContentCallback(Callback<ShopContent> callback) {
            this.callback = callback;
        }

        @Override
        public void a(n<ah.er> response) {

            // Any exception during parsing or mapping is reported to onError with its cause.
            try{

            // The try also covers callback.onResponse itself, so if the caller's handler throws,
            // the exception is reported to the same callback's onError after onResponse has
            // already started.
            if(response.b().size() == 0){
                // Mapping happens only when i().a() is non-null. An empty result with no user
                // errors ends in onError(null).
                if(response.a().i().a() != null) {
                    callback.onResponse(ProductMapper.toShopContent(response.a().i().a()));
                }else{
                    List<ah.ht> userErrors = response.a().i().b();
                    if(userErrors != null && userErrors.size()>0){
                        callback.onError(new Throwable(userErrors.get(0).a()));
                    }else{
                        callback.onError(null);
                    }
                }
            }else {

                List<c_2> errors = response.b();
                if (errors != null && errors.size() > 0) {
                    callback.onError(new Throwable(errors.get(0).a()));
                } else {
                    callback.onError(null);
                }
            }
            }catch (Exception e1) {
                callback.onError(e1);
            }
        }

        /**
         * A j passed here is forwarded to onError outside the try, because nothing is parsed.
         */
        @Override
        public void a(j e) {
            callback.onError(e);
        }
    }

}
