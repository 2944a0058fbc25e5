/*
 * Wraps the call started by ProductIdFetcher.fetchProductIds as a Subscription; the private
 * constructor leaves of() as the only way to make one.
 */
package ecommerce.plobalapps.shopify.buy3.products;

import ecommerce.plobalapps.shopify.buy3.callback.Callbacks.Subscription;

final class IdsCall implements Subscription {
    private final com.e.a.u call;

    private IdsCall(com.e.a.u call) {
        this.call = call;
    }

    static Subscription of(com.e.a.u call) {
        return new IdsCall(call);
    }
}
