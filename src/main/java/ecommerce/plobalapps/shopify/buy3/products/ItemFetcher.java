/*
 * Fetches a single ah.ce item by an ah.cf id through graphClient and passes it, unmapped, to the
 * caller's Callback. fetchItem builds the query with field and error selections, registers an
 * ItemCallback with schedulers.callbackHandler() and returns the call wrapped in an
 * ItemSubscription. The callback reads result h() of the response data.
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
import ecommerce.plobalapps.shopify.buy3.util.SchedulerProvider;

import java.util.List;

public final class ItemFetcher {

    private final SchedulerProvider schedulers;
    private final g graphClient;

    public ItemFetcher(SchedulerProvider schedulers, g graphClient) {
        this.schedulers = schedulers;
        this.graphClient = graphClient;
    }



    public Subscription fetchItem(ah.cf itemId,final Callback<ah.ce> callback) {

        ah.es rootQuery = ah.a((ah.et) root -> {
            root.a(itemId, item-> item
                    .a((ah.cl) fieldQuery -> fieldQuery.a().b())
                    .a((ah.do_) errorQuery -> errorQuery.a().b()));
        });

        final t call = graphClient.a(rootQuery);
        call.a(new ItemCallback(callback), schedulers.callbackHandler());
        return ItemSubscription.wrap(call);
    }

    private class ItemCallback implements e.a_2<ah.er> {
        private final Callback<ah.ce> callback;

        public ItemCallback(Callback<ah.ce> callback) {
            this.callback = callback;
        }

        @Override
        public void a(n<ah.er> response) {

                // The data is read only when response.b() is empty. h().a() then goes straight to
                // onResponse. Otherwise the first ah.dm user error's a() becomes the Throwable
                // message, or onError(null) is called if that list is null or empty.
                if(response.b().size() == 0){
                    if(response.a().h().a() != null) {
                        callback.onResponse(response.a().h().a());
                    }else{
                        List<ah.dm> userErrors = response.a().h().b();
                        if(userErrors != null && userErrors.size()>0){
                            callback.onError(new Throwable(userErrors.get(0).a()));
                        }else{
                            callback.onError(null);
                        }
                    }
                }else {

                    // When response errors are present, only the first one's message is passed on
                    // and the rest are dropped.
                    List<c_2> errors = response.b();
                    if (errors != null && errors.size() > 0) {
                        callback.onError(new Throwable(errors.get(0).a()));
                    } else {
                        callback.onError(null);
                    }
                }
        }

        /**
         * A j failure reaches onError as is, without any parsing.
         */
        @Override
        public void a(j e) {
            callback.onError(e);
        }
    }

}
