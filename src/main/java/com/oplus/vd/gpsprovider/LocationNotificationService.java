package com.oplus.vd.gpsprovider;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.oplus.vd.gpsprovider.location.VirtualLocationProxy;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;
import com.oplus.vdc.plugins.ResourceShare;

import res.StringIds;

/**
 * Tracks this device's location for a peer: startTracking starts the proxy listening to GPS and
 * keeps this service in the foreground with a notice while it does; stopTracking ends both.
 */
public class LocationNotificationService extends Service {
    private static final String TAG = "LocationNotificationService";
    private static final int NOTIFY_ID = 10013;
    /** The peer asks with no parameters (RemoteVDProvider drops them): one fix a second, any move. */
    private static final long MIN_TIME_MS = 1000L;
    private static final float MIN_DISTANCE_M = 0f;

    private static VirtualLocationProxy trackedProxy = null;

    public static void startTracking(VirtualLocationProxy proxy) {
        Logger.d(TAG, "startTracking");
        synchronized (LocationNotificationService.class) {
            trackedProxy = proxy;
        }
        proxy.startListening(LocationManager.GPS_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M);
        Context context = ContextUtil.getContext();
        context.startForegroundService(new Intent(context, LocationNotificationService.class));
    }

    public static void stopTracking() {
        VirtualLocationProxy proxy;
        synchronized (LocationNotificationService.class) {
            proxy = trackedProxy;
            trackedProxy = null;
        }
        if (proxy == null) {
            return;
        }
        Logger.d(TAG, "stopTracking");
        proxy.stopListening();
        Context context = ContextUtil.getContext();
        context.stopService(new Intent(context, LocationNotificationService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = getSystemService(NotificationManager.class);
        String channelId = getPackageName() + TAG;
        manager.createNotificationChannel(new NotificationChannel(channelId,
                ResourceShare.getString(ResourceShare.STR_APP_NAME), NotificationManager.IMPORTANCE_LOW));
        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(ResourceShare.getNotificationIconId())
                .setContentTitle(getString(StringIds.locationSharing))
                .setOngoing(true)
                .build();
        startForeground(NOTIFY_ID, notification);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
