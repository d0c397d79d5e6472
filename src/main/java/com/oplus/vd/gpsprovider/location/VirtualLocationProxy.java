/*
 * Bridges the local LocationManager to remote clients. gRPC stream observers added to the exposed
 * lists receive converted fixes, GNSS status, NMEA sentences and 1/0 updates for the location and
 * sharing switches. init must run first: it starts a HandlerThread, on which location, GNSS and
 * NMEA registrations are posted, and registers content observers on the two settings. GNSS and
 * NMEA registration waits until startListening has requested location updates, with flags
 * remembering the request. close undoes init and clears every observer list, and collectStatistics
 * reports and resets per-kind send counters.
 */
package com.oplus.vd.gpsprovider.location;

import android.Manifest;
import android.content.Context;
import android.database.ContentObserver;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import com.oplus.vd.gpsprovider.LocationPermissionUtil;
import com.oplus.vd.location.rpc.ConfigResult;
import com.oplus.vd.location.rpc.NmeaMessage;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import io.grpc.stub.StreamObserver;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens to local location, GNSS status, NMEA and setting changes
 * and forwards them to the registered stream observers.
 */
public class VirtualLocationProxy {

    private static final String TAG = "VirtualLocationProxy";

    /**
     * Same global key that LocationSettings reads for the shared switch; the observed URI is built
     * from it, so both must match for the share observer to fire.
     */
    private static final String DATA_LOC_SHARED_SWITCH = "VCOMM_SHARE_GPS";

    /**
     * The lists are copy-on-write so callbacks can iterate them while RPC threads add or clear
     * entries, without ConcurrentModificationException. The getters hand out these live lists, and
     * clients are registered by adding to them.
     */
    private final List<StreamObserver<com.oplus.vd.location.rpc.Location>> locationObservers =
            new CopyOnWriteArrayList<>();

    private final List<StreamObserver<com.oplus.vd.location.rpc.GnssStatus>> gnssStatusObservers =
            new CopyOnWriteArrayList<>();

    private final List<StreamObserver<NmeaMessage>> nmeaObservers = new CopyOnWriteArrayList<>();

    private final List<StreamObserver<ConfigResult>> locationSwitchObservers =
            new CopyOnWriteArrayList<>();

    private final List<StreamObserver<ConfigResult>> locationShareObservers =
            new CopyOnWriteArrayList<>();

    public List<StreamObserver<com.oplus.vd.location.rpc.Location>> getLocationObservers() {
        return locationObservers;
    }

    public List<StreamObserver<com.oplus.vd.location.rpc.GnssStatus>> getGnssStatusObservers() {
        return gnssStatusObservers;
    }

    public List<StreamObserver<NmeaMessage>> getNmeaObservers() {
        return nmeaObservers;
    }

    public List<StreamObserver<ConfigResult>> getLocationSwitchObservers() {
        return locationSwitchObservers;
    }

    public List<StreamObserver<ConfigResult>> getLocationShareObservers() {
        return locationShareObservers;
    }

    /**
     * initialized is read and written under the instance lock. The two registered flags record a
     * request even while it waits for listening, which turns true only after location updates were
     * requested on the handler thread.
     */
    private boolean initialized = false;
    private boolean gnssStatusRegistered = false;
    private boolean nmeaRegistered = false;
    private boolean listening = false;

    private HandlerThread handlerThread = null;

    /**
     * Latest value seen by each callback; startListening resets lastLocation.
     */
    private Location lastLocation = null;
    private String lastNmea = null;
    private GnssStatus lastGnssStatus = null;

    /**
     * Cached switch states that let the content observers notify only on real transitions; the
     * refresh methods overwrite them unconditionally.
     */
    private boolean locationShareEnabled = false;
    private boolean locationEnabled = false;

    LocationManager locationManager;
    Context context;

