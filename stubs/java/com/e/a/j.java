/*
 * STAND-IN, not the real library: the failure of a storefront call, such as a catalogue that
 * cannot be read.
 */
package com.e.a;

public final class j extends Exception {

    j(String message, Throwable cause) {
        super(message, cause);
    }
}
