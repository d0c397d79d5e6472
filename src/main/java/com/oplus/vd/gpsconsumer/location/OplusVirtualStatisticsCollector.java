/*
 * Gathers statistics maps from registered providers and sends them to the tracker. In
 * collectAndUpload, a map that carries an "EventId" key is uploaded on its own under that id. All
 * other maps are merged into one common map, and later providers overwrite duplicate keys. The
 * common map gets a version entry and is sent under the fixed event id. Each upload adds start and
 * end times and the OTA build version.
 */
package com.oplus.vd.gpsconsumer.location;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.oplus.vd.log.Logger;
import com.oplus.vd.tracker.VDCTracker;
import com.oplus.wrapper.os.SystemProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OplusVirtualStatisticsCollector {
    private static final String TAG = "OplusVirtualStatisticsCollector";
    private static final String TRACK_APP_ID = "20233";
    private static final String TRACK_EVENT_GROUP = "20233";
    private static final String TRACK_EVENT_OLS_ID = "065104";

    private static final String TRACK_EVENT_KEY_START_TIME = "Start";
    private static final String TRACK_EVENT_KEY_END_TIME = "End";
    private static final String TRACK_EVENT_KEY_SW_VERSION = "SwVer";
    private static final String TRACK_EVENT_KEY_VERSION = "Ver";
    private static final String TRACK_KEY_EVENT_ID = "EventId";
    private final Context mContext;
    /**
     * Fixed at construction, so every upload reports the same start time and only the end time
     * moves.
     */
    private final long mStatStartTime;
    private String TRACK_EVENT_GPS_VERSION = "NONE";

    public interface StatisticsProvider {
        Map<String, String> getStatistics();
    }

    private final ArrayList<StatisticsProvider> mCallbacks = new ArrayList<>();
    private boolean mStatisticsEnabled = true;

    public OplusVirtualStatisticsCollector(Context context) {
        mContext = context.getApplicationContext();
        mStatStartTime = System.currentTimeMillis();
        Logger.d(TAG, "construct");
    }

    /**
     * Fills in the timestamp and software version fields in the caller's map, which may be a map
     * returned by a provider, and skips the send when the event id or the map is empty.
     */
    private void upload(Map<String, String> paramsMap, String eventId) {
        if (TextUtils.isEmpty(eventId)) {
            Logger.e(TAG, "event id invalid");
            return;
        }
        if (paramsMap.isEmpty()) {
            Logger.e(TAG, "nothing to send");
            return;
        }
        paramsMap.put(TRACK_EVENT_KEY_START_TIME, String.valueOf(mStatStartTime));
        long statisticsEndTime = System.currentTimeMillis();
        paramsMap.put(TRACK_EVENT_KEY_END_TIME, String.valueOf(statisticsEndTime));
        Logger.d(TAG, "upload " + paramsMap.toString());
        String swVersion = SystemProperties.get("ro.build.version.ota");
        paramsMap.put(TRACK_EVENT_KEY_SW_VERSION, swVersion);
        VDCTracker.onCommon(mContext, TRACK_APP_ID, TRACK_EVENT_GROUP, eventId, paramsMap);
    }

    public void collectAndUpload() {
        // With no providers, nothing is sent, not even the version-only common event.
        if (mCallbacks.isEmpty()) return;
        Map<String, String> commonMap = new HashMap<>();

        for (StatisticsProvider callback : mCallbacks) {
            Map<String, String> statistics = callback.getStatistics();
            if (statistics == null || statistics.isEmpty()) {
                Logger.d(TAG, "invalid data");
                continue;
            } else if (statistics.containsKey(TRACK_KEY_EVENT_ID)) {
                String eventId = statistics.get(TRACK_KEY_EVENT_ID);
                // The id key is removed from the provider's own map so it is not sent as a
                // parameter.
                statistics.remove(TRACK_KEY_EVENT_ID);
                upload(statistics, eventId);
            } else {
                commonMap.putAll(statistics);
            }

        }
        TRACK_EVENT_GPS_VERSION = "16.0.11";
        // Adding the version keeps the common map non-empty, so the common upload below always
        // goes out once any provider is registered.
        commonMap.put(TRACK_EVENT_KEY_VERSION, TRACK_EVENT_GPS_VERSION);
        upload(commonMap, TRACK_EVENT_OLS_ID);
    }

    public void register(@NonNull StatisticsProvider provider) {
        // Duplicates are found with equals, and a repeated registration is logged and ignored.
        if (mCallbacks.contains(provider)) {
            Logger.e(TAG, provider.getClass().getSimpleName() + " callback already registered");
            return;
        }
        mCallbacks.add(provider);
        Logger.d(TAG, provider.getClass().getSimpleName() + " registered, total = " + mCallbacks.size());
    }

    public void release() {
        Logger.v(TAG, "release");
    }

    public void unregister(@NonNull StatisticsProvider provider) {
        // Unregistering a provider that was never registered does nothing.
        if (mCallbacks.contains(provider)) {
            mCallbacks.remove(provider);
            Logger.e(TAG, provider.getClass().getSimpleName() + " callback removed, total = " + mCallbacks.size());
        }
    }


}
