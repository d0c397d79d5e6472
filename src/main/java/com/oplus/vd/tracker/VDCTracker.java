/*
 * Turns virtual-device audio, camera and service situations into analytics events and hands them
 * to StubSdkFactory. Each public track method gets a TrackerEvent from the private track factory.
 * It fills the event's string map with keys from VDCTrackerConstant and ends with onCommon, which
 * sends under the static app id, or with onStaticDataUpdate for the settings switch state. init
 * stores that app id and initializes the SDK, and every event reads the same static field. The
 * static onCommon skips the builder and lets the caller give its own app id and map.
 */
package com.oplus.vd.tracker;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;
import com.oplus.vd.utils.SharedData;

import java.util.HashMap;
import java.util.Map;

import track.StubSdkFactory;

import permission.SettingsPermissionChecker;

public class VDCTracker {
    private static final String TAG = "VDCTracker";

    /**
     * Read by every TrackerEvent.onCommon at send time, so events sent before init carry this
     * default and events sent after carry whatever init stored.
     */
    private static long sAppId = 105400L;

    /**
     * init method
     *
     * @param application application
     * @param regionMark String
     * @param isNeedTrackSwitch whether need track switch status when day changed
     * @param appId long
     */
    public static void init(Application application, String regionMark,
            boolean isNeedTrackSwitch, long appId) {
        // The id is stored before the region check, so even a skipped init changes the id that
        // later events send.
        sAppId = appId;
        // TextUtils.isEmpty is true for both null and "", and in either case the SDK is not
        // initialized and no switch event is sent.
        if (TextUtils.isEmpty(regionMark)) {
            Logger.d(TAG, "skip with unknown regionMark");
            return;
        }
        Logger.d(TAG, "init with regionMark: " + regionMark);
        StubSdkFactory.initialize(application);
        Logger.d(TAG, "init finished");
        // Because && short-circuits, SharedData.isDifferentDay is only consulted when the caller
        // asked for switch tracking. When both hold, the current permission state from
        // SettingsPermissionChecker is reported through trackSettingsSwitchChanged.
        if (isNeedTrackSwitch && SharedData.isDifferentDay
                (application, "track_time_key")) {
            trackSettingsSwitchChanged(SettingsPermissionChecker.getInstance().isAllowed());
        }
    }

    /**
     * common track method
     *
     * @param context Context
     * @param appId String
     * @param eventType String
     * @param eventId String
     * @param customData Map
     * @return boolean
     */
    public static boolean onCommon(@NonNull Context context, String appId,
            String eventType, String eventId, Map<String, String> customData) {
       // Unlike TrackerEvent.onCommon, this sends the caller's appId and map as given rather than
       // sAppId, and returns the SDK's boolean result.
       return StubSdkFactory.track(context, appId, eventType, eventId, customData);
    }

    /**
     * entry method
     *
     * @param eventType String
     * @param eventId String
     * @return TrackerEvent
     */
    private static TrackerEvent track(@NonNull String eventType, @NonNull String eventId) {
        // A fresh event with an empty map on each call keeps one report's keys out of the next.
        return new TrackerEvent(eventType, eventId);
    }

    /**
     * audio provider exception
     *
     * @param reason int
     * @param type int
     */
    public static void trackAudioDeviceProviderException(int reason, int type) {
        track(VDCTrackerConstant.EXCEPTION_TYPE_AUDIO,
                VDCTrackerConstant.EXCEPTION_ID_VIRTUAL_AUDIO_PROVIDER)
                .add(VDCTrackerConstant.KEY_REASON_VIRTUAL_AUDIO_PROVIDER_UNUSUAL, reason)
                .add(VDCTrackerConstant.KEY_VIRTUAL_AUDIO_PROVIDER_TYPE, type)
                .onCommon();
    }

    /**
     * audio hal passage exception
     *
     * @param isLink boolean
     * @param audioDeviceType int
     */
    public static void trackAudioHalException(boolean isLink, int audioDeviceType) {
        // isLink true gives VALUE_VIRTUAL_AUDIO_HAL_OPEN (0) and false gives
        // VALUE_VIRTUAL_AUDIO_HAL_CLOSE (1), so the reason arrives as "0" or "1" once add(String,
        // int) turns it into a string.
        int reason;
        if (isLink) {
            reason = VDCTrackerConstant.VALUE_VIRTUAL_AUDIO_HAL_OPEN;
        } else {
            reason = VDCTrackerConstant.VALUE_VIRTUAL_AUDIO_HAL_CLOSE;
        }
        track(VDCTrackerConstant.EXCEPTION_TYPE_AUDIO,
                VDCTrackerConstant.EXCEPTION_ID_VIRTUAL_AUDIO_CHANNEL)
                .add(VDCTrackerConstant.KEY_REASON_AUDIO_CHANNEL_UNUSUAL, reason)
                .add(VDCTrackerConstant.KEY_VIRTUAL_AUDIO_CHANNEL_TYPE, audioDeviceType)
                .onCommon();
    }

