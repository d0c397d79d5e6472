package com.oplus.onet.callback;

/**
 * Told of the extended service's advertising; no call of it is made yet.
 */
public interface IONetAdvertiseCallback {
}