    public VirtualLocationProxy() {
        Logger.d(TAG, "VirtualLocationProxy");

        locationManager =
                (LocationManager) ContextUtil.getContext().getSystemService(Context.LOCATION_SERVICE);
        context = ContextUtil.getContext();
    }

    /**
     * Each fix is converted separately for every observer. The counter rises once per fix, even
     * with zero observers, and is updated under the instance lock so collectStatistics can read
     * and reset it atomically. The provider and status callbacks only log.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {

            lastLocation = location;
            Logger.d(TAG, "onVirtualLocationChanged , stream " + locationObservers.size());

            for (final StreamObserver<com.oplus.vd.location.rpc.Location> streamObserver : locationObservers) {
                streamObserver.onNext(LocationConverter.toLocation(location));
            }

            synchronized (VirtualLocationProxy.this) {
                locSendCount++;
            }
        }

        @Override
        public void onProviderDisabled(@NonNull String provider) {
            Logger.d(TAG, "onProviderDisabled");
        }

        @Override
        public void onProviderEnabled(@NonNull String provider) {
            Logger.d(TAG, "onProviderEnabled");
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
            Logger.d(TAG, "onStatusChanged");
        }
    };

    /**
     * Stores the latest status and forwards a converted copy to each GNSS observer.
     * statusSendCount counts callbacks, not messages, so one update with 3 observers adds 1.
     */
    private final GnssStatus.Callback gnssStatusCallback = new GnssStatus.Callback() {
        @Override
        public void onStopped() {
            Logger.d(TAG, "onStopped");
        }

        @Override
        public void onFirstFix(int i) {
            Logger.d(TAG, "onFirstFix");
        }

        @Override
        public void onSatelliteStatusChanged(@NonNull GnssStatus status) {
            lastGnssStatus = status;
            Logger.e(TAG, "onSatelliteStatusChanged " + gnssStatusObservers.size());
            for (final StreamObserver<com.oplus.vd.location.rpc.GnssStatus> streamObserver : gnssStatusObservers) {
                streamObserver.onNext(LocationConverter.toGnssStatus(lastGnssStatus));
            }
            synchronized (VirtualLocationProxy.this) {
                statusSendCount++;
            }
        }

        @Override
        public void onStarted() {
            Logger.d(TAG, "onStarted");
        }
    };

    /**
     * Builds a new NmeaMessage per observer carrying only the sentence; the timestamp argument is
     * not forwarded.
     */
    private final OnNmeaMessageListener nmeaListener = new OnNmeaMessageListener() {
        @Override
        public void onNmeaMessage(String s, long l) {
            lastNmea = s;
            for (final StreamObserver<NmeaMessage> nmeaStreamObserver : nmeaObservers) {
                NmeaMessage.Builder nmeaMessageBuilder = NmeaMessage.newBuilder();
                nmeaMessageBuilder.setNmeaData(lastNmea);
                nmeaStreamObserver.onNext(nmeaMessageBuilder.build());
            }
            synchronized (VirtualLocationProxy.this) {
                nmeaSendCount++;
            }
        }
    };

    /**
     * Notifies share observers only when the stored value actually changes. Turning sharing on
     * forces share mode to false if location permission is missing; turning it off sets the mode
     * to true. For example, 0 -> 1 with permission sets the cached flag true, leaves the mode
     * untouched, and sends result 1 to each observer.
     */
    private final ContentObserver shareSettingObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            boolean enable = LocationSettings.isLocationSharedEnabled();
            Logger.d(TAG, "DATA_LOC_SHARED_SWITCH changed " + enable);

