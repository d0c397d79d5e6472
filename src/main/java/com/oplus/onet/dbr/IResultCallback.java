package com.oplus.onet.dbr;

/**
 * Told the result of data or a request sent through the extended service; no call of it is made yet.
 */
public interface IResultCallback {
}
