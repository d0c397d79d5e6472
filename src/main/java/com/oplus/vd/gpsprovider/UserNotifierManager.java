package com.oplus.vd.gpsprovider;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.oplus.vd.log.Logger;
import com.oplus.vdc.plugins.ResourceShare;
import com.oplus.vdc.plugins.gps.LocationPermissionDialogOnClick;

/**
 * The phone's notice that location sharing lacks the location permission. Tapping it opens
 * LocationPermissionDialogOnClick, which asks for the permission.
 */
public class UserNotifierManager {
    private static final String TAG = "PhoneUserNotifierManager";
    public static final int PHONE_NOTIFY_ID = 10012;

    private final Context context;
    private final NotificationManager notificationManager;
    private final String channelId;

    public UserNotifierManager(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        channelId = context.getPackageName() + getClass().getName();
    }

    public void showPermissionDeniedNotification() {
        Logger.d(TAG, "showPermissionDeniedNotification");
        notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                ResourceShare.getString(ResourceShare.STR_APP_NAME), NotificationManager.IMPORTANCE_DEFAULT));
        Intent intent = new Intent(context, LocationPermissionDialogOnClick.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent tap = PendingIntent.getActivity(context, PHONE_NOTIFY_ID, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        String text = ResourceShare.getString(ResourceShare.STR_PHONE_NOTICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), channelId)
                .setSmallIcon(ResourceShare.getNotificationIconId())
                .setContentTitle(ResourceShare.getString(ResourceShare.STR_APP_NAME))
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(tap)
                .setAutoCancel(true);
        notificationManager.notify(PHONE_NOTIFY_ID, builder.build());
    }

    public void cancelNotification() {
        Logger.d(TAG, "cancelNotification");
        notificationManager.cancel(PHONE_NOTIFY_ID);
    }
}
