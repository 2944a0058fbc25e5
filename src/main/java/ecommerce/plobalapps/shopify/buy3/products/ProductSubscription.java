/*
 * Holds the t call passed in by ProductFetcher2 as a Subscription. The private constructor leaves
 * wrap as the only way to create one.
 */
package ecommerce.plobalapps.shopify.buy3.products;

import com.e.a.t;

import ecommerce.plobalapps.shopify.buy3.api.Contracts.Subscription;

final class ProductSubscription implements Subscription {

    private final t call;

    private ProductSubscription(t call) {
        this.call = call;
    }

    static Subscription wrap(t call) {
        return new ProductSubscription(call);
    }

}
