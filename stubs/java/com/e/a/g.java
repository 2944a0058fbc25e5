/*
 * STAND-IN, not the real library: the storefront client. Instead of a shop's server it answers
 * each query from a catalogue file (see Catalogue).
 */
package com.e.a;

import java.io.File;

public final class g {

    private final File catalogue;

    public g(File catalogue) {
        this.catalogue = catalogue;
    }

    public t a(ah.es query) {
        return new t(catalogue, query);
    }

    public u a(ah.ha query) {
        return new u(catalogue, query);
    }
}
