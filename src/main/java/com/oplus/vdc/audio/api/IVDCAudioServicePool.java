package com.oplus.vdc.audio.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Hands out one recorder binder (an IVDCAudioService) per HAL channel. Code: 1 getRecordBinder.
 */
public interface IVDCAudioServicePool extends IInterface {
    String DESCRIPTOR = "com.oplus.vdc.audio.api.IVDCAudioServicePool";

    IBinder getRecordBinder(int channelId) throws RemoteException;

    public abstract static class Stub extends Binder implements IVDCAudioServicePool {
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IVDCAudioServicePool asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            return localInterface instanceof IVDCAudioServicePool ? (IVDCAudioServicePool) localInterface : new Proxy(binder);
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
            IBinder binder = this.getRecordBinder(data.readInt());
            reply.writeNoException();
            reply.writeStrongBinder(binder);
            return true;
        }

        public static class Proxy implements IVDCAudioServicePool {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public IBinder getRecordBinder(int channelId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(channelId);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
