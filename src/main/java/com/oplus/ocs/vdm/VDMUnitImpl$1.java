package com.oplus.ocs.vdm;

import android.os.RemoteException;

import com.oplus.ocs.vdm.api.IVDCServiceCallback;
import com.oplus.ocs.vdm.bean.VirtualDevice;
import com.oplus.ocs.vdm.bean.VirtualDeviceHolder;

/**
 * Receives service events. Every handler holds the shared lock, so updates to the holder map are
 * serialized with other code that takes the same lock.
 */
class VDMUnitImpl$1 extends IVDCServiceCallback.Stub {
    @Override // com.oplus.ocs.vdm.api.IVDCServiceCallback
    public void onError(int code, String message) {
        synchronized (VDMUnitImpl.getLock(null)) {
        }
    }

    @Override // com.oplus.ocs.vdm.api.IVDCServiceCallback
    public void onHolderStateChanged(VirtualDeviceHolder holder) throws RemoteException {
        synchronized (VDMUnitImpl.getLock(null)) {
            StringBuilder builder = new StringBuilder();
            builder.append("onHolderStateChanged ");
            builder.append(holder.getName());
            builder.append(" id =");
            builder.append(holder.getHolderId());
            VdmLogger.logDebug("VDMUnitImpl", builder.toString());
            // The map is keyed by holder id. A later state for the same id replaces the earlier
            // one, so each holder has one entry.
            VDMUnitImpl.getHolders(null).put(holder.getHolderId(), holder);
            VDMUnitImpl.getObserver(null);
            VdmLogger.logWarn("VDMUnitImpl", "onHolderStateChanged but no observer!");
        }
    }

    @Override // com.oplus.ocs.vdm.api.IVDCServiceCallback
    public void onDeviceStateChanged(VirtualDevice virtualDevice) throws RemoteException {
        synchronized (VDMUnitImpl.getLock(null)) {
            VDMUnitImpl.getObserver(null);
            VdmLogger.logWarn("VDMUnitImpl", "onDeviceStateChanged but no observer!");
        }
    }
}