    /**
     * audio hal read/write exception
     *
     * @param reason int
     * @param audioDeviceType int
     */
    public static void trackAudioHalRwException(int reason, int audioDeviceType) {
        // Uses the same device-type key as the hal passage event, so both events report the
        // channel type under KEY_VIRTUAL_AUDIO_CHANNEL_TYPE.
        track(VDCTrackerConstant.EXCEPTION_TYPE_AUDIO,
                VDCTrackerConstant.EXCEPTION_ID_VIRTUAL_AUDIO_RW)
                .add(VDCTrackerConstant.KEY_REASON_VIRTUAL_AUDIO_RW_UNUSUAL, reason)
                .add(VDCTrackerConstant.KEY_VIRTUAL_AUDIO_CHANNEL_TYPE, audioDeviceType)
                .onCommon();
    }

    /**
     * audio system exception
     *
     * @param isLink boolean
     * @param audioDeviceType int
     * @param audioDeviceAddress String
     */
    public static void trackAudioSystemException(
            boolean isLink, int audioDeviceType, String audioDeviceAddress) {
        // Same 0/1 choice as the hal event, but with the audio system link constants.
        int reason;
        if (isLink) {
            reason = VDCTrackerConstant.VALUE_VIRTUAL_AUDIO_SYSTEM_LINK;
        } else {
            reason = VDCTrackerConstant.VALUE_VIRTUAL_AUDIO_SYSTEM_UNLINK;
        }
        // The address is stored unchanged, and a null address becomes a null map value, since
        // HashMap accepts null values.
        track(VDCTrackerConstant.EXCEPTION_TYPE_AUDIO,
                VDCTrackerConstant.EXCEPTION_ID_VIRTUAL_AUDIO_SYSTEM)
                .add(VDCTrackerConstant.KEY_REASON_AUDIO_SYSTEM_UNUSUAL, reason)
                .add(VDCTrackerConstant.KEY_AUDIO_DEVICE_TYPE, audioDeviceType)
                .add(VDCTrackerConstant.KEY_AUDIO_DEVICE_ADDRESS, audioDeviceAddress)
                .onCommon();
    }

    /**
     * audio data transport exception
     *
     * @param reason int
     * @param deviceType int
     */
    public static void trackAudioTransferException(int reason, int deviceType) {
        track(VDCTrackerConstant.EXCEPTION_TYPE_AUDIO,
                VDCTrackerConstant.EXCEPTION_ID_VIRTUAL_AUDIO_DATA_TRANSPORT)
                .add(VDCTrackerConstant.KEY_REASON_AUDIO_DATA_TRANSPORT_UNUSUAL, reason)
                .add(VDCTrackerConstant.KEY_VIRTUAL_DEVICE_TYPE, deviceType)
                .onCommon();
    }

    /**
     * camera provider exception
     *
     * @param reason int
     * @param packageName int
     */
    public static void trackCameraDeviceProviderException(int reason, int packageName) {
        // packageName is an int here and goes through add(String, int), so 2 is sent as "2".
        track(VDCTrackerConstant.EXCEPTION_TYPE_CAMERA,
                VDCTrackerConstant.EXCEPTION_ID_VIRTUAL_CAMERA_PROVIDER)
                .add(VDCTrackerConstant.KEY_REASON_VIRTUAL_CAMERA_PROVIDER_UNUSUAL, reason)
                .add(VDCTrackerConstant.KEY_VIRTUAL_CAMERA_PROVIDER_TYPE, packageName)
                .onCommon();
    }

    /**
     * camera operation exception
     *
     * @param reason int
     */
    public static void trackCameraOperationException(int reason) {
        track(VDCTrackerConstant.EXCEPTION_TYPE_CAMERA,
                VDCTrackerConstant.EXCEPTION_ID_VIRTUAL_CAMERA_OPERATION)
                .add(VDCTrackerConstant.KEY_REASON_CAMERA_OPERATION_UNUSUAL, reason)
                .onCommon();
    }

    /**
     * camera system exception
     *
     * @param isLink boolean
     * @param characteristics String
     */
    public static void trackCameraSystemException(boolean isLink, String characteristics) {
        int reason;
        if (isLink) {
            reason = VDCTrackerConstant.VALUE_VIRTUAL_CAMERA_SYSTEM_LINK;
        } else {
            reason = VDCTrackerConstant.VALUE_VIRTUAL_CAMERA_SYSTEM_UNLINK;
        }
        // characteristics goes through add(String, String) and is stored as passed, with no
        // conversion.
        track(VDCTrackerConstant.EXCEPTION_TYPE_CAMERA,
                VDCTrackerConstant.EXCEPTION_ID_VIRTUAL_CAMERA_SYSTEM)
                .add(VDCTrackerConstant.KEY_REASON_CAMERA_SYSTEM_UNUSUAL, reason)
                .add(VDCTrackerConstant.KEY_CAMERA_CHARACTERISTICS, characteristics)
                .onCommon();
    }