            if (enable != locationShareEnabled) {
                locationShareEnabled = enable;

                if (enable) {
                    if (!LocationPermissionUtil.hasLocationPermission()) {
                        LocationSettings.setLocationShareMode(false);
                    }
                } else {
                    LocationSettings.setLocationShareMode(true);
                }

                for (StreamObserver<ConfigResult> observer : locationShareObservers) {
                    Logger.d(TAG, "onChange getLocationShareEnable " + observer.hashCode());
                    ConfigResult.Builder builder = ConfigResult.newBuilder();

                    builder.setResult(locationShareEnabled ? 1 : 0);

                    observer.onNext(builder.build());
                }
            }
        }
    };

    private final ContentObserver locationModeObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            boolean enable = LocationSettings.isLocationEnabled();
            Logger.d(TAG, "LOCATION_MODE enable changed" + enable);

            // Share mode is written false on every callback that reads location as off, even when
            // the cached state has not changed.
            if (!enable) {
                LocationSettings.setLocationShareMode(false);
            }

            // Switch observers only hear transitions; for example, going from on to off sends
            // result 0 once.
            if (enable != locationEnabled) {
                locationEnabled = enable;

                for (StreamObserver<ConfigResult> observer : locationSwitchObservers) {
                    ConfigResult.Builder builder = ConfigResult.newBuilder();

                    builder.setResult(locationEnabled ? 1 : 0);

                    observer.onNext(builder.build());
                }
            }
        }
    };

    /**
     * enableLocationShared and enableLocation change settings the content observers watch, so
     * clients learn the new value through them. The share-mode key is not watched.
     */
    public boolean enableLocationShared() {
        return LocationSettings.setLocationSharedEnabled(true);
    }
    public boolean setLocationShareMode(boolean enable) {
        return LocationSettings.setLocationShareMode(enable);
    }
    public boolean enableLocation() {
        return LocationSettings.setLocationEnabled(true);
    }

    /**
     * Before init it only logs an error and returns. The location request is posted to the handler
     * thread. GNSS or NMEA registrations requested earlier are rescheduled; their posts queue
     * behind the location request on the same looper, so they run after listening has become true.
     */
    @RequiresPermission(anyOf = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    })
    public void startListening(String provider, long minTimeMs, float minDistanceM) {
        final HandlerThread thread;
        synchronized (this) {
            if (!initialized) {
                Logger.e(TAG, "startListening failed.");
                return;
            }
            thread = handlerThread;
        }

        // Cleared so the latest location reflects only fixes from this listening session.
        lastLocation = null;

        Looper looper = thread.getLooper();
        if (looper != null) {
            Logger.d(TAG, "startListening provider : " + provider + " minTimeMs : " + minTimeMs +
                    " minDistanceM" + minDistanceM);
            new Handler(looper).post(() -> requestLocationUpdates(provider, minTimeMs, minDistanceM));

        } else {
            Logger.e(TAG, "startListening while no valid handler.");
        }

        // registrations requested before listening started are scheduled again
        if (gnssStatusRegistered) {
            scheduleGnssStatusRegistration();
        }
        if (nmeaRegistered) {
            scheduleNmeaRegistration();
        }
    }

    /**
     * Removes updates and clears location observers. It unregisters GNSS and NMEA only if they
     * were requested, which also clears their lists. The handler thread and settings observers
     * stay alive, so startListening works again without init. listening stays true, so a later
     * GNSS or NMEA registration goes straight to LocationManager.
     */
    public void stopListening() {
        Logger.d(TAG, "stopListening");

        locationManager.removeUpdates(locationListener);
        locationObservers.clear();

        if (gnssStatusRegistered) {
            unregisterGnssStatusCallback();
        }

        if (nmeaRegistered) {
            unregisterNmeaListener();
        }
    }

    /**
     * Runs on the handler thread. With no looper argument, LocationManager delivers the listener's
     * callbacks on this thread's looper. listening is set only after the request returns, which
     * unblocks GNSS and NMEA registration.
     */
    private void requestLocationUpdates(String provider, long minTimeMs, float minDistanceM) {
        Logger.v(TAG, "try requestLocationUpdates");

        locationManager.requestLocationUpdates(provider, minTimeMs, minDistanceM,
                locationListener);

        listening = true;
    }

    /**
     * Records the request before the listening check, so startListening can replay it. If updates
     * are not yet requested it stops there, and the scheduleGnssStatusRegistration call from
     * startListening completes it later.
     */
    private void registerGnssStatusCallback() {
        gnssStatusRegistered = true;
        if (!listening) {
            Logger.d(TAG, "registerGnssStatusCallback wait startListening");
            return;
        }

        boolean result = locationManager.registerGnssStatusCallback(gnssStatusCallback);
        Logger.d(TAG, "registerGnssStatusCallback " + result);
    }

    /**
     * Public and callable from any thread; it also drops every GNSS observer, so clients must add
     * themselves again after a later registration.
     */
    public void unregisterGnssStatusCallback() {
        Logger.d(TAG, "unregisterGnssStatusCallback");

        locationManager.unregisterGnssStatusCallback(gnssStatusCallback);
        gnssStatusRegistered = false;
        gnssStatusObservers.clear();
    }

    /**
     * Mirrors the GNSS path: the flag is set before the listening check, so a deferred request is
     * remembered.
     */
    private void registerNmeaListener() {
        nmeaRegistered = true;
        if (!listening) {
            Logger.d(TAG, "registerNMEAMessage wait startListening");
            return;
        }
        boolean result = locationManager.addNmeaListener(nmeaListener);
        Logger.d(TAG, "registerNMEAMessage " + result);
    }

    /**
     * Also drops every NMEA observer along with the listener.
     */
    public void unregisterNmeaListener() {
        Logger.d(TAG, "unregisterNMEAMessage");
        locationManager.removeNmeaListener(nmeaListener);
        nmeaRegistered = false;
        nmeaObservers.clear();
    }

    /**
     * Reads the thread under the lock and posts outside it. It does nothing before init, and the
     * registered flag is set only when the posted task runs.
     */
    @RequiresPermission(anyOf = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    })
    public void scheduleGnssStatusRegistration() {
        final HandlerThread thread;
        synchronized (this) {
            if (!initialized) {
                Logger.e(TAG, "registerGnssStatusCallback failed.");
                return;
            }
            thread = handlerThread;
        }

        Looper looper = thread.getLooper();
        if (looper != null) {
            Logger.d(TAG, "try registerGnssStatusCallback");
            new Handler(looper).post(() -> registerGnssStatusCallback());
        } else {
            Logger.e(TAG, "registerGnssStatusCallback while no valid handler.");
        }
    }

    @RequiresPermission(anyOf = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    })
    public void scheduleNmeaRegistration() {
        final HandlerThread thread;
        synchronized (this) {
            if (!initialized) {
                Logger.e(TAG, "registerNMEAMessage failed.");
                return;
            }
            thread = handlerThread;
        }

        Looper looper = thread.getLooper();
        if (looper != null) {
            Logger.d(TAG, "try registerNMEAMessage");
            new Handler(looper).post(() -> registerNmeaListener());
        } else {
            Logger.e(TAG, "registerNMEAMessage while no valid handler.");
        }
    }

    /**
     * The share observer watches the exact global key, while the location observer watches the
     * secure location_mode URI including descendants. Neither fires on registration, so clients
     * get initial values only through the refresh methods.
     */
    private void registerSettingObservers(final Context context) {
        context.getContentResolver().registerContentObserver(
                Settings.Global.getUriFor(DATA_LOC_SHARED_SWITCH), false, shareSettingObserver);

        context.getContentResolver().registerContentObserver(
                Settings.Secure.getUriFor("location_mode"), true, locationModeObserver);
    }

    private void unregisterSettingObservers(final Context context) {
        context.getContentResolver().unregisterContentObserver(shareSettingObserver);
        context.getContentResolver().unregisterContentObserver(locationModeObserver);
    }

    /**
     * Incremented under the instance lock from the callback threads.
     */
    private int locSendCount = 0;
    private int nmeaSendCount = 0;
    private int statusSendCount = 0;

    /**
     * Returns the counts since the last call as strings, then zeroes them. Being synchronized, no
     * increment can fall between the read and the reset. For example, 4 fixes and 2 NMEA sentences
     * give VirLocSend=4, VirNMEASend=2 and VirGnssStatusSend=0.
     */
    public synchronized HashMap<String, String> collectStatistics() {

        Logger.d(TAG, "virPhoneStatistics " + " mLocSendSum" + locSendCount
                + ", mNmeaSendSum " + nmeaSendCount + ", mStatusSendSum " + statusSendCount);

        HashMap<String, String> input = new HashMap<>(17);
        input.put("VirLocSend", String.valueOf(locSendCount));
        input.put("VirNMEASend", String.valueOf(nmeaSendCount));
        input.put("VirGnssStatusSend", String.valueOf(statusSendCount));
        locSendCount = 0;
        nmeaSendCount = 0;
        statusSendCount = 0;
        return input;
    }

    /**
     * A second call returns true at once. Unlike stopListening, it also drops the settings
     * observers and both switch lists, and quits the handler thread safely so already queued posts
     * still run. init must run again before any listening.
     */
    public synchronized boolean close() {
        if (!initialized) {
            Logger.v(TAG, "already close");
            return true;
        }
        initialized = false;

        Logger.d(TAG, "close");

        unregisterSettingObservers(ContextUtil.getContext());

        locationManager.removeUpdates(locationListener);

        if (gnssStatusRegistered) {
            unregisterGnssStatusCallback();
        }

        if (nmeaRegistered) {
            unregisterNmeaListener();
        }

        locationShareObservers.clear();
        locationSwitchObservers.clear();
        locationObservers.clear();
        nmeaObservers.clear();
        gnssStatusObservers.clear();

        if (handlerThread != null) {
            handlerThread.quitSafely();
            handlerThread = null;
        }

        return true;
    }

    /**
     * Pushes the current switch state to every switch observer whether or not it changed, and
     * resets the cache the content observer compares against.
     */
    public void refreshLocationSwitch() {
        boolean enable =
                LocationSettings.isLocationEnabled();
        Logger.d(TAG, "DATA_LOCATION_SWITCH enable " + enable + ", size " + locationSwitchObservers.size());

        locationEnabled = enable;

        for (StreamObserver<ConfigResult> observer : locationSwitchObservers) {
            ConfigResult.Builder builder = ConfigResult.newBuilder();
            builder.setResult(locationEnabled ? 1 : 0);
            observer.onNext(builder.build());
        }
    }

    /**
     * Sends the state before checking permission. If sharing is on without location permission, it
     * then writes the shared switch to 0; when the settings observer is registered, that write
     * produces a second notification with result 0.
     */
    public void refreshLocationShareSwitch() {
        boolean enable =
                LocationSettings.isLocationSharedEnabled();
        Logger.d(TAG, "DATA_LOC_SHARED_SWITCH enable " + enable + ", size " + locationShareObservers.size()
        );

        locationShareEnabled = enable;

        for (StreamObserver<ConfigResult> observer : locationShareObservers) {
            Logger.d(TAG, "getLocationShareEnable " + observer.hashCode());
            ConfigResult.Builder builder = ConfigResult.newBuilder();
            builder.setResult(locationShareEnabled ? 1 : 0);
            observer.onNext(builder.build());
        }

        if (enable) {
            if (!LocationPermissionUtil.hasLocationPermission()) {
                LocationSettings.setLocationSharedEnabled(false);
            }
        }
    }

    /**
     * Does nothing if already initialized. The handler thread must exist before any schedule or
     * startListening call, since those read its looper; close unregisters through ContextUtil's
     * context, not this argument.
     */
    public synchronized void init(final Context context) {
        if (initialized) {
            Logger.d(TAG, "already init");
            return;
        }
        initialized = true;

        Logger.d(TAG, "init");

        handlerThread = new HandlerThread("TAG");
        handlerThread.start();

        registerSettingObservers(context);
    }
}
