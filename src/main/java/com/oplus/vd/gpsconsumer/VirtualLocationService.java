/*
 * Bound service that exposes IVirtualLocationService over Binder and forwards each call to the
 * RemoteVDConsumer singleton or to its UserNotifierManager. onCreate acquires the consumer with
 * getObject and keeps its notifier; onDestroy drops the notifier and releases the consumer with
 * returnObject. Location, GNSS status, NMEA and share-mode listener calls go straight to the
 * consumer. The notice methods only post or cancel the location-sharing prompt, and the user's
 * enable tap, handled in UserNotifierManager, is what changes the consumer's config.
 */
package com.oplus.vd.gpsconsumer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.oplus.location.virtual.IGnssNmeaListener;
import com.oplus.location.virtual.IGnssStatusListener;
import com.oplus.location.virtual.ILocationListener;
import com.oplus.location.virtual.ILocationShareModeListener;
import com.oplus.location.virtual.IVirtualLocationService;
import com.oplus.vd.gpsconsumer.location.VirtualLocationDataConfig;
import com.oplus.vd.log.Logger;

import java.util.concurrent.RejectedExecutionException;

public class VirtualLocationService extends Service {

    public final RemoteVDConsumer remoteConsumer = RemoteVDConsumer.Companion.getInstance();
    /**
     * Copied from the consumer once in onCreate, so a notifier attached later is not seen here. It
     * may be null, which every prompt method checks.
     */
    public UserNotifierManager notifierManager = null;

    @Override
    public IBinder onBind(Intent intent) {
        Logger.d("VirtualLocationService", "onBind");
        // Each bind gets a fresh stub; all state it uses lives in the service's fields.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("VirtualLocationService", "onCreate");
        remoteConsumer.getObject();
        notifierManager = remoteConsumer.getUserNotifierManager();
    }

