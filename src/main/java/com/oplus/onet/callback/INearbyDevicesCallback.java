package com.oplus.onet.callback;

/**
 * Told of nearby devices by the extended service; no call of it is made yet.
 */
public interface INearbyDevicesCallback {
}
