package com.oplus.vdc.audio.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Told when a recorded channel becomes readable or stops being readable. Code: 1 onReadableChanged.
 */
public interface IReadableCallback extends IInterface {
    String DESCRIPTOR = "com.oplus.vdc.audio.api.IReadableCallback";

    void onReadableChanged(boolean readable) throws RemoteException;

    public abstract static class Stub extends Binder implements IReadableCallback {
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IReadableCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            return localInterface instanceof IReadableCallback ? (IReadableCallback) localInterface : new Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            this.onReadableChanged(data.readInt() != 0);
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements IReadableCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void onReadableChanged(boolean readable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(readable ? 1 : 0);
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
