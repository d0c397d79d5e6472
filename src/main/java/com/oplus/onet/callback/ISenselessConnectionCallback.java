package com.oplus.onet.callback;

/**
 * Told of senseless (automatic) connections by the extended service; no call of it is made yet.
 */
public interface ISenselessConnectionCallback {
}
