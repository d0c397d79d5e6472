/*
 * Defines a Binder interface that sends timestamped NMEA sentences from one process to another.
 * Proxy writes the arguments into a Parcel and fires a one-way transaction. Stub.onTransact reads
 * them back in the same order and calls onNmeaReceived on the receiving object. asInterface
 * chooses between the local object and a Proxy. Default is a no-op implementation.
 */
package com.oplus.location.virtual;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IGnssNmeaListener extends IInterface {
    void onNmeaReceived(long timestamp, String nmea) throws RemoteException;


    /**
     * Does nothing on every call, and asBinder returns null, so this implementation cannot be sent
     * over Binder.
     */
    class Default implements IGnssNmeaListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onNmeaReceived(long timestamp, String nmea) throws RemoteException {
        }
    }

    abstract class Stub extends Binder implements IGnssNmeaListener {
        private static final String DESCRIPTOR = "com.oplus.location.virtual.IGnssNmeaListener";

        /**
         * Proxy and onTransact must agree on this code. Changing it on only one side makes calls
         * fall through to super.onTransact.
         */
        static final int TRANSACTION_onNmeaReceived = 1;

        public Stub() {
            // Registers this object under DESCRIPTOR, so that queryLocalInterface on the same
            // process's binder returns it directly.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for null. When the binder lives in this process and gives back a local
         * IGnssNmeaListener, that object is used with no marshalling. Otherwise the binder is
         * wrapped in a Proxy.
         */
        public static IGnssNmeaListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IGnssNmeaListener)) {
                return new Proxy(obj);
            }
            return (IGnssNmeaListener) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user call codes carry an interface token to check. System codes such as
            // INTERFACE_TRANSACTION skip the check.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_onNmeaReceived: {
                    // The read order must match Proxy's write order, long then String, or the
                    // fields are decoded wrongly.
                    long timestamp = data.readLong();
                    String nmea = data.readString();
                    onNmeaReceived(timestamp, nmea);
                    return true;
                }

            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IGnssNmeaListener {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onNmeaReceived(long timestamp, String nmea) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(timestamp);
                    data.writeString(nmea);
                    // FLAG_ONEWAY with a null reply means the caller does not wait for the
                    // receiver to run onNmeaReceived.
                    remote.transact(Stub.TRANSACTION_onNmeaReceived, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the Parcel to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }
        }
    }
}
