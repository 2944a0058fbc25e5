/*
 * Wraps the call started by PagedProductFetcher.fetchPage as a Subscription; the private
 * constructor means instances come only from of().
 */
package ecommerce.plobalapps.shopify.buy3.products;

import ecommerce.plobalapps.shopify.buy3.callback.Callbacks.Subscription;

final class SearchCall implements Subscription {
    private final com.e.a.u call;

    private SearchCall(com.e.a.u call) {
        this.call = call;
    }

    static Subscription of(com.e.a.u call) {
        return new SearchCall(call);
    }
}
