/*
 * Defines a Binder interface for exchanging device records, state values, flags and byte data with
 * another process, along with the client and service plumbing for it. A caller gets an
 * ILinkManager from Stub.asInterface. In-process that is the local Stub itself; otherwise it is a
 * Proxy that flattens the arguments into a Parcel and sends them with a numbered transaction. On
 * the receiving side, Stub.onTransact reads the fields back in the same order, calls the matching
 * method and writes the reply. For methods taking a device, the reply carries the device back, and
 * the Proxy reads it into the caller's object. Default is a do-nothing implementation.
 */
package com.oplus.onet.callback;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.oplus.onet.device.ONetDevice;

/**
 * Each method below is tied to one transaction code in Proxy and onTransact: notifyEvent 1,
 * requestData 2, queryDeviceState 3, updateDevice 4, handleDevice 5, setDeviceFlag 6,
 * setDeviceState 7. Changing a code on one side without the other routes calls to the wrong
 * method.
 */
public interface ILinkManager extends IInterface {
    void setDeviceFlag(ONetDevice oNetDevice, boolean flag, Bundle bundle) throws RemoteException;

    void handleDevice(ONetDevice oNetDevice, Bundle bundle) throws RemoteException;

    void setDeviceState(ONetDevice oNetDevice, int value, Bundle bundle) throws RemoteException;

    int queryDeviceState(ONetDevice oNetDevice, int value) throws RemoteException;

    void updateDevice(ONetDevice oNetDevice, Bundle bundle) throws RemoteException;

    void notifyEvent() throws RemoteException;

    byte[] requestData(int type, int value, Bundle bundle) throws RemoteException;

    /**
     * Service-side base class: a subclass implements the interface methods, and onTransact turns
     * incoming Parcels into calls on them.
     */
    public static abstract class Stub extends Binder implements ILinkManager {
        /**
         * Client-side wrapper around a remote IBinder; every method writes the interface token
         * first so the receiving enforceInterface check can match it.
         */
        public static class Proxy implements ILinkManager {

