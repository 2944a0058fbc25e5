/*
 * STAND-IN, not the real library: a product-list call (a collection's products or a search).
 */
package com.e.a;

import android.os.Handler;

import java.io.File;

public final class u {

    private final File catalogue;
    private final ah.ha query;

    u(File catalogue, ah.ha query) {
        this.catalogue = catalogue;
        this.query = query;
    }

    /** Answers the query from the catalogue and posts the result to handler. */
    public void a(e.a_2<ah.gz> callback, Handler handler) {
        Catalogue.answer(catalogue, shop -> shop.answer(query), callback, handler);
    }
}
