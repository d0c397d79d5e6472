package com.oplus.onet.callback;

/**
 * Told of permission changes by the extended service; no call of it is made yet.
 */
public interface IPermissionCallback {
}
