/*
 * Shows one location-sharing prompt notification with ignore, ignore-today and enable buttons, and
 * handles their broadcasts with three receivers that the constructor registers on the application
 * context. Each show method picks a title from ResourceShare and an enable action.
 * showNotification posts under the fixed PAD_PLUS_NOTIFY_ID only while the Settings.Global flag is
 * 1 and the in-memory suppression flag is false. EnableReceiver turns the chosen action into
 * config calls on the consumer and VirtualLocationDataConfig, broadcasts CHECK_REQUEST and cancels
 * the prompt. The ignore-today button writes 0 to the global flag, and the constructor can write 1
 * back; unregisterReceivers releases the receivers.
 */
package com.oplus.vd.gpsconsumer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.oplus.vd.gpsconsumer.location.VirtualLocationDataConfig;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.SharedData;
import com.oplus.vdc.plugins.ResourceShare;

public class UserNotifierManager {
    //CHECKSTYLE:OFF

    public UserNotifierManager(Context context, RemoteVDConsumer consumer) {
        Logger.d("UserNotifierManager", "UserNotifierManager init");
        this.context = context;
        this.consumer = consumer;

        notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same id is used on every show, so the repeated createNotificationChannel call in
        // showNotification only refreshes this one channel.
        channelId = context.getPackageName() + getClass().getName();

        // Each receiver is passed itself as the first argument of register and stays registered
        // until unregisterReceivers runs.
        enableReceiver = new EnableReceiver();
        enableReceiver.register(enableReceiver, context.getApplicationContext());

        ignoreReceiver = new IgnoreReceiver();
        ignoreReceiver.register(ignoreReceiver, context.getApplicationContext());

        ignoreTodayReceiver = new IgnoreTodayReceiver();
        ignoreTodayReceiver.register(ignoreTodayReceiver, context.getApplicationContext());

        notificationSuppressed = false;

        // When SharedData.isDifferentDay returns true for SHARE_WARN_TIME, the global flag is set
        // back to 1, undoing a 0 written by IgnoreTodayReceiver.
        if (SharedData.isDifferentDay(context.getApplicationContext(), SHARE_WARN_TIME)) {
            Logger.d("UserNotifierManager", "setShowOrNot true ");
            setNotificationEnabled(true);
        }
    }

    /**
     * Every show method posts under the same id, so a newer prompt replaces the one on screen. The
     * action chosen decides what EnableReceiver enables; here that is only the
     * VirtualLocationDataConfig shared flag.
     */
    public void showPadPlusNotice() {
        String title = ResourceShare.getString(10);
        String action = ENABLE_PAD_PLUS_LOCATION;
        showNotification(title, action);
    }

    public void showPadPhonePlusNotice() {
        String title = ResourceShare.getString(13);
        String action = ENABLE_PAD_PHONE_PLUS_LOCATION;
        showNotification(title, action);
    }

    /**
     * ENABLE_CTS_BASE_PLUS enables both consumer configs without touching the shared flag.
     * ENABLE_BASE_PLUS_CTS in showAllEnabledNotice sets that flag as well.
     */
    public void showPhonePlusAllNotice() {
        Logger.e("UserNotifierManager", "setLocationConfigEnabled ");
        String title = ResourceShare.getString(15);
        String action = ENABLE_CTS_BASE_PLUS;
        showNotification(title, action);
    }

    public void showAllEnabledNotice() {
        String title = ResourceShare.getString(16);
        String action = ENABLE_BASE_PLUS_CTS;
        showNotification(title, action);
    }

    public void showPhoneBaseNotice() {
        String title = ResourceShare.getString(12);
        String action = ENABLE_PHONE_NORMAL_LOCATION;
        showNotification(title, action);
    }

    public void showPhonePlusNotice() {
        String title = ResourceShare.getString(11);
        String action = ENABLE_PHONE_PLUS_LOCATION;
        showNotification(title, action);
    }

    /**
     * ENABLE_CARINFO_PLUS_PHONE_NONMAL sets the consumer's location config and the shared flag.
     */
    public void showPadPlusAndPhoneBaseNotice() {
        String title = ResourceShare.getString(14);
        String action = ENABLE_CARINFO_PLUS_PHONE_NONMAL;
        showNotification(title, action);
    }

    public boolean isNotificationEnabled() {
        // Settings.Global.getInt without a default throws SettingNotFoundException when the key is
        // absent. The catch then writes 1 and reads it back, so a first call returns true. A
        // stored 0, or any value other than 1, returns false.
        try {
            return Settings.Global.getInt(context.getContentResolver(), NOTIFICATION_MODE) == 1;
        } catch (Exception e) {
            Logger.d("UserNotifierManager", "getShowOrNot Exception!" + e);
            Settings.Global.putInt(context.getContentResolver(), NOTIFICATION_MODE, 1);
            return (Settings.Global.getInt(context.getContentResolver(), NOTIFICATION_MODE, 1) == 1);
        }
    }

