/*
 * Lets the collection-by-id call be returned as a Contracts.Subscription without exposing type t;
 * the private constructor makes wrap the only way in.
 */
package ecommerce.plobalapps.shopify.buy3.products;

import com.e.a.t;

import ecommerce.plobalapps.shopify.buy3.api.Contracts.Subscription;

/**
 * Holds the collection-by-id call so it can be returned as a Subscription.
 */
final class CollectionByIdSubscription implements Subscription {

    private final t call;

    private CollectionByIdSubscription(t call) {
        this.call = call;
    }

    static Subscription wrap(t call) {
        return new CollectionByIdSubscription(call);
    }

}
