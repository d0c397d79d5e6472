/*
 * Defines a Binder interface for a service that reports its version, lists holders, sets a debug
 * mode, reports running and activity state, attaches holders and manages callbacks. Stub sits on
 * the receiving side: onTransact checks the interface token, switches on the transaction code, and
 * writes a no-exception marker before any result. Proxy sits on the calling side: each method
 * writes the token and its arguments in the order Stub reads them, sends a blocking transaction
 * and decodes the reply. Both sides must share the code numbering in the Stub switch. Default
 * returns fixed values and makes no IPC.
 */
package com.oplus.ocs.vdm.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.oplus.ocs.vdm.bean.VirtualDeviceHolder;

/**
 * Transaction codes come from the Stub switch, not from declaration order: getVersion 1,
 * setDebugMode 2, registerCallback 3, unregisterCallback 4, isHolderActive 5, isDeviceActive 6,
 * getHolders 7, attachHolder 8, isRunning 9.
 */
public interface IVDCService extends IInterface {
    /**
     * The boolean crosses the wire as 1 or 0, written ahead of the holder binder, and the int
     * result comes back unchanged.
     */
    int attachHolder(boolean enabled, IBinder holder) throws RemoteException;

    String getVersion() throws RemoteException;
    VirtualDeviceHolder[] getHolders() throws RemoteException;
    boolean setDebugMode(boolean enabled) throws RemoteException;
    boolean isRunning() throws RemoteException;
    /**
     * flags is forwarded as-is after the callback binder; a null callback is sent as a null
     * binder.
     */
    void registerCallback(IVDCServiceCallback callback, int flags) throws RemoteException;
    void unregisterCallback(IVDCServiceCallback callback) throws RemoteException;

    boolean isHolderActive(long holderId) throws RemoteException;
    boolean isDeviceActive(long deviceId) throws RemoteException;

    /**
     * Receiving-side base class; a subclass implements the interface methods and onTransact calls
     * them for each incoming transaction.
     */
    abstract class Stub extends Binder implements IVDCService {
        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface return it
            // directly, so a caller in the same process gets the object itself instead of a proxy.
            this.attachInterface(this, "com.oplus.ocs.vdm.api.IVDCService");
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes in the user range 1 to 16777215 (FIRST_CALL_TRANSACTION to
            // LAST_CALL_TRANSACTION) must carry this interface's token; enforceInterface throws
            // SecurityException on a mismatch, so no argument is read from a foreign parcel.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.oplus.ocs.vdm.api.IVDCService");
            }