    /**
     * hub add
     *
     * @param packageName int
     */
    public static void trackHubAdd(int packageName) {
        track(VDCTrackerConstant.EVENT_TYPE_NORMAL, VDCTrackerConstant.EVENT_ID_HUB_ADD)
                .add(VDCTrackerConstant.KEY_HUB_TYPE, packageName)
                .onCommon();
    }

    /**
     * service start
     *
     * @param startType int
     */
    public static void trackServiceStart(int startType) {
        track(VDCTrackerConstant.EVENT_TYPE_NORMAL, VDCTrackerConstant.EVENT_ID_SERVICE_START)
                .add(VDCTrackerConstant.KEY_START_TYPE, startType)
                .onCommon();
    }

    /**
     * settings switch state
     *
     * @param isOpenState boolean
     */
    public static void trackSettingsSwitchChanged(boolean isOpenState) {
        // The boolean becomes "1" when open and stays "0" otherwise; for example, false sends "0".
        String value = "0";
        if (isOpenState) {
            value = "1";
        }
        // Goes through onStaticDataUpdate, which passes no app id, instead of onCommon like every
        // other method here.
        track(VDCTrackerConstant.EVENT_TYPE_NORMAL, VDCTrackerConstant.EVENT_ID_SWITCH_CHANGE)
                .add(VDCTrackerConstant.KEY_SWITCH_STATE, value)
                .onStaticDataUpdate();
    }

    /**
     * decoder exception
     *
     * @param reason int
     */
    public static void trackVideoDecoderException(int reason) {
        track(VDCTrackerConstant.EXCEPTION_TYPE_CAMERA,
                VDCTrackerConstant.EXCEPTION_ID_VIRTUAL_CAMERA_DECODER)
                .add(VDCTrackerConstant.KEY_REASON_CAMERA_DECODER_UNUSUAL, reason)
                .onCommon();
    }

    /**
     * using frequency
     *
     * @param usingTimes int
     * @param cameraType int
     * @param deviceType int
     */
    public static void trackVirtualCameraUsingFrequency
    (int usingTimes, int cameraType, int deviceType) {
        // The frequency id is filed under EXCEPTION_TYPE_CAMERA, the same type code as the camera
        // exception events, and its three int fields are each turned into strings.
        track(VDCTrackerConstant.EXCEPTION_TYPE_CAMERA,
                VDCTrackerConstant.FREQUENCY_ID_VIRTUAL_CAMERA_USE)
                .add(VDCTrackerConstant.KEY_VIRTUAL_CAMERA_USE_TIMES, usingTimes)
                .add(VDCTrackerConstant.KEY_VIRTUAL_CAMERA_TYPE, cameraType)
                .add(VDCTrackerConstant.KEY_VIRTUAL_CAMERA_DEVICE_TYPE, deviceType)
                .onCommon();
    }

    /**
     * tracker event
     */
    public static class TrackerEvent {

        /**
         * Type and id are fixed at construction, and only the map changes, through add. A repeated
         * key replaces the earlier value because HashMap.put overwrites. The map is a plain
         * HashMap, so one event should not be filled from several threads at once.
         */
        private final String mEventType;
        private final String mEventId;
        private final Map<String, String> mCustomData;

        public TrackerEvent(String trackType, String trackId) {
            mEventType = trackType;
            mEventId = trackId;
            mCustomData = new HashMap<>();
        }

        /**
         *  add method
         *
         * @param key String
         * @param value String
         * @return TrackerEvent
         */
        public TrackerEvent add(String key, String value) {
            // Returns this so calls can be chained, and nothing is sent until onCommon or
            // onStaticDataUpdate runs.
            mCustomData.put(key, value);
            return this;
        }

        /**
         *  commit method
         */
        public void onCommon() {
            // sAppId is read at commit time, not at construction, and is sent as its decimal
            // string, so 105400L becomes "105400". The context comes from ContextUtil.getContext,
            // not from the caller.
            StubSdkFactory.track(ContextUtil.getContext(), String.valueOf
                    (sAppId), mEventType, mEventId, mCustomData);
        }

        /**
         *  static data update method
         */
        public void onStaticDataUpdate() {
            // Sends type, id and map without any app id, and ignores whatever the SDK returns.
            StubSdkFactory.updateStaticData
                    (ContextUtil.getContext(), mEventType, mEventId, mCustomData);
        }

        /**
         *  add method
         *
         * @param key String
         * @param value int
         * @return TrackerEvent
         */
        public TrackerEvent add(String key, int value) {
            // String.valueOf keeps the sign, so -1 is sent as "-1".
            mCustomData.put(key, String.valueOf(value));
            return this;
        }
    }

}
