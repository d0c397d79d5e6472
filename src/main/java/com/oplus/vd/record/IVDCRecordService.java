package com.oplus.vd.record;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The record service's Binder interface. Its method names don't tell what they do; the codes are
 * what clients use: 1 openSession (returns the service version), 2 stopTrack (closes the session),
 * 3 requestResult (prepares a record), 4 registerFrameCallback (starts it), 5 setVolume (stops it),
 * 6 createPlayTrack (prepares a play track), 7 isConfigValid (starts it), 8 setRoute (stops it),
 * 9 setTrackSmooth (raw-data play of the call, mode 2 uplink, 3 downlink).
 * Arguments are read in the order the Proxy writes them; a nullable parcelable is an int marker
 * (1 present, 0 null) followed by its fields.
 */
public interface IVDCRecordService extends IInterface {
    String openSession(int identity, ICrossStatusCallback callback) throws RemoteException;

    void stopTrack(int identity) throws RemoteException;

    Result requestResult(int identity, int source) throws RemoteException;

    boolean registerFrameCallback(int identity, int source, IAudioFrameCallback callback) throws RemoteException;

    void setVolume(int identity, int source) throws RemoteException;

    IAudioPlayCallback createPlayTrack(int identity, int trackMode, int trackId, TrackConfig config) throws RemoteException;

    boolean isConfigValid(int identity, int trackMode, int trackId) throws RemoteException;

    void setRoute(int identity, int trackMode, int trackId) throws RemoteException;

    boolean setTrackSmooth(int identity, int trackMode, boolean enable) throws RemoteException;

    abstract class Stub extends Binder implements IVDCRecordService {
        private static final String DESCRIPTOR = "com.oplus.vd.record.IVDCRecordService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IVDCRecordService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IVDCRecordService ? (IVDCRecordService) local : new Proxy(binder);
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
                case 1: {
                    int identity = data.readInt();
                    ICrossStatusCallback callback = ICrossStatusCallback.Stub.asInterface(data.readStrongBinder());
                    String ret = this.openSession(identity, callback);
                    reply.writeNoException();
                    reply.writeString(ret);
                    return true;
                }
                case 2: {
                    int identity = data.readInt();
                    this.stopTrack(identity);
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    int identity = data.readInt();
                    int source = data.readInt();
                    Result ret = this.requestResult(identity, source);
                    reply.writeNoException();
                    reply.writeInt(ret != null ? 1 : 0);
                    if (ret != null) {
                        ret.writeToParcel(reply, 1);
                    }
                    return true;
                }
                case 4: {
                    int identity = data.readInt();
                    int source = data.readInt();
                    IAudioFrameCallback callback = IAudioFrameCallback.Stub.asInterface(data.readStrongBinder());
                    boolean ret = this.registerFrameCallback(identity, source, callback);
                    reply.writeNoException();
                    reply.writeInt(ret ? 1 : 0);
                    return true;
                }
                case 5: {
                    int identity = data.readInt();
                    int source = data.readInt();
                    this.setVolume(identity, source);
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    int identity = data.readInt();
                    int trackMode = data.readInt();
                    int trackId = data.readInt();
                    TrackConfig config = data.readInt() != 0 ? TrackConfig.CREATOR.createFromParcel(data) : null;
                    IAudioPlayCallback ret = this.createPlayTrack(identity, trackMode, trackId, config);
                    reply.writeNoException();
                    reply.writeStrongBinder(ret != null ? ret.asBinder() : null);
                    return true;
                }
                case 7: {
                    int identity = data.readInt();
                    int trackMode = data.readInt();
                    int trackId = data.readInt();
                    boolean ret = this.isConfigValid(identity, trackMode, trackId);
                    reply.writeNoException();
                    reply.writeInt(ret ? 1 : 0);
                    return true;
                }
                case 8: {
                    int identity = data.readInt();
                    int trackMode = data.readInt();
                    int trackId = data.readInt();
                    this.setRoute(identity, trackMode, trackId);
                    reply.writeNoException();
                    return true;
                }
                case 9: {
                    int identity = data.readInt();
                    int trackMode = data.readInt();
                    boolean enable = data.readInt() != 0;
                    boolean ret = this.setTrackSmooth(identity, trackMode, enable);
                    reply.writeNoException();
                    reply.writeInt(ret ? 1 : 0);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IVDCRecordService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String openSession(int identity, ICrossStatusCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(identity);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopTrack(int identity) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(identity);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Result requestResult(int identity, int source) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(identity);
                    data.writeInt(source);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? Result.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean registerFrameCallback(int identity, int source, IAudioFrameCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(identity);
                    data.writeInt(source);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setVolume(int identity, int source) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(identity);
                    data.writeInt(source);
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IAudioPlayCallback createPlayTrack(int identity, int trackMode, int trackId, TrackConfig config) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(identity);
                    data.writeInt(trackMode);
                    data.writeInt(trackId);
                    data.writeInt(config != null ? 1 : 0);
                    if (config != null) {
                        config.writeToParcel(data, 0);
                    }
                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                    return IAudioPlayCallback.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isConfigValid(int identity, int trackMode, int trackId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(identity);
                    data.writeInt(trackMode);
                    data.writeInt(trackId);
                    this.remote.transact(7, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setRoute(int identity, int trackMode, int trackId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(identity);
                    data.writeInt(trackMode);
                    data.writeInt(trackId);
                    this.remote.transact(8, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setTrackSmooth(int identity, int trackMode, boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(identity);
                    data.writeInt(trackMode);
                    data.writeInt(enable ? 1 : 0);
                    this.remote.transact(9, data, reply, 0);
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
