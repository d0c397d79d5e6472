package com.oplus.onet.dbr;

/**
 * Told of data-bus-relay events by the extended service; no call of it is made yet.
 */
public interface IDbrEventCallback {
}
