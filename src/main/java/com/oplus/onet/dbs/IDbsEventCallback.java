package com.oplus.onet.dbs;

/**
 * Told of data-bus-service events for subscribed topics; no call of it is made yet.
 */
public interface IDbsEventCallback {
}
