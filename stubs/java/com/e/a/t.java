/*
 * STAND-IN, not the real library: a look-up call (collection, content, item or product).
 */
package com.e.a;

import android.os.Handler;

import java.io.File;

public final class t {

    private final File catalogue;
    private final ah.es query;

    t(File catalogue, ah.es query) {
        this.catalogue = catalogue;
        this.query = query;
    }

    /** Answers the query from the catalogue and posts the result to handler. */
    public void a(e.a_2<ah.er> callback, Handler handler) {
        Catalogue.answer(catalogue, shop -> shop.answer(query), callback, handler);
    }
}
