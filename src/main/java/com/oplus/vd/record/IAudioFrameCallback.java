package com.oplus.vd.record;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A record's client hears that a frame of that many bytes stands at the start of the shared
 * memory. Code 1 onAudioFrame.
 */
public interface IAudioFrameCallback extends IInterface {
    void onAudioFrame(int value) throws RemoteException;

    abstract class Stub extends Binder implements IAudioFrameCallback {
        private static final String DESCRIPTOR = "com.oplus.vd.record.IAudioFrameCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IAudioFrameCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IAudioFrameCallback ? (IAudioFrameCallback) local : new Proxy(binder);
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
                this.onAudioFrame(data.readInt());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IAudioFrameCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onAudioFrame(int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value);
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
