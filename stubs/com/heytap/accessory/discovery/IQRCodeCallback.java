// Stand-in for the accessory framework SDK's QR-code callback (com.heytap.accessory.discovery.IQRCodeCallback).
package com.heytap.accessory.discovery;

import android.os.RemoteException;

public abstract class IQRCodeCallback {
    public abstract void onSuccess(String qrContent) throws RemoteException;

    public abstract void onFailure(int errorCode) throws RemoteException;
}
