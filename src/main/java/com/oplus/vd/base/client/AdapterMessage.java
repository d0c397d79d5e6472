/*
 * Holds an integer message code and an optional payload object, which the one-argument constructor
 * leaves null.
 */
package com.oplus.vd.base.client;

public class AdapterMessage {
    public final int what;
    public final Object payload;

    public AdapterMessage(int w, Object p) {
        what = w;
        payload = p;
    }

    public AdapterMessage(int w) {
        this(w, null);
    }
}
