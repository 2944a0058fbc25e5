/*
 * Holds the u call passed in by ProductListFetcher as a Subscription. wrap is the only way to
 * build one, because the constructor is private.
 */
package ecommerce.plobalapps.shopify.buy3.products;

import com.e.a.u;

import ecommerce.plobalapps.shopify.buy3.api.Contracts.Subscription;

final class ProductListSubscription implements Subscription {

    private final u call;

    private ProductListSubscription(u call) {
        this.call = call;
    }

    static Subscription wrap(u call) {
        return new ProductListSubscription(call);
    }

}
