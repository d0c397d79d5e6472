/*
 * Defines a Binder interface with two synchronous calls that switch share mode and sharing on or
 * off in another process. Unlike the one-way listeners, Proxy sends each call with flags 0 and a
 * reply Parcel, so the caller blocks until the receiver's method has run. Stub writes
 * writeNoException into the reply once the call returns, and Proxy reads it with readException.
 */
package com.oplus.location.virtual;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILocationShareModeListener extends IInterface {
    void setShareModeEnabled(boolean enabled) throws RemoteException;

    void setSharingEnabled(boolean enabled) throws RemoteException;

    abstract class Stub extends Binder implements ILocationShareModeListener {
        private static final String DESCRIPTOR = "com.oplus.location.virtual.ILocationShareModeListener";

        /**
         * setSharingEnabled is 1 and setShareModeEnabled is 2. Both sides must use the same
         * values.
         */
        static final int TRANSACTION_setShareModeEnabled = 2;
        static final int TRANSACTION_setSharingEnabled = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Gives null for null, the local listener within the same process, and otherwise a Proxy.
         */
        public static ILocationShareModeListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof ILocationShareModeListener)) {
                return new Proxy(obj);
            }
            return (ILocationShareModeListener) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_setSharingEnabled: {
                    // The boolean arrives as an int, and any non-zero value means true.
                    boolean enabled = (0 != data.readInt());
                    setSharingEnabled(enabled);
                    // Writes the reply header that Proxy's readException expects. It is written
                    // only after setSharingEnabled returns.
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_setShareModeEnabled: {
                    boolean enabled = (0 != data.readInt());
                    setShareModeEnabled(enabled);
                    reply.writeNoException();
                    return true;
                }

            }
            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ILocationShareModeListener {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void setShareModeEnabled(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(enabled ? 1 : 0);
                    // Flags of 0 make this a blocking call that waits for the reply, unlike the
                    // FLAG_ONEWAY calls of the listener interfaces.
                    remote.transact(Stub.TRANSACTION_setShareModeEnabled, data, reply, 0);
                    // Reads the header written by Stub's writeNoException before the method
                    // returns.
                    reply.readException();
                } finally {
                    // Both Parcels are recycled in finally, including when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setSharingEnabled(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(enabled ? 1 : 0);
                    remote.transact(Stub.TRANSACTION_setSharingEnabled, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation with a null binder, for use within one process.
     */
    class Default implements ILocationShareModeListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void setShareModeEnabled(boolean enabled) throws RemoteException {
        }

        @Override
        public void setSharingEnabled(boolean enabled) throws RemoteException {
        }
    }
}
