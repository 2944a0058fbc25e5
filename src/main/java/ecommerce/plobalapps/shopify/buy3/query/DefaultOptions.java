/*
 * Stateless, so one instance can be reused; a makes one chained selection call on its argument.
 */
package ecommerce.plobalapps.shopify.buy3.query;

import com.e.a.ah;

/**
 * Selects a collection's id and title.
 */
public final class DefaultOptions implements ah.ei {

    @Override
    public void a(ah.eh collection) {
        collection.a().b();
    }
}