    /**
     * Does nothing if the notification service was unavailable at construction.
     */
    public void cancelNotification(int id) {
        if (notificationManager != null) {
            Logger.d("UserNotifierManager", "cancelNotification");
            notificationManager.cancel(id);
        }
    }

    /**
     * Posts nothing, and logs nothing, when the global flag is not 1 or notificationSuppressed is
     * true.
     */
    public final void showNotification(String title, @NonNull String action) {
        if (isNotificationEnabled()) {
            if (!notificationSuppressed) {
                // Where notification channels apply, the channel's importance, not the builder's
                // PRIORITY_HIGH, decides how intrusive the prompt is.
                NotificationChannel channel = new NotificationChannel(channelId,
                        ResourceShare.getString(17),
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
                NotificationCompat.Builder notificationBuilder =
                        new NotificationCompat.Builder(context.getApplicationContext(),
                                channelId)
                                .setSmallIcon(ResourceShare.getNotificationIconId())
                                .setContentTitle(ResourceShare.getString(9))
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(title))
                                .setContentInfo(ResourceShare.getString(8))
                                .setPriority(NotificationCompat.PRIORITY_HIGH)
                                .setAutoCancel(true)
                                .setWhen(System.currentTimeMillis());

                // The three PendingIntents share request code 0 but differ in action, so the
                // system keeps them apart. FLAG_UPDATE_CURRENT refreshes the extras of an existing
                // one, and FLAG_IMMUTABLE keeps senders from filling them in.
                Intent ignoreIntent = new Intent();
                ignoreIntent.setAction(IGNORE_LOCATION_CTS);
                // The package restriction keeps the broadcast inside this app, as the
                // RECEIVER_NOT_EXPORTED registrations need.
                ignoreIntent.setPackage(context.getApplicationContext().getPackageName());
                // IgnoreReceiver and IgnoreTodayReceiver return at once when this extra is missing
                // (-1), and EnableReceiver then skips the cancel.
                ignoreIntent.putExtra("notificationId", PAD_PLUS_NOTIFY_ID);
                PendingIntent ignorePendingIntent =
                        PendingIntent.getBroadcast(context.getApplicationContext(),
                                0,
                                ignoreIntent,
                                PendingIntent.FLAG_IMMUTABLE
                                        | PendingIntent.FLAG_UPDATE_CURRENT);

                Intent ignoreTodayIntent = new Intent();
                ignoreTodayIntent.setAction(IGNORE_LOCATION_CTS_TODAY);
                ignoreTodayIntent.setPackage(context.getApplicationContext().getPackageName());
                ignoreTodayIntent.putExtra("notificationId", PAD_PLUS_NOTIFY_ID);
                PendingIntent ignoreTodayPendingIntent =
                        PendingIntent.getBroadcast(context.getApplicationContext(),
                                0,
                                ignoreTodayIntent,
                                PendingIntent.FLAG_IMMUTABLE
                                        | PendingIntent.FLAG_UPDATE_CURRENT);

                Intent enableIntent = new Intent();
                enableIntent.setAction(action);
                enableIntent.setPackage(context.getApplicationContext().getPackageName());
                enableIntent.putExtra("notificationId", PAD_PLUS_NOTIFY_ID);
                PendingIntent enablePendingIntent =
                        PendingIntent.getBroadcast(context.getApplicationContext(),
                                0,
                                enableIntent,
                                PendingIntent.FLAG_IMMUTABLE
                                        | PendingIntent.FLAG_UPDATE_CURRENT);

                String ignore = ResourceShare.getString(5);
                String ignoreToday = ResourceShare.getString(6);
                String enable = ResourceShare.getString(7);
                // Buttons appear in this order: ignore, ignore today, enable.
                notificationBuilder.addAction(-1, ignore, ignorePendingIntent);
                notificationBuilder.addAction(-1, ignoreToday, ignoreTodayPendingIntent);
                notificationBuilder.addAction(-1, enable, enablePendingIntent);
                Notification notification = notificationBuilder.build();
                notificationManager.notify(PAD_PLUS_NOTIFY_ID, notification);
            }
        }
    }

    /**
     * Writing Settings.Global needs a system permission. Any exception is logged and swallowed,
     * leaving the flag unchanged, and the write's result is only logged.
     */
    public final void setNotificationEnabled(boolean isShow) {
        boolean ret;
        try {
            ret = Settings.Global.putInt(context.getContentResolver(),
                    NOTIFICATION_MODE, isShow ? 1 : 0);
            Logger.d("UserNotifierManager", "setShowOrNot " + isShow + ", ret " + ret);
        } catch (Exception e) {
            Logger.d("UserNotifierManager", "setShowOrNot Exception!" + e);
        }
    }

