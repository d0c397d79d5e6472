/*
 * Defines a Binder callback that delivers holder state changes, device state changes and plain
 * integer events to a registered receiver. On the side holding the remote binder, Proxy writes
 * each event into a parcel; Stub reads the arguments in the same order and calls the matching
 * method of its subclass. Nullable holder and device objects use ParcelHelper's one-int presence
 * marker. IVirtualDeviceManager.registerHolderCallback and unregisterHolderCallback take this
 * type. Default ignores every event and has no binder.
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

/**
 * Declaration order does not match the wire codes: the Stub switch makes holder change 1, device
 * change 2 and onEvent 3.
 */
public interface IVirtualDeviceHolderCallback extends IInterface {
    /**
     * Both values are bare ints, and the event-then-value order must match on both sides.
     */
    void onEvent(int event, int value) throws RemoteException;

    void onDeviceStateChanged(VirtualDevice device) throws RemoteException;

    void onHolderStateChanged(VirtualDeviceHolder holder) throws RemoteException;

    /**
     * Uses the same marker layout as IVDCServiceCallback.ParcelHelper, so parcels written by
     * either helper can be read by the other.
     */
    public static class ParcelHelper {
        public ParcelHelper() {
        }

        public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            return readNullable(parcel, creator);
        }

        public static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
            writeNullable(parcel, parcelable, flags);
        }

        public static <T> T readNullable(Parcel parcel, Parcelable.Creator<T> creator) {
            // For example, an int of 1 followed by a device's fields produces that device, and a
            // single 0 produces null without calling the creator.
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }

        public static <T extends Parcelable> void writeNullable(Parcel parcel, T parcelable, int flags) {
            // The marker is written first so that the reader knows whether any fields follow.
            if (parcelable != null) {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, flags);
            } else {
                parcel.writeInt(0);
            }

        }
    }

    public abstract static class Stub extends Binder implements IVirtualDeviceHolderCallback {
        public Stub() {
            this.attachInterface(this, "com.oplus.ocs.vdm.api.IVirtualDeviceHolderCallback");
        }

        /**
         * Returns null for a null binder, the local Stub when the binder is in this process, and
         * otherwise a Proxy that forwards over IPC.
         */
        public static IVirtualDeviceHolderCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.oplus.ocs.vdm.api.IVirtualDeviceHolderCallback");
                return (IVirtualDeviceHolderCallback)(localInterface != null && localInterface instanceof IVirtualDeviceHolderCallback ? (IVirtualDeviceHolderCallback)localInterface : new Proxy(binder));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The token is checked only for user-range codes; a parcel carrying another
            // interface's token makes enforceInterface throw SecurityException.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.oplus.ocs.vdm.api.IVirtualDeviceHolderCallback");
            }

            // This is the descriptor query code, IBinder.INTERFACE_TRANSACTION, and it is answered
            // with this interface's name.
            if (code == 1598968902) {
                reply.writeString("com.oplus.ocs.vdm.api.IVirtualDeviceHolderCallback");
                return true;
            }

            switch (code) {
                case 1:
                    // readParcelable returns Object, hence the cast; a 0 marker delivers null to
                    // the subclass.
                    this.onHolderStateChanged((VirtualDeviceHolder) ParcelHelper.readParcelable(data, VirtualDeviceHolder.CREATOR));
                    reply.writeNoException();
                    break;
                case 2:
                    this.onDeviceStateChanged((VirtualDevice) ParcelHelper.readParcelable(data, VirtualDevice.CREATOR));
                    reply.writeNoException();
                    break;
                case 3:
                    // Event is read before value, the order Proxy.onEvent writes them.
                    this.onEvent(data.readInt(), data.readInt());
                    reply.writeNoException();
                    break;
                default:
                    // Codes outside 1 to 3 go to Binder.onTransact.
                    return super.onTransact(code, data, reply, flags);
            }

            return true;
        }

        /**
         * Each method blocks on a transaction with flags 0 and recycles both parcels in finally;
         * readException rethrows any exception the receiver wrote.
         */
        public static class Proxy implements IVirtualDeviceHolderCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void onHolderStateChanged(VirtualDeviceHolder holder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.oplus.ocs.vdm.api.IVirtualDeviceHolderCallback");
                    // A null holder sends only the 0 marker, which the Stub turns back into null.
                    ParcelHelper.writeParcelable(data, holder, 0);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Code 3 is used even though onEvent is declared first, because the number must match
             * the Stub case.
             */
            @Override
            public void onEvent(int event, int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.oplus.ocs.vdm.api.IVirtualDeviceHolderCallback");
                    data.writeInt(event);
                    data.writeInt(value);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void onDeviceStateChanged(VirtualDevice device) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.oplus.ocs.vdm.api.IVirtualDeviceHolderCallback");
                    // Code 2 makes the receiving Stub call onDeviceStateChanged.
                    ParcelHelper.writeParcelable(data, device, 0);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }

    /**
     * Receiver that ignores every event; asBinder returns null.
     */
    public static class Default implements IVirtualDeviceHolderCallback {
        public Default() {
        }

        @Override
        public void onHolderStateChanged(VirtualDeviceHolder holder) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onEvent(int event, int value) throws RemoteException {
        }

        @Override
        public void onDeviceStateChanged(VirtualDevice device) throws RemoteException {
        }
    }
}
