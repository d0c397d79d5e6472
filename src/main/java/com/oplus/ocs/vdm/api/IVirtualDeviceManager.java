/*
 * Defines a Binder interface for managing virtual devices: listing holders and devices, destroying
 * or releasing devices by id, pushing a config map, querying holders by type, and registering
 * holder callbacks. Stub decodes each call on the receiving side and Proxy encodes it on the
 * calling side, with arguments in matching order under codes 1 to 8. Every operation except the
 * two array queries returns an int status, and queryHolders also fills a list supplied by the
 * caller from the reply. Default answers -1 or empty arrays without IPC.
 */
package com.oplus.ocs.vdm.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.oplus.ocs.vdm.bean.VirtualDevice;
import com.oplus.ocs.vdm.bean.VirtualDeviceHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Here the codes follow declaration order, from getHolders as 1 through unregisterHolderCallback
 * as 8.
 */
public interface IVirtualDeviceManager  extends IInterface {

    VirtualDeviceHolder[] getHolders() throws RemoteException;

    /**
     * Sent as a long followed by an int, the order the Stub reads them.
     */
    VirtualDevice[] getDevices(long id, int type) throws RemoteException;

    int destroyDevices(long[] deviceIds) throws RemoteException;

    int releaseDevices(long[] deviceIds) throws RemoteException;

    /**
     * The map goes through Parcel.writeMap, so its keys and values must be types Parcel can write;
     * the Stub receives it as a HashMap.
     */
    int updateConfig(Map config) throws RemoteException;

    /**
     * result is an out parameter; across IPC it is filled from the reply, and the int return is a
     * separate status.
     */
    int queryHolders(int[] types, List result) throws RemoteException;

    int registerHolderCallback(IVirtualDeviceHolderCallback callback) throws RemoteException;

    int unregisterHolderCallback(IVirtualDeviceHolderCallback callback)
            throws RemoteException;

    /**
     * Receiving-side base class; a subclass supplies the eight operations and onTransact routes
     * each code to one of them.
     */
    abstract class Stub extends Binder implements IVirtualDeviceManager {
        public Stub() {
            this.attachInterface(this, "com.oplus.ocs.vdm.api.IVirtualDeviceManager");
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // For user-range codes the parcel must start with this interface's token, or
            // enforceInterface throws SecurityException before any argument is read.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.oplus.ocs.vdm.api.IVirtualDeviceManager");
            }

