/*
 * Forwards QR code results from IQRCodeCallback to an IQrCodeMessageCallback, passing null as the
 * second argument of each call.
 */
package com.oplus.onet;

import android.os.RemoteException;

import com.heytap.accessory.discovery.IQRCodeCallback;
import com.oplus.onet.callback.IQrCodeMessageCallback;

class QrCodeCallbackAdapter extends IQRCodeCallback {
    /**
     * Must be assigned before either result arrives, because both methods dereference it without a
     * null check.
     */
    public IQrCodeMessageCallback callback;

    @Override // com.heytap.accessory.discovery.IQRCodeCallback
    public final void onSuccess(String qrContent) throws RemoteException {
        this.callback.onQrCodeSuccess(qrContent, null);
    }

    @Override // com.heytap.accessory.discovery.IQRCodeCallback
    public final void onFailure(int errorCode) throws RemoteException {
        this.callback.onQrCodeFailure(errorCode, null);
    }
}
