/*
 * Defines a Binder interface for GNSS status events (started, stopped, first fix and status
 * updates) passed one way between processes. Proxy writes each call into a Parcel with its own
 * transaction code and sends it without waiting. Stub.onTransact switches on that code, reads the
 * arguments in the same order and calls the matching method. GnssStatus crosses as a nullable
 * Parcelable through ParcelHelper. Both sides must use the same codes and encoding.
 */
package com.oplus.location.virtual;

import android.location.GnssStatus;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IGnssStatusListener extends IInterface {
    void onFirstFix(int ttff) throws RemoteException;

    void onStarted() throws RemoteException;

    void onStatusChanged(GnssStatus status) throws RemoteException;

    void onStopped() throws RemoteException;

    /**
     * A no-op implementation with a null binder, usable as a placeholder listener inside one
     * process.
     */
    class Default implements IGnssStatusListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onFirstFix(int ttff) throws RemoteException {
        }

        @Override
        public void onStarted() throws RemoteException {
        }

        @Override
        public void onStatusChanged(GnssStatus status) throws RemoteException {
        }

        @Override
        public void onStopped() throws RemoteException {
        }
    }

    abstract class Stub extends Binder implements IGnssStatusListener {
        private static final String DESCRIPTOR = "com.oplus.location.virtual.IGnssStatusListener";

        /**
         * The codes do not follow declaration order: onStarted is 1, onStopped 2, onFirstFix 3 and
         * onStatusChanged 4. Proxy and onTransact both use these constants, so they have to stay
         * in step.
         */
        static final int TRANSACTION_onFirstFix = 3;
        static final int TRANSACTION_onStarted = 1;
        static final int TRANSACTION_onStatusChanged = 4;
        static final int TRANSACTION_onStopped = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Yields null for null, the local listener when the binder belongs to this process, and a
         * Proxy in any other case.
         */
        public static IGnssStatusListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IGnssStatusListener)) {
                return new Proxy(obj);
            }
            return (IGnssStatusListener) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The interface-token check applies only to user call codes. INTERFACE_TRANSACTION is
            // answered without a token.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                // onStarted and onStopped carry no arguments, so only the header token is read for
                // them.
                case TRANSACTION_onStarted: {
                    onStarted();
                    return true;
                }

                case TRANSACTION_onStopped: {
                    onStopped();
                    return true;
                }

                case TRANSACTION_onFirstFix: {
                    int ttff = data.readInt();
                    onFirstFix(ttff);
                    return true;
                }

                case TRANSACTION_onStatusChanged: {
                    // Matches ParcelHelper.writeParcelable in Proxy. A leading 0 yields a null
                    // status, and any other int is followed by the GnssStatus body.
                    GnssStatus status = (GnssStatus) ParcelHelper.readParcelable(data, GnssStatus.CREATOR);
                    onStatusChanged(status);
                    return true;
                }

            }
            // Codes outside this interface go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IGnssStatusListener {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Like every method here, this is one way: there is no reply Parcel, and the call
             * returns without waiting for the receiver.
             */
            @Override
            public void onFirstFix(int ttff) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(ttff);
                    remote.transact(Stub.TRANSACTION_onFirstFix, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onStarted() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_onStarted, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onStatusChanged(GnssStatus status) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags of 0 are passed to writeToParcel. A null status is still sent, as a
                    // single 0 marker.
                    ParcelHelper.writeParcelable(data, status, 0);
                    remote.transact(Stub.TRANSACTION_onStatusChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onStopped() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_onStopped, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally, so the pooled Parcel is released even if transact
                    // throws.
                    data.recycle();
                }
            }
        }
    }

    /**
     * Encodes a nullable Parcelable as an int marker and then the body. For example, a status is
     * written as 1 followed by its fields, and null as just 0. The reader checks the marker for
     * non-zero and calls creator.createFromParcel only in that case.
     */
    class ParcelHelper {
        public static <T> T readNullableParcelable(Parcel in, Parcelable.Creator<T> creator) {
            boolean notNull = in.readInt() != 0;
            return notNull ? creator.createFromParcel(in) : null;
        }

        public static <T extends Parcelable> void writeNullableParcelable(Parcel out, T p, int parcelableFlags) {
            if (p != null) {
                out.writeInt(1);
                p.writeToParcel(out, parcelableFlags);
            } else {
                out.writeInt(0);
            }
        }

        /**
         * Takes a raw Creator and returns Object, so the caller must cast, as onTransact does to
         * GnssStatus.
         */
        public static Object readParcelable(Parcel in, Parcelable.Creator creator) {
            return readNullableParcelable(in, creator);
        }

        public static void writeParcelable(Parcel out, Parcelable p, int parcelableFlags) {
            writeNullableParcelable(out, p, parcelableFlags);
        }
    }
}
