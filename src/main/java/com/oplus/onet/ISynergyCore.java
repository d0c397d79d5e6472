/*
 * Binder interface with a single call, notifyCore, which takes no arguments and returns nothing.
 * Stub attaches itself under the descriptor and dispatches transaction code 1 to notifyCore. Code
 * 1598968902 is answered with the descriptor string, and every other code goes to Binder's default
 * handling. Proxy and Default both implement notifyCore as an empty method and return null from
 * asBinder.
 */
package com.oplus.onet;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISynergyCore extends IInterface {

    public static abstract class Stub extends Binder implements ISynergyCore {
        private static final String DESCRIPTOR = "com.oplus.onet.ISynergyCore";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                // Rejects a Parcel whose interface token does not match the descriptor before
                // notifyCore runs.
                data.enforceInterface(DESCRIPTOR);
                notifyCore();
                // Written only after notifyCore returns, so the caller receives a normal,
                // exception-free reply.
                reply.writeNoException();
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        public static class Proxy implements ISynergyCore {
            @Override // com.oplus.onet.ISynergyCore
            public void notifyCore() throws RemoteException {
            }

            @Override
            public final IBinder asBinder() {
                // Holds no remote binder, so asBinder returns null and notifyCore sends nothing.
                return null;
            }
        }
    }

    public static class Default implements ISynergyCore {
        @Override // com.oplus.onet.ISynergyCore
        public void notifyCore() throws RemoteException {
        }

        @Override
        public final IBinder asBinder() {
            return null;
        }
    }

    void notifyCore() throws RemoteException;
}
