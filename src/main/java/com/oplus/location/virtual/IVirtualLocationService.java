/*
 * Declares the Binder contract for a location service with two modes, mocking and location
 * sharing, plus registration of location, GNSS status, GNSS NMEA and share-mode listeners.
 * Stub.onTransact unpacks each numbered transaction in the order its caller wrote the arguments.
 * It then calls the matching abstract method, which a service subclass implements, and writes an
 * exception header before any return value. Listener arguments arrive as strong binders and are
 * turned into typed interfaces through each listener's own Stub.asInterface. Default supplies
 * empty bodies and false for both queries.
 */
package com.oplus.location.virtual;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVirtualLocationService extends IInterface {
    void showPadPlusAndPhoneBaseNotice() throws RemoteException;

    void disableMockLocation() throws RemoteException;

    void enableMockLocation() throws RemoteException;

    boolean isLocationShared() throws RemoteException;

    boolean isMockEnabled() throws RemoteException;

    void registerGnssNmeaListener(IGnssNmeaListener listener) throws RemoteException;

    void registerGnssStatusListener(IGnssStatusListener listener) throws RemoteException;

    void registerLocationShareModeListener(ILocationShareModeListener listener) throws RemoteException;

    void removeLocationListener(ILocationListener listener) throws RemoteException;

    void requestLocationUpdates(String provider, long interval, float distance, ILocationListener listener) throws RemoteException;

    void resetLocationShare() throws RemoteException;

    void resetMockLocation() throws RemoteException;

    void setMockEnabled(boolean enabled) throws RemoteException;

    void startLocationShare() throws RemoteException;

    void startMocking() throws RemoteException;

    void stopLocationShare() throws RemoteException;

    void stopMocking() throws RemoteException;

    void stopMockingLocation() throws RemoteException;

    void unregisterGnssNmeaListener(IGnssNmeaListener listener) throws RemoteException;

    void unregisterGnssStatusListener(IGnssStatusListener listener) throws RemoteException;

    void unregisterLocationShareModeListener(ILocationShareModeListener listener) throws RemoteException;

    abstract static class Stub extends Binder implements IVirtualLocationService {
        public Stub() {
            // Attaching under the descriptor makes queryLocalInterface return this object for
            // callers in the same process.
            this.attachInterface(this, "com.oplus.location.virtual.IVirtualLocationService");
        }

        /**
         * Returning this lets the Stub itself be handed to other processes as a binder.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 through 0xffffff are the user call range, and each such parcel must begin
            // with the interface descriptor. enforceInterface throws SecurityException on a
            // mismatch, so a parcel built for another interface is rejected before any argument is
            // read.
            if (code >= 1 && code <= 0xffffff) {
                data.enforceInterface("com.oplus.location.virtual.IVirtualLocationService");
            }

            // Interface descriptor query
            if (code == 1598968902) {
                reply.writeString("com.oplus.location.virtual.IVirtualLocationService");
                return true;
            }

            // The transaction code alone selects the service method, so a caller must use this
            // same numbering of 1 to 21.
            switch (code) {
                case 1:
                    // Arguments are read in the order written: the provider string, the interval
                    // long, the distance float, then the listener binder. Reading them in any
                    // other order would misalign the parcel.
                    requestLocationUpdates(data.readString(), data.readLong(), data.readFloat(),
                            ILocationListener.Stub.asInterface(data.readStrongBinder()));
                    // This line is reached only when the call returns normally, so a successful
                    // reply starts with a no-exception header.
                    reply.writeNoException();
                    break;
                case 2:
                    // Codes 2 through 6, 18 and 19 each read a single strong binder and convert it
                    // with the matching listener Stub.asInterface before the call. They write no
                    // return value.
                    removeLocationListener(ILocationListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                case 3:
                    registerGnssStatusListener(IGnssStatusListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                case 4:
                    unregisterGnssStatusListener(IGnssStatusListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                case 5:
                    registerGnssNmeaListener(IGnssNmeaListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                case 6:
                    unregisterGnssNmeaListener(IGnssNmeaListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                case 7: {
                    // Booleans travel as ints, true as 1 and false as 0. The int is written after
                    // the exception header, so a caller reads the header first and then the value.
                    int result = isMockEnabled() ? 1 : 0;
                    reply.writeNoException();
                    reply.writeInt(result);
                    break;
                }
                case 8: {
                    // Uses the same encoding as code 7: a true isLocationShared is sent as 1 and
                    // false as 0.
                    int result = isLocationShared() ? 1 : 0;
                    reply.writeNoException();
                    reply.writeInt(result);
                    break;
                }
                case 9:
                    // Codes 9 through 17 and 21 take no arguments and return nothing beyond the
                    // exception header, so their data parcel holds only the descriptor.
                    startMocking();
                    reply.writeNoException();
                    break;
                case 10:
                    stopMocking();
                    reply.writeNoException();
                    break;
                case 11:
                    enableMockLocation();
                    reply.writeNoException();
                    break;
                case 12:
                    disableMockLocation();
                    reply.writeNoException();
                    break;
                case 13:
                    showPadPlusAndPhoneBaseNotice();
                    reply.writeNoException();
                    break;
                case 14:
                    resetMockLocation();
                    reply.writeNoException();
                    break;
                case 15:
                    startLocationShare();
                    reply.writeNoException();
                    break;
                case 16:
                    stopLocationShare();
                    reply.writeNoException();
                    break;
                case 17:
                    resetLocationShare();
                    reply.writeNoException();
                    break;
                case 18:
                    registerLocationShareModeListener(ILocationShareModeListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                case 19:
                    unregisterLocationShareModeListener(ILocationShareModeListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                case 20:
                    // Any non-zero int counts as true, so a caller sending 1 or 5 passes true to
                    // setMockEnabled, and only 0 passes false.
                    setMockEnabled(data.readInt() != 0);
                    reply.writeNoException();
                    break;
                case 21:
                    stopMockingLocation();
                    reply.writeNoException();
                    break;
                default:
                    // Unknown codes, including any above 21, fall through to Binder's own
                    // handling, which answers the standard system codes and otherwise returns
                    // false.
                    return super.onTransact(code, data, reply, flags);
            }
            // Each handled case breaks here to report the transaction as consumed.
            return true;
        }

        public static class Proxy implements IVirtualLocationService {
            /**
             * Binder of the remote service that this proxy stands for; asBinder returns it.
             */
            public IBinder remote;

            @Override
            public void showPadPlusAndPhoneBaseNotice() throws RemoteException {

            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void disableMockLocation() throws RemoteException {

            }

            @Override
            public void enableMockLocation() throws RemoteException {

            }

            @Override
            public boolean isLocationShared() throws RemoteException {
                return false;
            }

            @Override
            public boolean isMockEnabled() throws RemoteException {
                return false;
            }

            @Override
            public void registerGnssNmeaListener(IGnssNmeaListener iGnssNmeaListener) throws RemoteException {

            }

            @Override
            public void registerGnssStatusListener(IGnssStatusListener iGnssStatusListener) throws RemoteException {

            }

            @Override
            public void registerLocationShareModeListener(ILocationShareModeListener iLocationShareModeListener) throws RemoteException {

            }

            @Override
            public void removeLocationListener(ILocationListener iLocationListener) throws RemoteException {

            }

            @Override
            public void requestLocationUpdates(String provider, long interval, float distance, ILocationListener iLocationListener) throws RemoteException {

            }

            @Override
            public void resetLocationShare() throws RemoteException {

            }

            @Override
            public void resetMockLocation() throws RemoteException {

            }

            @Override
            public void setMockEnabled(boolean enabled) throws RemoteException {

            }

            @Override
            public void startLocationShare() throws RemoteException {

            }

            @Override
            public void startMocking() throws RemoteException {

            }

            @Override
            public void stopLocationShare() throws RemoteException {

            }

            @Override
            public void stopMocking() throws RemoteException {

            }

            @Override
            public void stopMockingLocation() throws RemoteException {

            }

            @Override
            public void unregisterGnssNmeaListener(IGnssNmeaListener iGnssNmeaListener) throws RemoteException {

            }

            @Override
            public void unregisterGnssStatusListener(IGnssStatusListener iGnssStatusListener) throws RemoteException {

            }

            @Override
            public void unregisterLocationShareModeListener(ILocationShareModeListener iLocationShareModeListener) throws RemoteException {

            }
        }

    }

    /**
     * Returns null from asBinder and has empty bodies for every method, so code holding one gets
     * false from both queries and no effect from any other call.
     */
    class Default implements IVirtualLocationService {
        @Override
        public IBinder asBinder() {
            // Returning null means there is no binder to send across a process boundary.
            return null;
        }

        @Override
        public void showPadPlusAndPhoneBaseNotice() throws RemoteException {

        }

        @Override
        public void disableMockLocation() throws RemoteException {

        }

        @Override
        public void enableMockLocation() throws RemoteException {

        }

        @Override
        public boolean isLocationShared() throws RemoteException {
            return false;
        }

        @Override
        public boolean isMockEnabled() throws RemoteException {
            return false;
        }

        @Override
        public void registerGnssNmeaListener(IGnssNmeaListener iGnssNmeaListener) throws RemoteException {

        }

        @Override
        public void registerGnssStatusListener(IGnssStatusListener iGnssStatusListener) throws RemoteException {

        }

        @Override
        public void registerLocationShareModeListener(ILocationShareModeListener iLocationShareModeListener) throws RemoteException {

        }

        @Override
        public void removeLocationListener(ILocationListener iLocationListener) throws RemoteException {

        }

        @Override
        public void requestLocationUpdates(String provider, long interval, float distance, ILocationListener iLocationListener) throws RemoteException {

        }

        @Override
        public void resetLocationShare() throws RemoteException {

        }

        @Override
        public void resetMockLocation() throws RemoteException {

        }

        @Override
        public void setMockEnabled(boolean enabled) throws RemoteException {

        }

        @Override
        public void startLocationShare() throws RemoteException {

        }

        @Override
        public void startMocking() throws RemoteException {

        }

        @Override
        public void stopLocationShare() throws RemoteException {

        }

        @Override
        public void stopMocking() throws RemoteException {

        }

        @Override
        public void stopMockingLocation() throws RemoteException {

        }

        @Override
        public void unregisterGnssNmeaListener(IGnssNmeaListener iGnssNmeaListener) throws RemoteException {

        }

        @Override
        public void unregisterGnssStatusListener(IGnssStatusListener iGnssStatusListener) throws RemoteException {

        }

        @Override
        public void unregisterLocationShareModeListener(ILocationShareModeListener iLocationShareModeListener) throws RemoteException {

        }
    }
}
