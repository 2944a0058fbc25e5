/*
 * STAND-IN, not the real library: a storefront global id, as the project's code uses it.
 */
package com.e.b.a;

public final class d {

    private final String id;

    public d(String id) {
        this.id = id;
    }

    public String a() {
        return id;
    }
}
