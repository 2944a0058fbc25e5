/*
 * STAND-IN, not the real library: holds the callback type of a storefront call.
 */
package com.e.a;

public final class e {

    private e() {
    }

    /** Gets either the response or the call's failure. */
    public interface a_2<T> {
        void a(n<T> response);

        void a(j failure);
    }
}
