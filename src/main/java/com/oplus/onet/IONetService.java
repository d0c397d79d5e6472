package com.oplus.onet;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.oplus.onet.callback.IAbilityCallback;
import com.oplus.onet.callback.ILinkManager;
import com.oplus.onet.device.ONetDevice;
import com.oplus.onet.link.ONetConnectOption;

import java.util.List;

/**
 * Binder contract of the ONet system service, as the client calls it: setLinkManager 1,
 * listDevices 2, connect 3, disconnect 4, reset 5, and as the extended service forwards to it:
 * verifySignature 6, checkPermission 7, invokeAbility 8, getPriority 9, getConfigString 10,
 * getDevicesByFilter 11, getDevicesWithOptions 12, registerAbilityCallback 13. Proxy and Stub
 * write and read each call's fields in the same order.
 */
public interface IONetService extends IInterface {
    String DESCRIPTOR = "com.oplus.onet.IONetService";

    void setLinkManager(ILinkManager linkManager) throws RemoteException;

    List<ONetDevice> listDevices(Bundle bundle) throws RemoteException;

    void connect(ONetDevice oNetDevice, ONetConnectOption oNetConnectOption) throws RemoteException;

    void disconnect(ONetDevice oNetDevice, ONetConnectOption oNetConnectOption) throws RemoteException;

    void reset() throws RemoteException;

    boolean verifySignature(byte[] sign, String packageName, int userId) throws RemoteException;

    boolean checkPermission(String packageName, int userId) throws RemoteException;

    Bundle invokeAbility(String packageName, String abilityName, String esType, Bundle params) throws RemoteException;

    int getPriority(String packageName, int userId) throws RemoteException;

    String getConfigString(Bundle options) throws RemoteException;

    List<ONetDevice> getDevicesByFilter(int ability, List<String> topics, Bundle options) throws RemoteException;

    List<ONetDevice> getDevicesWithOptions(int ability, Bundle options) throws RemoteException;

    void registerAbilityCallback(IAbilityCallback callback) throws RemoteException;

    public static abstract class Stub extends Binder implements IONetService {
        public static class Proxy implements IONetService {
            public static IONetService sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void setLinkManager(ILinkManager linkManager) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(linkManager != null ? linkManager.asBinder() : null);
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setLinkManager(linkManager);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<ONetDevice> listDevices(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.mRemote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.createTypedArrayList(ONetDevice.CREATOR);
                    }
                    return Stub.getDefaultImpl().listDevices(bundle);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void connect(ONetDevice oNetDevice, ONetConnectOption oNetConnectOption) throws RemoteException {
                transactLink(3, oNetDevice, oNetConnectOption);
            }

            @Override
            public void disconnect(ONetDevice oNetDevice, ONetConnectOption oNetConnectOption) throws RemoteException {
                transactLink(4, oNetDevice, oNetConnectOption);
            }

            /**
             * connect and disconnect carry the same fields: device, then option, each after its
             * presence int.
             */
            private void transactLink(int code, ONetDevice oNetDevice, ONetConnectOption oNetConnectOption) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeTypedObject(oNetDevice, 0);
                    data.writeTypedObject(oNetConnectOption, 0);
                    if (this.mRemote.transact(code, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else if (code == 3) {
                        Stub.getDefaultImpl().connect(oNetDevice, oNetConnectOption);
                    } else {
                        Stub.getDefaultImpl().disconnect(oNetDevice, oNetConnectOption);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void reset() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(5, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().reset();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean verifySignature(byte[] sign, String packageName, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(sign);
                    data.writeString(packageName);
                    data.writeInt(userId);
                    if (this.mRemote.transact(6, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0;
                    }
                    return Stub.getDefaultImpl().verifySignature(sign, packageName, userId);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean checkPermission(String packageName, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeInt(userId);
                    if (this.mRemote.transact(7, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0;
                    }
                    return Stub.getDefaultImpl().checkPermission(packageName, userId);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle invokeAbility(String packageName, String abilityName, String esType, Bundle params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeString(abilityName);
                    data.writeString(esType);
                    data.writeTypedObject(params, 0);
                    if (this.mRemote.transact(8, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readTypedObject(Bundle.CREATOR);
                    }
                    return Stub.getDefaultImpl().invokeAbility(packageName, abilityName, esType, params);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getPriority(String packageName, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeInt(userId);
                    if (this.mRemote.transact(9, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().getPriority(packageName, userId);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getConfigString(Bundle options) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeTypedObject(options, 0);
                    if (this.mRemote.transact(10, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().getConfigString(options);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<ONetDevice> getDevicesByFilter(int ability, List<String> topics, Bundle options) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(ability);
                    data.writeStringList(topics);
                    data.writeTypedObject(options, 0);
                    if (this.mRemote.transact(11, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.createTypedArrayList(ONetDevice.CREATOR);
                    }
                    return Stub.getDefaultImpl().getDevicesByFilter(ability, topics, options);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<ONetDevice> getDevicesWithOptions(int ability, Bundle options) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(ability);
                    data.writeTypedObject(options, 0);
                    if (this.mRemote.transact(12, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.createTypedArrayList(ONetDevice.CREATOR);
                    }
                    return Stub.getDefaultImpl().getDevicesWithOptions(ability, options);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerAbilityCallback(IAbilityCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.mRemote.transact(13, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().registerAbilityCallback(callback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IONetService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static IONetService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (queryLocalInterface instanceof IONetService) ? (IONetService) queryLocalInterface : new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    setLinkManager(ILinkManager.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    List<ONetDevice> devices = listDevices(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    reply.writeTypedList(devices);
                    return true;
                case 3:
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    ONetDevice oNetDevice = data.readTypedObject(ONetDevice.CREATOR);
                    ONetConnectOption option = data.readTypedObject(ONetConnectOption.CREATOR);
                    if (code == 3) {
                        connect(oNetDevice, option);
                    } else {
                        disconnect(oNetDevice, option);
                    }
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    reset();
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    boolean verified = verifySignature(data.createByteArray(), data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(verified ? 1 : 0);
                    return true;
                case 7:
                    data.enforceInterface(DESCRIPTOR);
                    boolean permitted = checkPermission(data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(permitted ? 1 : 0);
                    return true;
                case 8:
                    data.enforceInterface(DESCRIPTOR);
                    Bundle result = invokeAbility(data.readString(), data.readString(), data.readString(), data.readTypedObject(Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeTypedObject(result, 1);
                    return true;
                case 9:
                    data.enforceInterface(DESCRIPTOR);
                    int priority = getPriority(data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(priority);
                    return true;
                case 10:
                    data.enforceInterface(DESCRIPTOR);
                    String config = getConfigString(data.readTypedObject(Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeString(config);
                    return true;
                case 11:
                    data.enforceInterface(DESCRIPTOR);
                    List<ONetDevice> filtered = getDevicesByFilter(data.readInt(), data.createStringArrayList(), data.readTypedObject(Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeTypedList(filtered);
                    return true;
                case 12:
                    data.enforceInterface(DESCRIPTOR);
                    List<ONetDevice> chosen = getDevicesWithOptions(data.readInt(), data.readTypedObject(Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeTypedList(chosen);
                    return true;
                case 13:
                    data.enforceInterface(DESCRIPTOR);
                    // IAbilityCallback declares no call yet, so the service is handed its binder alone.
                    IBinder callback = data.readStrongBinder();
                    registerAbilityCallback(callback == null ? null : () -> callback);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
