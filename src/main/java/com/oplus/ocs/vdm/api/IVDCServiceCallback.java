/*
 * Defines the Binder callback through which holder state changes, device state changes and error
 * reports are pushed to a receiver. Proxy serializes each event on the side that holds the remote
 * binder, and Stub unpacks it and calls the matching method of its subclass. A nullable parcelable
 * travels behind a one-int presence marker written by ParcelHelper. The Stub switch fixes the
 * codes: holder change 1, device change 2, error 3. Default is a receiver that does nothing and
 * has no binder.
 */
package com.oplus.ocs.vdm.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.oplus.ocs.vdm.bean.VirtualDevice;
import com.oplus.ocs.vdm.bean.VirtualDeviceHolder;

public interface IVDCServiceCallback extends IInterface {
    void onHolderStateChanged(VirtualDeviceHolder holder) throws RemoteException;

    void onDeviceStateChanged(VirtualDevice device) throws RemoteException;

    void onError(int code, String message) throws RemoteException;

    /**
     * Encodes a Parcelable that may be null as an int marker followed by its fields; reader and
     * writer must both use this layout to stay aligned.
     */
    public class ParcelHelper {
        public ParcelHelper() {
        }

        public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            return readNullable(parcel, creator);
        }

        public static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
            writeNullable(parcel, parcelable, flags);
        }

        public static <T> T readNullable(Parcel parcel, Parcelable.Creator<T> creator) {
            // A nonzero marker means a payload follows, and 0 yields null without calling the
            // creator; for example a 1 followed by a holder's fields produces that holder, while a
            // single 0 produces null.
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }

        public static <T extends Parcelable> void writeNullable(Parcel parcel, T parcelable, int flags) {
            // A null object writes only the 0 marker; otherwise a 1 comes before the object's own
            // fields, and flags is passed through to writeToParcel.
            if (parcelable != null) {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, flags);
            } else {
                parcel.writeInt(0);
            }

        }
    }

    public abstract static class Stub extends Binder implements IVDCServiceCallback {
        public Stub() {
            this.attachInterface(this, "com.oplus.ocs.vdm.api.IVDCServiceCallback");
        }

        /**
         * Returns null for a null binder, the Stub itself when the binder is local and registered
         * under this descriptor, and otherwise a new Proxy that forwards calls over IPC.
         */
        public static IVDCServiceCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.oplus.ocs.vdm.api.IVDCServiceCallback");
                return (IVDCServiceCallback)(localInterface != null && localInterface instanceof IVDCServiceCallback ? (IVDCServiceCallback)localInterface : new Proxy(binder));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user-range codes carry the token, so the token is checked for those codes
            // alone.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.oplus.ocs.vdm.api.IVDCServiceCallback");
            }

            if (code == 1598968902) {
                reply.writeString("com.oplus.ocs.vdm.api.IVDCServiceCallback");
                return true;
            }

            switch (code) {
                case 1:
                    // The cast is needed because readParcelable returns Object; a 0 marker hands
                    // null to the callback.
                    this.onHolderStateChanged((VirtualDeviceHolder) ParcelHelper.readParcelable(data, VirtualDeviceHolder.CREATOR));
                    reply.writeNoException();
                    break;
                case 2:
                    this.onDeviceStateChanged((VirtualDevice) ParcelHelper.readParcelable(data, VirtualDevice.CREATOR));
                    reply.writeNoException();
                    break;
                case 3:
                    // The code is read before the message, the order Proxy.onError writes them;
                    // the message may be null.
                    this.onError(data.readInt(), data.readString());
                    reply.writeNoException();
                    break;
                default:
                    // Unknown codes go to Binder.onTransact.
                    return super.onTransact(code, data, reply, flags);
            }
            return true;
        }

        /**
         * Each call is a blocking transaction with flags 0, so the sender waits until the
         * receiving method returns; readException rethrows anything the receiver reported.
         */
        public static class Proxy implements IVDCServiceCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public void onHolderStateChanged(VirtualDeviceHolder holder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.oplus.ocs.vdm.api.IVDCServiceCallback");
                    // Flags 0 writes the holder as an argument, not as a return value; a null
                    // holder sends only the 0 marker.
                    ParcelHelper.writeParcelable(data, holder, 0);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void onDeviceStateChanged(VirtualDevice device) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.oplus.ocs.vdm.api.IVDCServiceCallback");
                    ParcelHelper.writeParcelable(data, device, 0);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onError(int code, String msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.oplus.ocs.vdm.api.IVDCServiceCallback");
                    data.writeInt(code);
                    data.writeString(msg);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Receiver that does nothing; asBinder returns null, so passing it through a Proxy sends a
     * null binder.
     */
    public static class Default implements IVDCServiceCallback {
        public Default() {
        }

        public void onHolderStateChanged(VirtualDeviceHolder holder) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }

        public void onDeviceStateChanged(VirtualDevice device) throws RemoteException {
        }

        public void onError(int code, String msg) throws RemoteException {
        }
    }
}
