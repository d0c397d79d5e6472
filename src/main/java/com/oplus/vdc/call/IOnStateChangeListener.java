package com.oplus.vdc.call;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.oplus.ocs.vdm.api.IVDCServiceCallback;

/**
 * Hears the call transfer state of ICallTransferService. Code: 1 onStateChanged.
 */
public interface IOnStateChangeListener extends IInterface {
    void onStateChanged(VDCCallTransferState state) throws RemoteException;

    public abstract static class Stub extends Binder implements IOnStateChangeListener {
        private static final String DESCRIPTOR = "com.oplus.vdc.call.IOnStateChangeListener";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IOnStateChangeListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            return localInterface instanceof IOnStateChangeListener ? (IOnStateChangeListener) localInterface : new Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == 1) {
                data.enforceInterface(DESCRIPTOR);
                this.onStateChanged((VDCCallTransferState) IVDCServiceCallback.ParcelHelper.readParcelable(data, VDCCallTransferState.CREATOR));
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IOnStateChangeListener {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void onStateChanged(VDCCallTransferState state) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    IVDCServiceCallback.ParcelHelper.writeParcelable(data, state, 0);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
