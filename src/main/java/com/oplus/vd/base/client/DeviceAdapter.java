/*
 * Base class for an adapter that serves one device type. The hub caches one instance per type,
 * passes holder details in through updateHolderType, and then attaches it to a device's transfer.
 * Subclasses must implement postMessage. The other hooks report success by default, and
 * handleMessage only logs the message code.
 */
package com.oplus.vd.base.client;

import androidx.annotation.NonNull;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.log.Logger;

public abstract class DeviceAdapter {
    private static final String TAG = "BaseAdapter";

    public static final int MSG_DEV_REPLACE = 1;
    public static final int MSG_PLAYBACK_CTL_CHANGE = 2;

    protected final String mName;
    protected int mHolderType = -1; // -1 for unknown
    protected int mHolderVersion = 0;
    protected String mImplVersion;

    public DeviceAdapter(@NonNull String name) {
        mName = name;
    }

    public abstract void postMessage(AdapterMessage message);

    public boolean isAlive()
    {
        return true;
    }

    public boolean attachToSystem(boolean on, @NonNull VirtualDeviceInfo device)
    {
        return true;
    }

    public boolean switchDevice(long id)
    {
        return true;
    }

    public void handleMessage(AdapterMessage message)
    {
        Logger.d(TAG, "handle message " + message.what);
    }

    /**
     * The hub calls this on every link, just before attaching, so these fields follow the holder
     * of the hub that linked last.
     */
    public void updateHolderType(int type, int version, String implVersion) {
        mHolderType = type;
        mHolderVersion = version;
        mImplVersion = implVersion;
    }
}
