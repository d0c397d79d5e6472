/*
 * Listener for link events on an ONetDevice: connection, disconnection and errors, plus two
 * pairing hooks whose return values, pair data bytes and a pair type, go back to the caller.
 */
package com.oplus.onet;

import android.os.Bundle;

import com.oplus.onet.device.ONetDevice;

public interface LinkCallback {
    void onDeviceConnected(ONetDevice device, Bundle bundle);

    void onDeviceDisconnected(ONetDevice device, Bundle bundle);

    void onError(ONetDevice device, int errorCode, Bundle bundle);

    byte[] onPairData(int type, int flag, Bundle bundle);

    int onPairTypeReceived(ONetDevice device, int pairType);
}