    @Override
    public void onDestroy() {
        Logger.d("VirtualLocationService", "onDestroy");
        // Cleared before the consumer is returned, so prompt calls that still arrive on the binder
        // do nothing.
        notifierManager = null;
        remoteConsumer.returnObject();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("VirtualLocationService", "on Start Command");
        // Keeps the base Service restart behaviour; no command is handled here.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Remote calls arrive on Binder threads, not the main thread, so methods that read
     * notifierManager copy it into a local before the null check.
     */
    public class LocalBinder extends IVirtualLocationService.Stub {

        @Override
        public void requestLocationUpdates(String provider, long minTime, float minDistance,
                                           ILocationListener listener) throws RemoteException {
            Logger.d("VirtualLocationService", "requestLocationUpdates");
            try {
                remoteConsumer.requestVirtualLocationUpdates(provider, minTime, minDistance, listener);
            } catch (RejectedExecutionException e) {
                Logger.d("VirtualLocationService", "requestLocationUpdates " + e.getMessage());
            }
        }

        @Override
        public void removeLocationListener(ILocationListener listener) {
            Logger.d("VirtualLocationService", "removeLocationUpdates");
            remoteConsumer.removeLocationUpdates();
        }

        @Override
        public void registerGnssStatusListener(IGnssStatusListener listener) {
            Logger.d("VirtualLocationService", "registerGnssStatusCallback");
            remoteConsumer.registerGnssStatusCallback(listener);
        }

        @Override
        public void unregisterGnssStatusListener(IGnssStatusListener listener) {
            Logger.d("VirtualLocationService", "unregisterGnssStatusCallback");
            remoteConsumer.unregisterGnssStatusCallback();
        }

        @Override
        public void registerGnssNmeaListener(IGnssNmeaListener listener) throws RemoteException {
            Logger.d("VirtualLocationService", "registerNMEAMessage");
            remoteConsumer.registerNMEAMessage(listener);
        }

        @Override
        public void unregisterGnssNmeaListener(IGnssNmeaListener listener) throws RemoteException {
            Logger.d("VirtualLocationService", "unregisterNMEAMessage");
            remoteConsumer.unregisterNMEAMessage();
        }

        @Override
        public void startMocking() throws RemoteException {
            remoteConsumer.setLocationConfigEnabled();
        }

        @Override
        public void stopMockingLocation() throws RemoteException {
            remoteConsumer.setLocationShareConfigEnabled();
        }

        @Override
        public void setMockEnabled(boolean enable) {
            remoteConsumer.setVirLocationShareMode(enable);
            // Sets the mode on the consumer and then on VirtualLocationDataConfig, keeping both in
            // step.
            VirtualLocationDataConfig.setLocationShareMode(enable);
        }

        @Override
        public boolean isMockEnabled() {
            boolean locationConfigEnable = remoteConsumer.getLocationConfigEnable();
            Logger.d("VirtualLocationService", "getLocationConfigEnable return " + locationConfigEnable);
            return locationConfigEnable;
        }

        @Override
        public boolean isLocationShared() {
            boolean locationShareConfigEnable = remoteConsumer.getLocationShareConfigEnable();
            Logger.d("VirtualLocationService", "getLocationShareConfigEnable return " + locationShareConfigEnable);
            return locationShareConfigEnable;
        }

        @Override
        public void stopLocationShare() {
            // Reading the field once means an onDestroy that nulls it between the check and the
            // call cannot cause a NullPointerException. Example: this posts the prompt with
            // ENABLE_PHONE_PLUS_LOCATION, and tapping enable makes EnableReceiver call
            // consumer.setLocationShareConfigEnabled().
            UserNotifierManager manager = notifierManager;
            if (manager != null) {
                manager.showPhonePlusNotice();
            }
        }

        @Override
        public void startLocationShare() {
            UserNotifierManager manager = notifierManager;
            if (manager != null) {
                // Its enable button carries ENABLE_PAD_PHONE_PLUS_LOCATION, which sets the
                // consumer's share config and the shared-location flag.
                manager.showPadPhonePlusNotice();
            }
        }

        @Override
        public void resetLocationShare() throws RemoteException {
            UserNotifierManager manager = notifierManager;
            if (manager != null) {
                // Its enable action sets both consumer configs but not the
                // VirtualLocationDataConfig shared flag.
                manager.showPhonePlusAllNotice();
            }
        }

        @Override
        public void enableMockLocation() {
            UserNotifierManager manager = notifierManager;
            if (manager != null) {
                // Its enable action calls only consumer.setLocationConfigEnabled().
                manager.showPhoneBaseNotice();
            }
        }

        @Override
        public void disableMockLocation() {
            UserNotifierManager manager = notifierManager;
            if (manager != null) {
                // Its enable action only calls
                // VirtualLocationDataConfig.setLocationSharedEnabled(true), leaving the consumer's
                // configs unchanged.
                manager.showPadPlusNotice();
            }
        }

        @Override
        public void showPadPlusAndPhoneBaseNotice() {
            UserNotifierManager manager = notifierManager;
            if (manager != null) {
                manager.showPadPlusAndPhoneBaseNotice();
            }
        }

        @Override
        public void resetMockLocation() {
            UserNotifierManager manager = notifierManager;
            if (manager != null) {
                // Only removes the visible prompt; the global notification flag and the
                // suppression state are left as they are.
                manager.cancelNotification(UserNotifierManager.PAD_PLUS_NOTIFY_ID);
            }
        }

        @Override
        public void stopMocking() {
            UserNotifierManager manager = notifierManager;
            if (manager != null) {
                // Its enable action sets both consumer configs and the shared flag.
                manager.showAllEnabledNotice();
            }
        }

        @Override
        public void registerLocationShareModeListener(ILocationShareModeListener listener) {
            remoteConsumer.addLocationShareModeCallback(listener);
        }

        @Override
        public void unregisterLocationShareModeListener(ILocationShareModeListener listener) {
            remoteConsumer.removeLocationShareModeCallback(listener);
        }

    }
}
