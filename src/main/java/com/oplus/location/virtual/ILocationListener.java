/*
 * Defines a Binder interface that sends location updates, provider state changes and flush
 * completions to a listener in another process. Proxy writes each call's arguments and sends a
 * one-way transaction. Stub.onTransact reads them back in the same order and calls the matching
 * method. A location batch crosses as a typed list written by ParcelListHelper, followed by an
 * IRemoteCallback binder that the receiver may use to answer. asInterface picks the local object
 * or a Proxy.
 */
package com.oplus.location.virtual;

import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

public interface ILocationListener extends IInterface {
    void onLocationsChanged(List<Location> locations, IRemoteCallback callback) throws RemoteException;

    void onProviderStateChanged(String provider, boolean enabled) throws RemoteException;

    void onFlushComplete(int requestCode) throws RemoteException;


    /**
     * No-op implementation with a null binder, so it cannot be passed across processes.
     */
    class Default implements ILocationListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onLocationsChanged(List<Location> locations, IRemoteCallback callback) throws RemoteException {
        }

        @Override
        public void onProviderStateChanged(String provider, boolean enabled) throws RemoteException {
        }

        @Override
        public void onFlushComplete(int requestCode) throws RemoteException {
        }
    }

    abstract class Stub extends Binder implements ILocationListener {
        private static final String DESCRIPTOR = "com.oplus.location.virtual.ILocationListener";

        /**
         * onLocationsChanged is 1, onProviderStateChanged 2 and onFlushComplete 3. Proxy and
         * onTransact must use the same values.
         */
        static final int TRANSACTION_onFlushComplete = 3;
        static final int TRANSACTION_onLocationsChanged = 1;
        static final int TRANSACTION_onProviderStateChanged = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null, a same-process listener is returned directly, and any other binder is
         * wrapped in a Proxy.
         */
        public static ILocationListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof ILocationListener)) {
                return new Proxy(obj);
            }
            return (ILocationListener) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user call codes are checked against DESCRIPTOR.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_onLocationsChanged: {
                    List<Location> locations;
                    // Reads the layout ParcelListHelper.writeTypedList produces. For two locations
                    // the data is 2, 1, loc1, 1, loc2. A -1 count comes from a null list, and a 0
                    // marker comes from a null element.
                    locations = data.createTypedArrayList(Location.CREATOR);
                    // The callback binder comes right after the list, matching the order of the
                    // writes in Proxy.
                    IRemoteCallback callback = IRemoteCallback.Stub.asInterface(data.readStrongBinder());
                    onLocationsChanged(locations, callback);
                    return true;
                }

                case TRANSACTION_onProviderStateChanged: {
                    String provider;
                    provider = data.readString();
                    // Booleans travel as ints: Proxy writes 1 or 0, and any non-zero value reads
                    // as true.
                    boolean enabled = (0 != data.readInt());
                    onProviderStateChanged(provider, enabled);
                    return true;
                }

                case TRANSACTION_onFlushComplete: {
                    int requestCode;
                    requestCode = data.readInt();
                    onFlushComplete(requestCode);
                    return true;
                }

            }
            // Unknown codes are left to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ILocationListener {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onFlushComplete(int requestCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(requestCode);
                    // One way: the call returns without waiting for onFlushComplete to run.
                    remote.transact(Stub.TRANSACTION_onFlushComplete, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onLocationsChanged(List<Location> locations, IRemoteCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The list must be written before the callback, because onTransact reads it
                    // first.
                    ParcelListHelper.writeParcelList(data, locations, 0);
                    // Writes the callback's binder so the receiver can rebuild it with
                    // IRemoteCallback.Stub.asInterface.
                    data.writeStrongInterface(callback);
                    remote.transact(Stub.TRANSACTION_onLocationsChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onProviderStateChanged(String provider, boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(provider);
                    data.writeInt(enabled ? 1 : 0);
                    remote.transact(Stub.TRANSACTION_onProviderStateChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally so that the Parcel goes back to the pool even when
                    // transact throws.
                    data.recycle();
                }
            }
        }
    }

    /**
     * Writes lists in the count-then-items layout that Parcel.createTypedArrayList reads.
     */
    class ParcelListHelper {
        public static <T extends Parcelable> void writeTypedItem(Parcel out, T item, int parcelableFlags) {
            if (item != null) {
                out.writeInt(1);
                item.writeToParcel(out, parcelableFlags);
            } else {
                out.writeInt(0);
            }
        }

        public static <T extends Parcelable> void writeTypedList(
                Parcel out, List<T> list, int parcelableFlags) {
            // -1 marks a null list, as opposed to a count of 0 for an empty list.
            if (list == null) {
                out.writeInt(-1);
            } else {
                int N = list.size();
                int i = 0;
                out.writeInt(N);
                while (i < N) {
                    T parcelable = list.get(i);
                    // Each element gets a 1 marker and its body, or just 0 when the element is
                    // null.
                    writeTypedItem(out, parcelable, parcelableFlags);
                    i++;
                }
            }
        }

        /**
         * Takes a raw List so that List<Location> can be passed without a cast. Elements must
         * still be Parcelable at runtime.
         */
        public static void writeParcelList(Parcel out, List list, int parcelableFlags) {
            writeTypedList(out, list, parcelableFlags);
        }
    }
}
