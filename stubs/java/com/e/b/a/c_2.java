/*
 * STAND-IN, not the real library: a top-level error of a storefront response.
 */
package com.e.b.a;

public final class c_2 {

    private final String message;

    public c_2(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }
}
