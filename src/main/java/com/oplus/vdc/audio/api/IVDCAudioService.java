package com.oplus.vdc.audio.api;

import android.media.AudioFormat;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A client's recorder of one virtual HAL channel. Codes: 1 configure, 2 startRecording, 3 read, 4 stop,
 * 5 release, 6 standby, 7 getBufferSize, 8 getTimestamp, 9 setToken, 10 isReadable,
 * 11 registerReadableCallback, 12 unregisterReadableCallback, 13 setUidPolicy, 14 setUsagePolicy,
 * 15 setPackagePolicy, 16 setChannelPriority. A boolean travels as an int; read fills the caller's
 * buffer and getTimestamp the caller's bundle from the reply. stop and release are called without a
 * RemoteException in their signature; the proxy rethrows a failed transaction unchecked.
 */
public interface IVDCAudioService extends IInterface {
    String DESCRIPTOR = "com.oplus.vdc.audio.api.IVDCAudioService";

    int configure(AudioFormat format, int bufferSizeInBytes) throws RemoteException;

    int startRecording() throws RemoteException;

    int read(byte[] buffer, int offsetInBytes, int sizeInBytes) throws RemoteException;

    int stop();

    int release();

    boolean standby() throws RemoteException;

    int getBufferSize() throws RemoteException;

    int getTimestamp(Bundle bundle, int version) throws RemoteException;

    int setToken(IBinder token) throws RemoteException;

    boolean isReadable() throws RemoteException;

    boolean registerReadableCallback(IReadableCallback callback) throws RemoteException;

    boolean unregisterReadableCallback(IReadableCallback callback) throws RemoteException;

    boolean setUidPolicy(int[] uids) throws RemoteException;

    boolean setUsagePolicy(int[] usages) throws RemoteException;

    boolean setPackagePolicy(String[] packages) throws RemoteException;

    boolean setChannelPriority(int priority) throws RemoteException;

    public abstract static class Stub extends Binder implements IVDCAudioService {
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IVDCAudioService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            return localInterface instanceof IVDCAudioService ? (IVDCAudioService) localInterface : new Proxy(binder);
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
            if (code < 1 || code > 16) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            int result;
            switch (code) {
                case 1:
                    AudioFormat format = data.readInt() != 0 ? AudioFormat.CREATOR.createFromParcel(data) : null;
                    result = this.configure(format, data.readInt());
                    break;
                case 2:
                    result = this.startRecording();
                    break;
                case 3:
                    // The caller's buffer travels back in the reply, after the count.
                    byte[] buffer = new byte[data.readInt()];
                    result = this.read(buffer, data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    reply.writeByteArray(buffer);
                    return true;
                case 4:
                    result = this.stop();
                    break;
                case 5:
                    result = this.release();
                    break;
                case 6:
                    result = this.standby() ? 1 : 0;
                    break;
                case 7:
                    result = this.getBufferSize();
                    break;
                case 8:
                    Bundle bundle = new Bundle();
                    result = this.getTimestamp(bundle, data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    bundle.writeToParcel(reply, 0);
                    return true;
                case 9:
                    result = this.setToken(data.readStrongBinder());
                    break;
                case 10:
                    result = this.isReadable() ? 1 : 0;
                    break;
                case 11:
                    result = this.registerReadableCallback(IReadableCallback.Stub.asInterface(data.readStrongBinder())) ? 1 : 0;
                    break;
                case 12:
                    result = this.unregisterReadableCallback(IReadableCallback.Stub.asInterface(data.readStrongBinder())) ? 1 : 0;
                    break;
                case 13:
                    result = this.setUidPolicy(data.createIntArray()) ? 1 : 0;
                    break;
                case 14:
                    result = this.setUsagePolicy(data.createIntArray()) ? 1 : 0;
                    break;
                case 15:
                    result = this.setPackagePolicy(data.createStringArray()) ? 1 : 0;
                    break;
                default:
                    result = this.setChannelPriority(data.readInt()) ? 1 : 0;
                    break;
            }
            reply.writeNoException();
            reply.writeInt(result);
            return true;
        }

        public static class Proxy implements IVDCAudioService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            private static Parcel obtain() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /** Sends data under code and hands back the reply's int; the caller reads what follows it. */
            private int call(int code, Parcel data, Parcel reply) throws RemoteException {
                try {
                    this.remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    data.recycle();
                }
            }

            private int call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    return call(code, data, reply);
                } finally {
                    reply.recycle();
                }
            }

            public int configure(AudioFormat format, int bufferSizeInBytes) throws RemoteException {
                Parcel data = obtain();
                if (format != null) {
                    data.writeInt(1);
                    format.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                data.writeInt(bufferSizeInBytes);
                return call(1, data);
            }

            public int startRecording() throws RemoteException {
                return call(2, obtain());
            }

            public int read(byte[] buffer, int offsetInBytes, int sizeInBytes) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(buffer.length);
                data.writeInt(offsetInBytes);
                data.writeInt(sizeInBytes);
                Parcel reply = Parcel.obtain();
                try {
                    int result = call(3, data, reply);
                    reply.readByteArray(buffer);
                    return result;
                } finally {
                    reply.recycle();
                }
            }

            public int stop() {
                try {
                    return call(4, obtain());
                } catch (RemoteException e) {
                    throw e.rethrowAsRuntimeException();
                }
            }

            public int release() {
                try {
                    return call(5, obtain());
                } catch (RemoteException e) {
                    throw e.rethrowAsRuntimeException();
                }
            }

            public boolean standby() throws RemoteException {
                return call(6, obtain()) != 0;
            }

            public int getBufferSize() throws RemoteException {
                return call(7, obtain());
            }

            public int getTimestamp(Bundle bundle, int version) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(version);
                Parcel reply = Parcel.obtain();
                try {
                    int result = call(8, data, reply);
                    bundle.readFromParcel(reply);
                    return result;
                } finally {
                    reply.recycle();
                }
            }

            public int setToken(IBinder token) throws RemoteException {
                Parcel data = obtain();
                data.writeStrongBinder(token);
                return call(9, data);
            }

            public boolean isReadable() throws RemoteException {
                return call(10, obtain()) != 0;
            }

            public boolean registerReadableCallback(IReadableCallback callback) throws RemoteException {
                Parcel data = obtain();
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                return call(11, data) != 0;
            }

            public boolean unregisterReadableCallback(IReadableCallback callback) throws RemoteException {
                Parcel data = obtain();
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                return call(12, data) != 0;
            }

            public boolean setUidPolicy(int[] uids) throws RemoteException {
                Parcel data = obtain();
                data.writeIntArray(uids);
                return call(13, data) != 0;
            }

            public boolean setUsagePolicy(int[] usages) throws RemoteException {
                Parcel data = obtain();
                data.writeIntArray(usages);
                return call(14, data) != 0;
            }

            public boolean setPackagePolicy(String[] packages) throws RemoteException {
                Parcel data = obtain();
                data.writeStringArray(packages);
                return call(15, data) != 0;
            }

            public boolean setChannelPriority(int priority) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(priority);
                return call(16, data) != 0;
            }
        }
    }
}