    /**
     * Cancels the prompt, and writes 0 to the global flag only when SharedData.isDifferentDay
     * returns false; on true only the prompt is removed.
     */
    public class IgnoreTodayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(IGNORE_LOCATION_CTS_TODAY)) {
                // A missing id ends the handling before the cancel and before the flag is touched.
                int notificationId = intent.getIntExtra("notificationId", -1);
                if (notificationId == -1) {
                    return;
                }
                Logger.d("IgnoreTodayReceiver", "IgnoreTodayReceiver  onReceive");
                if (notificationManager != null) {
                    notificationManager.cancel(notificationId);
                }

                if (!SharedData.isDifferentDay(context.getApplicationContext(),
                        SHARE_WARN_TIME)) {
                    Logger.d("IgnoreTodayReceiver", "setShowOrNot false ");
                    setNotificationEnabled(false);
                }
            }
        }

        /**
         * Registers the receiver passed in, which need not be this one.
         */
        public void register(IgnoreTodayReceiver ignoreTodayReceiver, Context applicationContext) {
            ignoreTodayReceiver.registerAction(applicationContext);
        }

        public void unregister(IgnoreTodayReceiver ignoreTodayReceiver,
                               Context applicationContext) {
            ignoreTodayReceiver.unregisterSelf(applicationContext);
        }

        public final void registerAction(Context applicationContext) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(IGNORE_LOCATION_CTS_TODAY);
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, matching the
            // package set on the PendingIntents.
            applicationContext.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }

        public final void unregisterSelf(Context applicationContext) {
            applicationContext.unregisterReceiver(this);
        }
    }

    /**
     * Removes the prompt without touching either flag, so the next show call posts it again.
     */
    public class IgnoreReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(IGNORE_LOCATION_CTS)) {
                int notificationId = intent.getIntExtra("notificationId", -1);
                if (notificationId == -1) {
                    return;
                }
                Logger.d("IgnoreReceiver", "IgnoreReceiver  onReceive");
                if (notificationManager != null) {
                    notificationManager.cancel(notificationId);
                }
            }
        }

        public void register(IgnoreReceiver ignoreReceiver, Context applicationContext) {
            ignoreReceiver.registerAction(applicationContext);
        }

        public void unregister(IgnoreReceiver ignoreReceiver, Context applicationContext) {
            ignoreReceiver.unregisterSelf(applicationContext);
        }

        public final void registerAction(Context applicationContext) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(IGNORE_LOCATION_CTS);
            applicationContext.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }

        public final void unregisterSelf(Context applicationContext) {
            applicationContext.unregisterReceiver(this);
        }
    }

    /**
     * Sets notificationSuppressed before acting and clears it only after cancelling a prompt whose
     * id came with the intent. A broadcast without the id therefore leaves all later prompts
     * suppressed for this manager. Example: an enable tap with id 10011 sets the flag, runs the
     * action, broadcasts CHECK_REQUEST, cancels 10011 and clears the flag.
     */
    public class EnableReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.v("EnableReceiver", "onReceive " + action);
            if (action == null) {
                return;
            }
            notificationSuppressed = true;
            // Switch matching is exact string equality. Action strings that end in a space match
            // only because the intents are built from these same constants.
            switch (action) {
                case ENABLE_PAD_PLUS_LOCATION: {
                    applyLocationEnable(true);
                    break;
                }
                case ENABLE_PAD_PHONE_PLUS_LOCATION: {
                    consumer.setLocationShareConfigEnabled();
                    applyLocationEnable(true);
                    break;
                }
                case ENABLE_CARINFO_PLUS_PHONE_NONMAL: {
                    consumer.setLocationConfigEnabled();
                    applyLocationEnable(true);
                    break;
                }
                case ENABLE_CTS_BASE_PLUS: {
                    consumer.setLocationConfigEnabled();
                    consumer.setLocationShareConfigEnabled();
                    break;
                }
                case ENABLE_PHONE_NORMAL_LOCATION: {
                    consumer.setLocationConfigEnabled();
                    break;
                }
                case ENABLE_PHONE_PLUS_LOCATION: {
                    consumer.setLocationShareConfigEnabled();
                    break;
                }
                case ENABLE_BASE_PLUS_CTS: {
                    consumer.setLocationConfigEnabled();
                    consumer.setLocationShareConfigEnabled();
                    applyLocationEnable(true);
                    break;
                }
                default:
                    break;
            }
            // Sent after the config calls above, and with no package set, so it is not limited to
            // this app.
            Intent checkIntent = new Intent();
            checkIntent.setAction(CHECK_REQUEST);
            UserNotifierManager.this.context.getApplicationContext().sendBroadcast(checkIntent);

            // NOTIFY_ID equals the notificationId key that showNotification puts in every intent.
            int notificationId = intent.getIntExtra(NOTIFY_ID, -1);
            Logger.d("EnableReceiver", "notificationId " + notificationId);
            if (notificationId == -1) {
                return;
            }
            if (notificationManager != null) {
                notificationManager.cancel(notificationId);
                notificationSuppressed = false;
            }
        }

        public void register(EnableReceiver enableReceiver, Context applicationContext) {
            enableReceiver.registerActions(applicationContext);
        }

        public void unregister(EnableReceiver enableReceiver, Context context) {
            enableReceiver.unregisterSelf(context);
        }

        /**
         * These seven actions are all the enable actions the show methods can put on a button.
         */
        public final void registerActions(Context applicationContext) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ENABLE_PHONE_PLUS_LOCATION);
            intentFilter.addAction(ENABLE_PHONE_NORMAL_LOCATION);
            intentFilter.addAction(ENABLE_PAD_PLUS_LOCATION);
            intentFilter.addAction(ENABLE_PAD_PHONE_PLUS_LOCATION);
            intentFilter.addAction(ENABLE_CARINFO_PLUS_PHONE_NONMAL);
            intentFilter.addAction(ENABLE_CTS_BASE_PLUS);
            intentFilter.addAction(ENABLE_BASE_PLUS_CTS);
            applicationContext.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }

        public final void unregisterSelf(Context context) {
            context.unregisterReceiver(this);
        }

        public final boolean applyLocationEnable(boolean enable) {
            return VirtualLocationDataConfig.setLocationSharedEnabled(enable);
        }
    }


    /**
     * The PendingIntents, the intent filters and the switch share these action strings, so they
     * must stay identical, trailing spaces included.
     */
    private static final String IGNORE_LOCATION_CTS = "com.oplus.location.ACTION_LOCATION_IGNORE";
    private static final String IGNORE_LOCATION_CTS_TODAY =
            "com.oplus.location.ACTION_LOCATION_IGNORE_TODAY";
    private static final String ENABLE_PAD_PHONE_PLUS_LOCATION =
            "com.oplus.location.ACTION_PAD_PHONE_LOCATION_PLUS_ENABLE ";
    private static final String ENABLE_PAD_PLUS_LOCATION =
            "com.oplus.location.ACTION_PAD_LOCATION_PLUS_ENABLE";
    private static final String ENABLE_PHONE_PLUS_LOCATION =
            "com.oplus.location.ACTION_PHONE_LOCATION_PLUS_ENABLE";
    private static final String ENABLE_PHONE_NORMAL_LOCATION =
            "com.oplus.location.ACTION_PHONE_LOCATION_BASE_ENABLE";
    private static final String ENABLE_CARINFO_PLUS_PHONE_NONMAL =
            "com.oplus.location.ACTION_PAD_LOCATION_PLUS_AND_PHONE_LOCATION_BASE_ENABLE ";
    private static final String CHECK_REQUEST =
            "com.oplus.location.ACTION_CHECK_REQUEST";
    private static final String ENABLE_CTS_BASE_PLUS =
            "com.oplus.location.ACTION_PHONE_LOCATION_ALL_ENABLE ";
    private static final String ENABLE_BASE_PLUS_CTS =
            "com.oplus.location.ACTION_LOCATION_ALL_ENABLE ";
    private static final String NOTIFY_ID = "notificationId";
    /**
     * Settings.Global key: 1 lets prompts show, and any other value blocks them. As a global
     * setting it persists across manager instances, unlike notificationSuppressed.
     */
    private static final String NOTIFICATION_MODE = "SHARE_LOCATION_NOTIFICATION_MODE";
    /**
     * One id for every prompt; GpsPlugin and VirtualLocationService use it to cancel.
     */
    static final int PAD_PLUS_NOTIFY_ID = 10011;

    public final Context context;
    public final RemoteVDConsumer consumer;
    public final NotificationManager notificationManager;
    public final String channelId;
    public final EnableReceiver enableReceiver;
    public final IgnoreReceiver ignoreReceiver;
    public final IgnoreTodayReceiver ignoreTodayReceiver;

    private static final String SHARE_WARN_TIME = "plugin_gps_notice_key";
    /**
     * Per-instance and in memory only, so a new manager starts unsuppressed.
     */
    public boolean notificationSuppressed = false;
    //CHECKSTYLE:ON

    public void unregisterReceivers() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this must run once per manager.
        enableReceiver.unregister(enableReceiver, context.getApplicationContext());
        ignoreReceiver.unregister(ignoreReceiver, context.getApplicationContext());
        ignoreTodayReceiver.unregister(ignoreTodayReceiver, context.getApplicationContext());
    }
}
