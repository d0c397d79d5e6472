/*
 * Abstract base for the SDK clients. init receives a context and both callbacks, connect and
 * disconnect act on a device with options, release ends use, and device lists come from
 * DeviceListProvider.
 */
package com.oplus.onet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.oplus.onet.device.ONetDevice;
import com.oplus.onet.link.ONetConnectOption;

public abstract class ONetClient implements DeviceListProvider {
    public volatile boolean ready = false;
    public Handler handler = new Handler(Looper.getMainLooper());

    public abstract void init(Context context, InitCallback initCallback, LinkCallback linkCallback);

    public abstract void connect(ONetDevice oNetDevice, ONetConnectOption oNetConnectOption);

    public abstract void disconnect(ONetDevice oNetDevice, ONetConnectOption oNetConnectOption);

    public abstract void release();
}
