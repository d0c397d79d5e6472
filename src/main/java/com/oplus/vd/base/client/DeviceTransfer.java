/*
 * Per-device channel that the hub creates for each linked device and stores under the device ID,
 * holding at most one adapter at a time. The hub reuses a transfer only while isKeepRunning is
 * true. attachAdapter refuses a second adapter until detach empties the slot.
 */
package com.oplus.vd.base.client;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.oplus.vd.base.VirtualDeviceInfo;

public abstract class DeviceTransfer
{
    public final VirtualDeviceHub hub;
    public final VirtualDeviceInfo info;
    public final long id;

    public DeviceAdapter adapter = null;

    public abstract boolean isKeepRunning();
    public abstract void postMessage(AdapterMessage message);

    public DeviceTransfer(VirtualDeviceHub hub, VirtualDeviceInfo info)
    {
        this.hub = hub;
        this.info = info;
        this.id = info.getId();
    }

    @CallSuper
    public boolean attachAdapter(@NonNull DeviceAdapter adapter)
    {
        if (this.adapter == null) {
            this.adapter = adapter;
            return true;
        }
        return false;
    }

    @CallSuper
    public boolean detach()
    {
        this.adapter = null;
        return true;
    }
}