            // 1598968902 is IBinder.INTERFACE_TRANSACTION, which asks for the descriptor; it is
            // answered here without a token check.
            if (code == 1598968902) {
                reply.writeString("com.oplus.ocs.vdm.api.IVDCService");
                return true;
            } else {
                switch (code) {
                    case 1:
                        String version = this.getVersion();
                        reply.writeNoException();
                        reply.writeString(version);
                        break;
                    case 2:
                        // The parameter code is reused to hold the incoming flag, which arrives as
                        // an int; any nonzero value counts as true, not just 1.
                        code = data.readInt();
                        boolean value = false;
                        if (code != 0) {
                            value = true;
                        }

                        // The service's answer replaces the request value and is written back as 1
                        // or 0, which Proxy.setDebugMode turns back into a boolean with != 0.
                        value = this.setDebugMode(value);
                        reply.writeNoException();


                        reply.writeInt(value ? 1 : 0);
                        break;
                    case 3:
                        // The binder is read before the int, the order Proxy.registerCallback
                        // writes them; asInterface yields null for a null binder.
                        this.registerCallback(IVDCServiceCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                        reply.writeNoException();
                        break;
                    case 4:
                        this.unregisterCallback(IVDCServiceCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        break;
                    case 5:
                        // The long id is the only argument, and the boolean result travels as 1 or
                        // 0.
                        value = isHolderActive(data.readLong());
                        reply.writeNoException();
                        reply.writeInt(value ? 1 : 0);
                        break;
                    case 6:
                        value = isDeviceActive(data.readLong());
                        reply.writeNoException();
                        reply.writeInt(value ? 1 : 0);
                        break;
                    case 7:
                        VirtualDeviceHolder[] holders = this.getHolders();
                        reply.writeNoException();
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE; a null array is
                        // written as length -1 and comes back as null from createTypedArray.
                        reply.writeTypedArray(holders, 1);
                        break;
                    case 8:
                        code = data.readInt();
                        boolean attach = false;
                        if (code != 0) {
                            attach = true;
                        }

                        // The int flag has to be read before the binder because Proxy.attachHolder
                        // writes it first; code is then overwritten with the service's int result.
                        code = this.attachHolder(attach, data.readStrongBinder());
                        reply.writeNoException();
                        reply.writeInt(code);
                        break;
                    case 9:
                        value = this.isRunning();
                        reply.writeNoException();
                        reply.writeInt(value ? 1 : 0);
                        break;
                    default:
                        // Other codes go to Binder.onTransact, which handles standard system codes
                        // such as dump and returns false for the rest.
                        return super.onTransact(code, data, reply, flags);
                }

                // Returning true reports that the code was handled and that reply holds the
                // result.
                return true;
            }
        }

        /**
         * remote has no constructor parameter, so it must be assigned before any call; every
         * method dereferences it.
         */
        public static class Proxy implements IVDCService {
            public IBinder remote;

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Every Proxy method follows this pattern: obtain request and reply parcels, write the
             * token Stub enforces, transact with flags 0 so the call waits for the reply, let
             * readException rethrow any exception the service reported, and recycle both parcels
             * in finally even when the call throws.
             */
            @Override
            public String getVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.oplus.ocs.vdm.api.IVDCService");
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The flag goes out as 1 or 0, and the reply int is compared with 0; for example a
             * reply of 1 yields true.
             */
            @Override
            public boolean setDebugMode(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.oplus.ocs.vdm.api.IVDCService");
                    data.writeInt(enabled ? 1 : 0);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A null callback is sent as a null binder and is not dereferenced; flags follows the
             * binder, matching the Stub's read order.
             */
            @Override
            public void registerCallback(IVDCServiceCallback callback, int flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.oplus.ocs.vdm.api.IVDCService");
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    data.writeInt(flags);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterCallback(IVDCServiceCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.oplus.ocs.vdm.api.IVDCService");
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isHolderActive(long holderId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.oplus.ocs.vdm.api.IVDCService");
                    data.writeLong(holderId);
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isDeviceActive(long deviceId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.oplus.ocs.vdm.api.IVDCService");
                    data.writeLong(deviceId);
                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * createTypedArray rebuilds each holder through VirtualDeviceHolder.CREATOR and
             * returns null when the service sent a null array.
             */
            @Override
            public VirtualDeviceHolder[] getHolders() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.oplus.ocs.vdm.api.IVDCService");
                    this.remote.transact(7, data, reply, 0);
                    reply.readException();
                    return reply.createTypedArray(VirtualDeviceHolder.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The flag is written before the binder because the Stub's case 8 reads them in that
             * order; the holder binder may be null.
             */
            @Override
            public int attachHolder(boolean enabled, IBinder holder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.oplus.ocs.vdm.api.IVDCService");
                    data.writeInt(enabled ? 1 : 0);
                    data.writeStrongBinder(holder);
                    this.remote.transact(8, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isRunning() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.oplus.ocs.vdm.api.IVDCService");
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

    /**
     * Fallback implementation with no IPC: queries answer false, 0, null or an empty array, the
     * callback methods do nothing, and asBinder returns null.
     */
    public static class Default implements IVDCService {
        public Default() {
        }

        public IBinder asBinder() {
            return null;
        }

        @Override
        public boolean isRunning() throws RemoteException {
            return false;
        }

        @Override
        public VirtualDeviceHolder[] getHolders() throws RemoteException {
            // The array is empty rather than null, so callers can iterate over it without a null
            // check.
            return new VirtualDeviceHolder[0];
        }

        @Override
        public int attachHolder(boolean enabled, IBinder holder) throws RemoteException {
            return 0;
        }

        @Override
        public String getVersion() throws RemoteException {
            return null;
        }

        @Override
        public boolean setDebugMode(boolean enabled) throws RemoteException {
            return false;
        }

        @Override
        public void registerCallback(IVDCServiceCallback callback, int flags) throws RemoteException {

        }

        @Override
        public void unregisterCallback(IVDCServiceCallback callback) throws RemoteException {

        }

        @Override
        public boolean isHolderActive(long holderId) throws RemoteException {
            return false;
        }

        @Override
        public boolean isDeviceActive(long deviceId) throws RemoteException {
            return false;
        }
    }
}
