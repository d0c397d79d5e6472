package com.oplus.vd.base.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface a provider app calls to register its camera service. Code: 1 registerCameraProxy.
 */
public interface ICameraProxyVDPRegister extends IInterface {
    boolean registerCameraProxy(ICameraProxyVDPService service) throws RemoteException;

    abstract class Stub extends Binder implements ICameraProxyVDPRegister {
        private static final String DESCRIPTOR = "com.oplus.vd.base.ipc.ICameraProxyVDPRegister";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ICameraProxyVDPRegister asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICameraProxyVDPRegister ? (ICameraProxyVDPRegister) local : new Proxy(binder);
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
                boolean result = this.registerCameraProxy(ICameraProxyVDPService.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ICameraProxyVDPRegister {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean registerCameraProxy(ICameraProxyVDPService service) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(service != null ? service.asBinder() : null);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
