/*
 * Same wrapper shape as CollectionByIdSubscription, but a separate class for the query-only call;
 * wrap is the only way to build one.
 */
package ecommerce.plobalapps.shopify.buy3.products;

import com.e.a.t;

import ecommerce.plobalapps.shopify.buy3.api.Contracts.Subscription;

/**
 * Holds the query-only collection call so it can be returned as a Subscription.
 */
final class CollectionSubscription implements Subscription {

    private final t call;

    private CollectionSubscription(t call) {
        this.call = call;
    }

    static Subscription wrap(t call) {
        return new CollectionSubscription(call);
    }

}
