package com.oplus.onet.callback;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Receives the result of a QR-code request: the code's content, or an error code.
 */
public interface IQrCodeMessageCallback {
    void onQrCodeSuccess(String qrContent, Bundle extras) throws RemoteException;

    void onQrCodeFailure(int errorCode, Bundle extras) throws RemoteException;
}