            // Descriptor query (IBinder.INTERFACE_TRANSACTION), answered with the interface name.
            if (code == 1598968902) {
                reply.writeString("com.oplus.ocs.vdm.api.IVirtualDeviceManager");
                return true;
            } else {
                switch (code) {
                    case 1:
                        VirtualDeviceHolder[] holders = this.getHolders();
                        reply.writeNoException();
                        reply.writeTypedArray(holders, 1);
                        break;
                    case 2:
                        // The long is read before the int, matching Proxy.getDevices.
                        VirtualDevice[] devices = this.getDevices(data.readLong(), data.readInt());
                        reply.writeNoException();
                        // Flag 1 marks the devices as a return value; a null array is sent as
                        // length -1.
                        reply.writeTypedArray(devices, 1);
                        break;
                    case 3:
                        // createLongArray returns null when the Proxy sent a null array, so an
                        // implementation can receive null rather than an empty array.
                        code = this.destroyDevices(data.createLongArray());
                        reply.writeNoException();
                        reply.writeInt(code);
                        break;
                    case 4:
                        code = this.releaseDevices(data.createLongArray());
                        reply.writeNoException();
                        reply.writeInt(code);
                        break;
                    case 5:
                        // readHashMap resolves class names in the map with this Stub class's
                        // loader and builds a new HashMap; the caller's map object itself never
                        // arrives here.
                        code = this.updateConfig(data.readHashMap(this.getClass().getClassLoader()));
                        reply.writeNoException();
                        reply.writeInt(code);
                        break;
                    case 6:
                        int[] types = data.createIntArray();
                        // The Stub supplies a new empty list for the implementation to fill; only
                        // its contents are sent back.
                        ArrayList result = new ArrayList();
                        code = this.queryHolders(types, result);
                        reply.writeNoException();
                        // The status is written before the list, the order Proxy.queryHolders
                        // reads them.
                        reply.writeInt(code);
                        reply.writeList(result);
                        break;
                    case 7:
                        code = this.registerHolderCallback(IVirtualDeviceHolderCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        reply.writeInt(code);
                        break;
                    case 8:
                        code = this.unregisterHolderCallback(IVirtualDeviceHolderCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        reply.writeInt(code);
                        break;
                    default:
                        // Other codes go to Binder.onTransact.
                        return super.onTransact(code, data, reply, flags);
                }

                return true;
            }
        }

        /**
         * remote is not set by any constructor and must be assigned before any call, since every
         * method dereferences it.
         */
        public static class Proxy implements IVirtualDeviceManager {
            public IBinder remote;

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Each method obtains two parcels, writes the token, makes a blocking transaction with
             * flags 0, rethrows any remote exception through readException, and recycles both
             * parcels in finally.
             */
            @Override
            public VirtualDeviceHolder[] getHolders() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.oplus.ocs.vdm.api.IVirtualDeviceManager");
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.createTypedArray(VirtualDeviceHolder.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns null if the service sent a null array; otherwise each device is rebuilt
             * through VirtualDevice.CREATOR.
             */
            @Override
            public VirtualDevice[] getDevices(long id, int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.oplus.ocs.vdm.api.IVirtualDeviceManager");
                    data.writeLong(id);
                    data.writeInt(type);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.createTypedArray(VirtualDevice.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A null array travels as length -1; the returned int is the implementation's status.
             */
            @Override
            public int destroyDevices(long[] deviceIds) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.oplus.ocs.vdm.api.IVirtualDeviceManager");
                    data.writeLongArray(deviceIds);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int releaseDevices(long[] deviceIds) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.oplus.ocs.vdm.api.IVirtualDeviceManager");
                    data.writeLongArray(deviceIds);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * writeMap encodes each entry by its type; a value Parcel cannot write makes the call
             * throw before the transaction is sent.
             */
            @Override
            public int updateConfig(Map config) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.oplus.ocs.vdm.api.IVirtualDeviceManager");
                    data.writeMap(config);
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The status is read first, then readList appends the returned elements to result, so
             * items already in the list stay. For example, an empty list and a reply of status 0
             * with two holders leaves result holding two entries and returns 0. This Proxy class's
             * loader resolves the element types.
             */
            @Override
            public int queryHolders(int[] types, List result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.oplus.ocs.vdm.api.IVirtualDeviceManager");
                    data.writeIntArray(types);
                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                    int status = reply.readInt();
                    reply.readList(result, this.getClass().getClassLoader());
                    return status;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A null callback is sent as a null binder, which the Stub turns back into null
             * through asInterface.
             */
            @Override
            public int registerHolderCallback(IVirtualDeviceHolderCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.oplus.ocs.vdm.api.IVirtualDeviceManager");
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(7, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int unregisterHolderCallback(IVirtualDeviceHolderCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.oplus.ocs.vdm.api.IVirtualDeviceManager");
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(8, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Fallback with no IPC: every status method returns -1 and each array query returns an empty
     * array.
     */
    public static class Default implements IVirtualDeviceManager {
        public Default() {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public VirtualDeviceHolder[] getHolders() throws RemoteException {
            return new VirtualDeviceHolder[0];
        }

        @Override
        public VirtualDevice[] getDevices(long id, int type) throws RemoteException {
            return new VirtualDevice[0];
        }

        @Override
        public int destroyDevices(long[] appDeviceId) throws RemoteException {
            return -1;
        }

        @Override
        public int releaseDevices(long[] appDeviceId) throws RemoteException {
            return -1;
        }

        @Override
        public int updateConfig(Map config) throws RemoteException {
            return -1;
        }

        /**
         * Leaves the list untouched and returns -1.
         */
        @Override
        public int queryHolders(int[] type, List list) throws RemoteException {
            return -1;
        }

        @Override
        public int registerHolderCallback(IVirtualDeviceHolderCallback callback) throws RemoteException {
            return -1;
        }

        @Override
        public int unregisterHolderCallback(IVirtualDeviceHolderCallback callback) throws RemoteException {
            return -1;
        }
    }
}
