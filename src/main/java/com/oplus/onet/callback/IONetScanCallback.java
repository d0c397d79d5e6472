package com.oplus.onet.callback;

/**
 * Told of the extended service's scan results; no call of it is made yet.
 */
public interface IONetScanCallback {
}
