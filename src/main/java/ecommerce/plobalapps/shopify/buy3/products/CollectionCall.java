/*
 * Wraps the call that ProductFetcher.fetchProducts starts so it can be returned as a Subscription;
 * instances come only from of().
 */
package ecommerce.plobalapps.shopify.buy3.products;

import ecommerce.plobalapps.shopify.buy3.callback.Callbacks.Subscription;

final class CollectionCall implements Subscription {
    private final com.e.a.u call;

    private CollectionCall(com.e.a.u call) {
        this.call = call;
    }

    static Subscription of(com.e.a.u call) {
        return new CollectionCall(call);
    }
}
