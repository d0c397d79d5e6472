/*
 * Stores timestamps as longs in one private preferences file and uses them to rate-limit events.
 * isDifferentDay returns true at most once per local calendar day for a key. shouldShowUI allows
 * at most two UI shows within any 48-hour window. Both read through acquireLongData, where a
 * missing key reads as 0, and write through restoreLongData.
 */
package com.oplus.vd.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.oplus.vd.log.Logger;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

public class SharedData {
    private static final String SHARED_NAME = "com.oplus.vdc";
    /**
     * 48 hours in milliseconds, 172,800,000, which still fits in int arithmetic.
     */
    private static final long TIME_INTERNAL = 48 * 3600 * 1000;

    public static final String PERMISSION_TIME_KEY = "permission_time_key";
    public static final String TRACK_TIME_KEY = "track_time_key";
    public static final String PLUGIN_GPS_NOTICE_KEY = "plugin_gps_notice_key";
    public static final String LOCATION_PERMISSION_TIME_KEY = "location_permission_time_key";
    public static final String TAG = "SharedData";

    public static long acquireLongData(Context context, String name) {
        SharedPreferences sharedContext =
                context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        long ret = sharedContext.getLong(name, 0);
        Logger.v(TAG, "acquireLongData key=" + name + ", ret=" + ret);
        return ret;
    }

    public static boolean isDifferentDay(Context context, String key) {
        long oldTS = acquireLongData(context, key);
        long newTS = System.currentTimeMillis();

        // A 0 means the key was never written, so the first call returns true and records now.
        if (oldTS == 0) {
            restoreLongData(context, key, newTS);
            return true;
        }

        LocalDate oldLD = Instant.ofEpochMilli(oldTS)
                .atZone(ZoneId.systemDefault())
                .toLocalDate();
        LocalDate newLD = Instant.ofEpochMilli(newTS)
                .atZone(ZoneId.systemDefault())
                .toLocalDate();

        Logger.v(TAG, "old " + oldLD + ", new " + newLD);

        if (newLD.equals(oldLD)) {
            return false;
        } else {
            restoreLongData(context, key, newTS);
            return true;
        }
    }

    public static boolean restoreLongData(Context context, String name, long value) {
        boolean ret;
        SharedPreferences sharedContext =
                context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedContext.edit();
        editor.putLong(name, value);
        // commit writes synchronously, so the returned flag reports whether the value reached
        // storage.
        ret = editor.commit();

        Logger.v(TAG, "restoreLongData key=" + name + ", value=" + value + ", ret=" + ret);
        return ret;
    }

    public static boolean shouldShowUI(Context context, String key) {
        long lastUIShowTS = 0;
        long preLastUIShowTS = 0;

        String ts1Key = key + "1";
        String ts2Key = key + "2";

        lastUIShowTS = acquireLongData(context, ts1Key);
        preLastUIShowTS = acquireLongData(context, ts2Key);

        long curTS = System.currentTimeMillis();

        // stored time lies in the future (clock changed): start over
        if (curTS <= preLastUIShowTS) {
            lastUIShowTS = 0;
            preLastUIShowTS = 0;
        }

        // Key 1 holds the older of the last two shows and key 2 the newer, and the window is
        // measured from the older one. Example: shows at hour 0 and hour 1 both pass. At hour 2
        // the gap to hour 0 is under 48 h, so it is refused. At hour 48 it passes and the keys
        // become hour 1 and hour 48.
        if ((curTS - lastUIShowTS) < TIME_INTERNAL) {
            Logger.i(TAG, "ignore request, cur = " + curTS);
            return false;
        }

        restoreLongData(context, ts1Key, preLastUIShowTS);
        restoreLongData(context, ts2Key, curTS);

        return true;
    }
}
