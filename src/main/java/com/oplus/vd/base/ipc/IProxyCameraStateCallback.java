package com.oplus.vd.base.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Camera state reports from a provider app's camera back to this side. Code: 1 onCameraState.
 */
public interface IProxyCameraStateCallback extends IInterface {
    void onCameraState(long deviceId, int state) throws RemoteException;

    abstract class Stub extends Binder implements IProxyCameraStateCallback {
        private static final String DESCRIPTOR = "com.oplus.vd.base.ipc.IProxyCameraStateCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IProxyCameraStateCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IProxyCameraStateCallback ? (IProxyCameraStateCallback) local : new Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == 1) {
                // The id is read before the state, matching the Proxy's write order.
                this.onCameraState(data.readLong(), data.readInt());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IProxyCameraStateCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onCameraState(long deviceId, int state) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(deviceId);
                    data.writeInt(state);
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
