/*
 * STAND-IN, not the real library: a storefront response, its data or its top-level errors.
 */
package com.e.a;

import com.e.b.a.c_2;

import java.util.List;

public final class n<T> {

    private final T data;
    private final List<c_2> errors;

    n(T data, List<c_2> errors) {
        this.data = data;
        this.errors = errors;
    }

    /** The data; null when there are errors. */
    public T a() {
        return data;
    }

    /** The top-level errors; empty, never null. */
    public List<c_2> b() {
        return errors;
    }
}
