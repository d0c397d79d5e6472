package com.oplus.vdc.call;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.oplus.ocs.vdm.api.IVDCServiceCallback;

/**
 * Call transfer for whitelisted callers. Codes: 1 setRoute, 2 setMute, 3 getState,
 * 4 setOnStateChangeListener, 5 clearOnStateChangeListener, 6 setCallActive, 7 getIncallSessionId,
 * 8 setCallDownlinkMute.
 */
public interface ICallTransferService extends IInterface {
    boolean setRoute(int route) throws RemoteException;

    void setMute(boolean mute) throws RemoteException;

    VDCCallTransferState getState() throws RemoteException;

    boolean setOnStateChangeListener(IOnStateChangeListener listener) throws RemoteException;

    boolean clearOnStateChangeListener(IOnStateChangeListener listener) throws RemoteException;

    void setCallActive(boolean active) throws RemoteException;

    int getIncallSessionId() throws RemoteException;

    boolean setCallDownlinkMute(boolean mute, IBinder callback) throws RemoteException;

    public abstract static class Stub extends Binder implements ICallTransferService {
        private static final String DESCRIPTOR = "com.oplus.vdc.call.ICallTransferService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ICallTransferService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            return localInterface instanceof ICallTransferService ? (ICallTransferService) localInterface : new Proxy(binder);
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
            if (code < 1 || code > 8) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case 1:
                    boolean routed = this.setRoute(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(routed ? 1 : 0);
                    break;
                case 2:
                    this.setMute(data.readInt() != 0);
                    reply.writeNoException();
                    break;
                case 3:
                    VDCCallTransferState state = this.getState();
                    reply.writeNoException();
                    IVDCServiceCallback.ParcelHelper.writeParcelable(reply, state, 0);
                    break;
                case 4:
                case 5:
                    IOnStateChangeListener listener = IOnStateChangeListener.Stub.asInterface(data.readStrongBinder());
                    boolean done = code == 4 ? this.setOnStateChangeListener(listener) : this.clearOnStateChangeListener(listener);
                    reply.writeNoException();
                    reply.writeInt(done ? 1 : 0);
                    break;
                case 6:
                    this.setCallActive(data.readInt() != 0);
                    reply.writeNoException();
                    break;
                case 7:
                    int session = this.getIncallSessionId();
                    reply.writeNoException();
                    reply.writeInt(session);
                    break;
                default:
                    boolean mute = data.readInt() != 0;
                    boolean muted = this.setCallDownlinkMute(mute, data.readStrongBinder());
                    reply.writeNoException();
                    reply.writeInt(muted ? 1 : 0);
                    break;
            }
            return true;
        }

        public static class Proxy implements ICallTransferService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    this.remote.transact(code, data, reply, 0);
                    reply.readException();
                } catch (RuntimeException | RemoteException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                return reply;
            }

            private Parcel obtain() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private static int readInt(Parcel reply) {
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            public boolean setRoute(int route) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(route);
                return readInt(call(1, data)) != 0;
            }

            public void setMute(boolean mute) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(mute ? 1 : 0);
                call(2, data).recycle();
            }

            public VDCCallTransferState getState() throws RemoteException {
                Parcel reply = call(3, obtain());
                try {
                    return (VDCCallTransferState) IVDCServiceCallback.ParcelHelper.readParcelable(reply, VDCCallTransferState.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            public boolean setOnStateChangeListener(IOnStateChangeListener listener) throws RemoteException {
                Parcel data = obtain();
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                return readInt(call(4, data)) != 0;
            }

            public boolean clearOnStateChangeListener(IOnStateChangeListener listener) throws RemoteException {
                Parcel data = obtain();
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                return readInt(call(5, data)) != 0;
            }

            public void setCallActive(boolean active) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(active ? 1 : 0);
                call(6, data).recycle();
            }

            public int getIncallSessionId() throws RemoteException {
                return readInt(call(7, obtain()));
            }

            public boolean setCallDownlinkMute(boolean mute, IBinder callback) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(mute ? 1 : 0);
                data.writeStrongBinder(callback);
                return readInt(call(8, data)) != 0;
            }
        }
    }
}
