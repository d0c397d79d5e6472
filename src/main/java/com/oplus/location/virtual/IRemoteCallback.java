/*
 * Defines a one-method Binder callback that carries a single optional Bundle, with a Stub for the
 * receiving process to extend and a Proxy that wraps a remote binder. A sender marshals the Bundle
 * as a presence int followed by its contents. Stub.onTransact checks the descriptor, reads the
 * Bundle back through ParcelHelper and hands it to onResult. asInterface returns the local object
 * when the binder lives in the same process, and otherwise wraps it in a Proxy.
 */
package com.oplus.location.virtual;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IRemoteCallback extends IInterface {
    void onResult(Bundle result) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteCallback {
        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // return it directly for callers in the same process.
            this.attachInterface(this, "com.oplus.location.virtual.IRemoteCallback");
        }

        public static IRemoteCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface local = binder.queryLocalInterface("com.oplus.location.virtual.IRemoteCallback");
                // A same-process binder yields the Stub itself, so no parceling happens. Any other
                // binder, including one whose local interface is some other type, is wrapped in a
                // Proxy.
                return local != null && local instanceof IRemoteCallback ? (IRemoteCallback) local : new Stub.Proxy(binder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= 1 && code <= 0xffffff) {
                data.enforceInterface("com.oplus.location.virtual.IRemoteCallback");
            }

            // Interface descriptor query
            if (code == 1598968902) {
                reply.writeString("com.oplus.location.virtual.IRemoteCallback");
                return true;
            } else {
                if (code == 1) {
                    // Code 1 carries the Bundle as a presence flag plus body, so a flag of 0
                    // delivers null to onResult. Nothing is written to reply.
                    Bundle result = (Bundle) IRemoteCallback.ParcelHelper.readOptional(data, Bundle.CREATOR);
                    this.onResult(result);
                    return true;
                } else {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IRemoteCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onResult(Bundle result) throws RemoteException {
            }
        }
    }

    class Default implements IRemoteCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onResult(Bundle result) throws RemoteException {
        }
    }

    class ParcelHelper {
        public static Object readOptional(Parcel parcel, Parcelable.Creator creator) {
            return readOptionalParcelable(parcel, creator);
        }

        // Reads a value preceded by a non-zero presence flag, or null when the flag is zero
        public static <T> T readOptionalParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }
    }
}
