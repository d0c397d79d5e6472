package com.oplus.vd.base.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.Surface;

import com.oplus.vd.base.ipc.bean.DeviceInfoReply;
import com.oplus.vd.base.ipc.bean.VirtualDeviceRange;

/**
 * A provider app's camera service. Codes: 1 getDeviceSetInfo, 2 startCamera, 3 stopCamera.
 * Parcelables travel as in IAudioProxyVDPService: an int marker, then their fields.
 */
public interface ICameraProxyVDPService extends IInterface {
    DeviceInfoReply getDeviceSetInfo() throws RemoteException;

    int startCamera(long sessionId, int width, int height, VirtualDeviceRange fpsRange, Surface surface,
            IProxyCameraStateCallback callback) throws RemoteException;

    int stopCamera(long sessionId) throws RemoteException;

    abstract class Stub extends Binder implements ICameraProxyVDPService {
        private static final String DESCRIPTOR = "com.oplus.vd.base.ipc.ICameraProxyVDPService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ICameraProxyVDPService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICameraProxyVDPService ? (ICameraProxyVDPService) local : new Proxy(binder);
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
            switch (code) {
                case 1:
                    DeviceInfoReply info = this.getDeviceSetInfo();
                    reply.writeNoException();
                    IAudioProxyVDPService.Stub.writeNullable(reply, info, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                case 2:
                    // Read in the Proxy's write order: id, width, height, range, surface, callback.
                    long id = data.readLong();
                    int width = data.readInt();
                    int height = data.readInt();
                    VirtualDeviceRange range = IAudioProxyVDPService.Stub.readNullable(data, VirtualDeviceRange.CREATOR);
                    Surface surface = IAudioProxyVDPService.Stub.readNullable(data, Surface.CREATOR);
                    int ret = this.startCamera(id, width, height, range, surface,
                            IProxyCameraStateCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(ret);
                    break;
                case 3:
                    ret = this.stopCamera(data.readLong());
                    reply.writeNoException();
                    reply.writeInt(ret);
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            return true;
        }

        public static class Proxy implements ICameraProxyVDPService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public DeviceInfoReply getDeviceSetInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return IAudioProxyVDPService.Stub.readNullable(reply, DeviceInfoReply.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int startCamera(long sessionId, int width, int height, VirtualDeviceRange fpsRange, Surface surface,
                    IProxyCameraStateCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(sessionId);
                    data.writeInt(width);
                    data.writeInt(height);
                    IAudioProxyVDPService.Stub.writeNullable(data, fpsRange, 0);
                    IAudioProxyVDPService.Stub.writeNullable(data, surface, 0);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int stopCamera(long sessionId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(sessionId);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
