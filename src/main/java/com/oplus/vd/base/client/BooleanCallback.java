/*
 * Callback that hands its implementer a single boolean outcome through onResult.
 */
package com.oplus.vd.base.client;

public interface BooleanCallback {
    void onResult(boolean result);
}