            // Fallback used when the remote transaction is not handled
            public static ILinkManager sDefaultImpl;
            /**
             * Binder of the remote Stub; every call goes through its transact and asBinder hands
             * it back.
             */
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.oplus.onet.callback.ILinkManager
            public void notifyEvent() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.onet.callback.ILinkManager");
                    // transact returning false means the remote side did not handle code 1; only
                    // then, and only if a fallback is set, the call is repeated on getDefaultImpl.
                    // Otherwise readException rethrows any exception the remote wrote before its
                    // reply.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().notifyEvent();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.oplus.onet.callback.ILinkManager
            public byte[] requestData(int type, int value, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.onet.callback.ILinkManager");
                    data.writeInt(type);
                    data.writeInt(value);
                    // Nullable arguments are sent as a 1/0 presence int followed by the object, so
                    // onTransact can rebuild null as null; for example a null bundle writes just a
                    // single 0.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // On success the reply holds the exception header and then the byte array
                    // written by onTransact case 2, read back in that order.
                    if (this.mRemote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.createByteArray();
                    }
                    return Stub.getDefaultImpl().requestData(type, value, bundle);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.oplus.onet.callback.ILinkManager
            public int queryDeviceState(ONetDevice oNetDevice, int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.onet.callback.ILinkManager");
                    // The int written after the device must stay last, because onTransact reads it
                    // only after the device has been rebuilt.
                    if (oNetDevice != null) {
                        data.writeInt(1);
                        oNetDevice.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(value);
                    // Reply layout for code 3 is exception header, state int, then a presence int
                    // and the updated device; the state must be read before the presence flag.
                    if (this.mRemote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int result = reply.readInt();
                        // A non-zero flag means the service sent the device back, and its fields
                        // are copied into the caller's object so changes made remotely become
                        // visible locally.
                        if (reply.readInt() != 0) {
                            oNetDevice.readFromParcel(reply);
                        }
                        return result;
                    }
                    return Stub.getDefaultImpl().queryDeviceState(oNetDevice, value);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.oplus.onet.callback.ILinkManager
            public void updateDevice(ONetDevice oNetDevice, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.onet.callback.ILinkManager");
                    if (oNetDevice != null) {
                        data.writeInt(1);
                        oNetDevice.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Codes 4 to 7 return no value; the reply only carries the exception header
                    // and the optional device written back by onTransact.
                    if (this.mRemote.transact(4, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // The early return inside this branch and the one after it both end the
                        // call without touching the fallback.
                        if (reply.readInt() != 0) {
                            oNetDevice.readFromParcel(reply);
                            return;
                        }
                        return;
                    }
                    Stub.getDefaultImpl().updateDevice(oNetDevice, bundle);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.oplus.onet.callback.ILinkManager
            public void handleDevice(ONetDevice oNetDevice, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.onet.callback.ILinkManager");
                    if (oNetDevice != null) {
                        data.writeInt(1);
                        oNetDevice.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.mRemote.transact(5, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            oNetDevice.readFromParcel(reply);
                            return;
                        }
                        return;
                    }
                    Stub.getDefaultImpl().handleDevice(oNetDevice, bundle);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.oplus.onet.callback.ILinkManager
            public void setDeviceFlag(ONetDevice oNetDevice, boolean flag, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.onet.callback.ILinkManager");
                    if (oNetDevice != null) {
                        data.writeInt(1);
                        oNetDevice.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The boolean travels as an int, 1 for true and 0 for false; onTransact case 6
                    // treats any non-zero value as true.
                    data.writeInt(flag ? 1 : 0);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Field order sent here is device flag and device, boolean int, bundle flag
                    // and bundle, matching the reads in onTransact case 6.
                    if (this.mRemote.transact(6, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            oNetDevice.readFromParcel(reply);
                            return;
                        }
                        return;
                    }
                    Stub.getDefaultImpl().setDeviceFlag(oNetDevice, flag, bundle);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.oplus.onet.callback.ILinkManager
            public void setDeviceState(ONetDevice oNetDevice, int value, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.onet.callback.ILinkManager");
                    if (oNetDevice != null) {
                        data.writeInt(1);
                        oNetDevice.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The state int sits between the device and the bundle, and onTransact case 7
                    // reads it in that position.
                    data.writeInt(value);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.mRemote.transact(7, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            oNetDevice.readFromParcel(reply);
                            return;
                        }
                        return;
                    }
                    Stub.getDefaultImpl().setDeviceState(oNetDevice, value, bundle);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface on the same
            // binder return it, so asInterface skips the Proxy for callers in the same process.
            attachInterface(this, "com.oplus.onet.callback.ILinkManager");
        }

        /**
         * Fallback read by every Proxy method when transact reports the code as unhandled; a null
         * return makes the Proxy read the reply as normal instead.
         */
        public static ILinkManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * A null binder yields null, a binder whose local interface is an ILinkManager yields that
         * object directly, and anything else gets wrapped in a new Proxy.
         */
        public static ILinkManager asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.oplus.onet.callback.ILinkManager");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof ILinkManager)) ? new Proxy(iBinder) : (ILinkManager) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is the interface transaction: answer with the descriptor
            if (code != 1598968902) {
                // Start both arguments as null so an absent presence flag leaves the method called
                // with null.
                ONetDevice oNetDevice = null;
                Bundle bundle = null;
                // Code 1 has no arguments and is handled in the else branch below; codes 2 to 7 go
                // through the switch.
                if (code != 1) {
                    switch (code) {
                        case 2:
                            data.enforceInterface("com.oplus.onet.callback.ILinkManager");
                            int type = data.readInt();
                            int value = data.readInt();
                            // Presence int written by the Proxy: zero keeps bundle null, non-zero
                            // means a Bundle follows.
                            if (data.readInt() != 0) {
                                bundle = Bundle.CREATOR.createFromParcel(data);
                            }
                            byte[] result = requestData(type, value, bundle);
                            reply.writeNoException();
                            reply.writeByteArray(result);
                            return true;
                        case 3:
                            data.enforceInterface("com.oplus.onet.callback.ILinkManager");
                            if (data.readInt() != 0) {
                                oNetDevice = ONetDevice.CREATOR.createFromParcel(data);
                            }
                            // The int argument is read as the call's argument, after the device,
                            // which keeps the Parcel read order equal to the write order in the
                            // Proxy.
                            int state = queryDeviceState(oNetDevice, data.readInt());
                            reply.writeNoException();
                            reply.writeInt(state);
                            // The possibly modified device is written back after the state, giving
                            // the layout the Proxy reads: state, presence int, device.
                            if (oNetDevice != null) {
                                reply.writeInt(1);
                                // Flag 1 is the Parcelable return-value flag, marking the object
                                // as being written as a result rather than an argument.
                                oNetDevice.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case 4:
                            data.enforceInterface("com.oplus.onet.callback.ILinkManager");
                            if (data.readInt() != 0) {
                                oNetDevice = ONetDevice.CREATOR.createFromParcel(data);
                            }
                            if (data.readInt() != 0) {
                                bundle = Bundle.CREATOR.createFromParcel(data);
                            }
                            // The device is passed in for updateDevice to modify, and is sent back
                            // below so the caller's copy picks up the changes.
                            updateDevice(oNetDevice, bundle);
                            reply.writeNoException();
                            if (oNetDevice != null) {
                                reply.writeInt(1);
                                oNetDevice.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case 5:
                            data.enforceInterface("com.oplus.onet.callback.ILinkManager");
                            if (data.readInt() != 0) {
                                oNetDevice = ONetDevice.CREATOR.createFromParcel(data);
                            }
                            if (data.readInt() != 0) {
                                bundle = Bundle.CREATOR.createFromParcel(data);
                            }
                            handleDevice(oNetDevice, bundle);
                            reply.writeNoException();
                            if (oNetDevice != null) {
                                reply.writeInt(1);
                                oNetDevice.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case 6:
                            data.enforceInterface("com.oplus.onet.callback.ILinkManager");
                            if (data.readInt() != 0) {
                                oNetDevice = ONetDevice.CREATOR.createFromParcel(data);
                            }
                            // Any non-zero int counts as true, so a boolean sent as 1 or any other
                            // non-zero value reads as true.
                            boolean flag = data.readInt() != 0;
                            if (data.readInt() != 0) {
                                bundle = Bundle.CREATOR.createFromParcel(data);
                            }
                            setDeviceFlag(oNetDevice, flag, bundle);
                            reply.writeNoException();
                            if (oNetDevice != null) {
                                reply.writeInt(1);
                                oNetDevice.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case 7:
                            data.enforceInterface("com.oplus.onet.callback.ILinkManager");
                            if (data.readInt() != 0) {
                                oNetDevice = ONetDevice.CREATOR.createFromParcel(data);
                            }
                            // Read into a local before the bundle so the int comes off the Parcel
                            // in its written position, between device and bundle.
                            int newState = data.readInt();
                            if (data.readInt() != 0) {
                                bundle = Bundle.CREATOR.createFromParcel(data);
                            }
                            setDeviceState(oNetDevice, newState, bundle);
                            reply.writeNoException();
                            if (oNetDevice != null) {
                                reply.writeInt(1);
                                oNetDevice.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        // Unknown codes go to Binder's own handling, which is where transactions
                        // with codes this interface doesn't define end up.
                        default:
                            return super.onTransact(code, data, reply, flags);
                    }
                } else {
                    // The token must still be checked for code 1 even with no arguments, so a
                    // caller using another descriptor is rejected before notifyEvent runs.
                    data.enforceInterface("com.oplus.onet.callback.ILinkManager");
                    notifyEvent();
                    reply.writeNoException();
                    return true;
                }
            } else {
                // Only the descriptor string is written here, with no exception header and no
                // enforceInterface call.
                reply.writeString("com.oplus.onet.callback.ILinkManager");
                return true;
            }
        }
    }

    /**
     * No-op implementation: void methods do nothing, queryDeviceState returns 0, and requestData
     * and asBinder return null, so a caller must handle a null byte array.
     */
    class Default implements ILinkManager {
        @Override
        public void setDeviceFlag(ONetDevice oNetDevice, boolean flag, Bundle bundle) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void handleDevice(ONetDevice oNetDevice, Bundle bundle) throws RemoteException {
        }

        @Override
        public void setDeviceState(ONetDevice oNetDevice, int value, Bundle bundle) throws RemoteException {
        }

        @Override
        public int queryDeviceState(ONetDevice oNetDevice, int value) throws RemoteException {
            // A fixed 0 whatever the device or int passed in.
            return 0;
        }

        @Override
        public void updateDevice(ONetDevice oNetDevice, Bundle bundle) throws RemoteException {
        }

        @Override
        public void notifyEvent() throws RemoteException {
        }

        @Override
        public byte[] requestData(int type, int value, Bundle bundle) throws RemoteException {
            // Null, not an empty array, so callers of the fallback must check for null before
            // reading a length.
            return null;
        }
    }
}
