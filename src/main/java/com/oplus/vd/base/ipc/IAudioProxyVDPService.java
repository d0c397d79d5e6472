package com.oplus.vd.base.ipc;

import android.media.AudioFormat;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.oplus.vd.base.ipc.bean.DeviceInfoReply;

/**
 * A provider app's audio service. Codes: 1 getDeviceInfo, 2 startAudioStream, 3 stopAudioStream,
 * 4 writeAudioData, 5 configureAudioFormat, 6 releaseAudioStream, 7 readAudioData. Parcelables
 * travel as an int marker (1 present, 0 null) followed by their fields.
 */
public interface IAudioProxyVDPService extends IInterface {
    DeviceInfoReply getDeviceInfo() throws RemoteException;

    void startAudioStream(long deviceId, AudioFormat format) throws RemoteException;

    void stopAudioStream(long deviceId) throws RemoteException;

    int writeAudioData(long deviceId, byte[] data) throws RemoteException;

    void configureAudioFormat(long deviceId, AudioFormat format) throws RemoteException;

    void releaseAudioStream(long deviceId) throws RemoteException;

    /** Fills data (an out array: only its length is sent) and returns the bytes read. */
    int readAudioData(long deviceId, byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements IAudioProxyVDPService {
        private static final String DESCRIPTOR = "com.oplus.vd.base.ipc.IAudioProxyVDPService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IAudioProxyVDPService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IAudioProxyVDPService ? (IAudioProxyVDPService) local : new Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        static <T> T readNullable(Parcel parcel, Parcelable.Creator<T> creator) {
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }

        static void writeNullable(Parcel parcel, Parcelable value, int flags) {
            if (value != null) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, flags);
            } else {
                parcel.writeInt(0);
            }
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
            long id;
            int ret;
            byte[] buffer;
            switch (code) {
                case 1:
                    DeviceInfoReply info = this.getDeviceInfo();
                    reply.writeNoException();
                    writeNullable(reply, info, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                case 2:
                    id = data.readLong();
                    this.startAudioStream(id, readNullable(data, AudioFormat.CREATOR));
                    reply.writeNoException();
                    break;
                case 3:
                    this.stopAudioStream(data.readLong());
                    reply.writeNoException();
                    break;
                case 4:
                    id = data.readLong();
                    ret = this.writeAudioData(id, data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(ret);
                    break;
                case 5:
                    id = data.readLong();
                    this.configureAudioFormat(id, readNullable(data, AudioFormat.CREATOR));
                    reply.writeNoException();
                    break;
                case 6:
                    this.releaseAudioStream(data.readLong());
                    reply.writeNoException();
                    break;
                case 7:
                    id = data.readLong();
                    int length = data.readInt();
                    buffer = length < 0 ? null : new byte[length];
                    ret = this.readAudioData(id, buffer);
                    reply.writeNoException();
                    reply.writeInt(ret);
                    reply.writeByteArray(buffer);
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            return true;
        }

        public static class Proxy implements IAudioProxyVDPService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public DeviceInfoReply getDeviceInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return readNullable(reply, DeviceInfoReply.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private void callWithFormat(int code, long deviceId, AudioFormat format) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(deviceId);
                    writeNullable(data, format, 0);
                    this.remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private void callWithId(int code, long deviceId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(deviceId);
                    this.remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startAudioStream(long deviceId, AudioFormat format) throws RemoteException {
                callWithFormat(2, deviceId, format);
            }

            @Override
            public void stopAudioStream(long deviceId) throws RemoteException {
                callWithId(3, deviceId);
            }

            @Override
            public int writeAudioData(long deviceId, byte[] buffer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(deviceId);
                    data.writeByteArray(buffer);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void configureAudioFormat(long deviceId, AudioFormat format) throws RemoteException {
                callWithFormat(5, deviceId, format);
            }

            @Override
            public void releaseAudioStream(long deviceId) throws RemoteException {
                callWithId(6, deviceId);
            }

            @Override
            public int readAudioData(long deviceId, byte[] buffer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(deviceId);
                    data.writeInt(buffer == null ? -1 : buffer.length);
                    this.remote.transact(7, data, reply, 0);
                    reply.readException();
                    int ret = reply.readInt();
                    if (buffer != null) {
                        reply.readByteArray(buffer);
                    }
                    return ret;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
