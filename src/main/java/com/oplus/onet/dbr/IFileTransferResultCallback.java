package com.oplus.onet.dbr;

/**
 * Told the result of a file sent through the extended service; no call of it is made yet.
 */
public interface IFileTransferResultCallback {
}
