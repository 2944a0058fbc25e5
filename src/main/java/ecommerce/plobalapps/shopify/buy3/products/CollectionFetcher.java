/*
 * Runs a collection query through graphClient and reports the outcome to a Callback of ah.eg.
 * fetchCollection stores the given id and builds one of two queries: one without an id, or one
 * keyed by a d made from that id. It hands the resulting call a CollectionCallback together with
 * schedulers.callbackHandler() and returns a subscription wrapping the call. The callback reads
 * the result from j() or l() of the response data. It picks between them with the same emptiness
 * test on the id it copied at construction, so the request shape and the response parsing match.
 */
package ecommerce.plobalapps.shopify.buy3.products;

import android.text.TextUtils;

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
import ecommerce.plobalapps.shopify.buy3.query.DefaultOptions;
import ecommerce.plobalapps.shopify.buy3.util.SchedulerProvider;

import java.util.List;

public final class CollectionFetcher {

    private final SchedulerProvider schedulers;
    private final g graphClient;

    /**
     * Set by each call. Its callback keeps the value, so a later call with a different id does not
     * change which result field an earlier response is read from.
     */
    private String collectionId;

    public CollectionFetcher(SchedulerProvider schedulers, g graphClient) {
        this.schedulers = schedulers;
        this.graphClient = graphClient;
    }


    /**
     * TextUtils.isEmpty treats null and "" alike, so either one sends the query without an id. For
     * example, "abc" takes the else branch, queries by new d("abc") and returns a
     * CollectionByIdSubscription.
     */
    public Subscription fetchCollection(String queryString,String _collectionId, ah.en option,final Callback<ah.eg> callback) {

        collectionId = _collectionId;
        Subscription subscription;

            if(TextUtils.isEmpty(collectionId)){
                ah.es rootQuery = ah.a((ah.et) root -> {
                    root.a(queryString, option, collectionBuilder -> collectionBuilder
                            .a(new DefaultOptions())
                            .a((ah.hv) errorQuery -> errorQuery.b().a()));
                });

                final t call = graphClient.a(rootQuery);
                call.a(new CollectionCallback(callback), schedulers.callbackHandler());
                subscription=CollectionSubscription.wrap(call);
            }else{
                d collectionGID = new d(_collectionId);
                ah.es rootQuery = ah.a((ah.et) root -> {
                    root.a(queryString, collectionGID, option, collectionBuilder -> collectionBuilder
                            .a(new DefaultOptions())
                            .a((ah.hv) errorQuery -> errorQuery.b().a()));
                });

                final t call = graphClient.a(rootQuery);
                call.a(new CollectionCallback(callback), schedulers.callbackHandler());
                subscription = CollectionByIdSubscription.wrap(call);
            }

        return subscription;
    }

    private class CollectionCallback implements e.a_2<ah.er> {
        private final Callback<ah.eg> callback;
        /**
         * This is initialised when the callback is constructed inside fetchCollection, after
         * collectionId has been assigned, so each branch's callback sees the id that picked that
         * branch.
         */
        private final String collectionId = CollectionFetcher.this.collectionId;

        public CollectionCallback(Callback<ah.eg> callback) {
            this.callback = callback;
        }

        /**
         * The data is read only when response.b() has no entries. A non-null a() of the chosen
         * result then goes to onResponse; otherwise the first user error's a() becomes the
         * Throwable message, or onError(null) is called when there are no user errors. Any entry
         * in response.b() instead sends the first element's message to onError.
         */
        @Override
        public void a(n<ah.er> response) {

          if(response.b().size() == 0){
                if(TextUtils.isEmpty(collectionId)){
                    if(response.a().j().a() != null) {
                        callback.onResponse(response.a().j().a());
                    }else{
                        List<ah.ht> userErrors = response.a().j().b();
                        if(userErrors != null && userErrors.size()>0){
                            callback.onError(new Throwable(userErrors.get(0).a()));
                        }else{
                            callback.onError(null);
                        }
                    }
                }else {
                    if(response.a().l().a() != null) {
                        callback.onResponse(response.a().l().a());
                    }else{
                        List<ah.ht> userErrors = response.a().l().b();
                        if(userErrors != null && userErrors.size()>0){
                            callback.onError(new Throwable(userErrors.get(0).a()));
                        }else{
                            callback.onError(null);
                        }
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
        }

        /**
         * A failure delivered as a j skips parsing and goes to onError unchanged.
         */
        @Override
        public void a(j e) {
            callback.onError(e);
        }
    }
}
