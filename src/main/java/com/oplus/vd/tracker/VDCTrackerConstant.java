/*
 * Holds the vocabulary of the tracker events. It has three event-type codes, one per family
 * (audio, camera and normal), the event ids inside each family, the map keys that fields go under,
 * and the int codes callers pass as field values. VDCTracker pairs a type code with an event id
 * and adds key/value pairs, turning int codes into decimal strings before sending. Numbers repeat
 * across groups, so a value only has meaning together with its key and event id.
 */
package com.oplus.vd.tracker;

public class VDCTrackerConstant {

    /**
     * Type code sent with every audio event id that follows, by all the audio track methods in
     * VDCTracker.
     */
    public static final String EXCEPTION_TYPE_AUDIO = "10540000";
    public static final String EXCEPTION_ID_VIRTUAL_AUDIO_PROVIDER
            = "virtual_device_audio_provider_unusual";
    public static final String EXCEPTION_ID_VIRTUAL_AUDIO_CHANNEL
            = "virtual_device_audio_hal_passage_unusual";
    public static final String EXCEPTION_ID_VIRTUAL_AUDIO_DATA_TRANSPORT
            = "virtual_device_audio_data_transport_unusual";
    public static final String EXCEPTION_ID_VIRTUAL_AUDIO_SYSTEM
            = "virtual_device_audio_system_unusual";
    public static final String EXCEPTION_ID_VIRTUAL_AUDIO_RW
            = "virtual_device_audio_RW_unusual";
    /**
     * Each event id has a matching key with a "reason_" prefix for the failure code, plus a second
     * key for a device, provider or channel type.
     */
    public static final String KEY_REASON_VIRTUAL_AUDIO_PROVIDER_UNUSUAL
            = "reason_virtual_device_audio_provider_unusual";
    public static final String KEY_VIRTUAL_DEVICE_TYPE
            = "virtual_device_type";
    public static final String KEY_VIRTUAL_AUDIO_PROVIDER_TYPE
            = "virtual_device_audio_provider_type";
    /**
     * Shared by the hal passage and read/write events, so the same key name appears in both
     * reports.
     */
    public static final String KEY_VIRTUAL_AUDIO_CHANNEL_TYPE
            = "audio_hal_passage_type";
    public static final String KEY_REASON_AUDIO_CHANNEL_UNUSUAL
            = "reason_virtual_device_audio_passage_unusual";
    public static final String KEY_REASON_AUDIO_DATA_TRANSPORT_UNUSUAL
            = "reason_virtual_device_audio_data_transport_unusual";
    public static final String KEY_REASON_AUDIO_SYSTEM_UNUSUAL
            = "reason_virtual_device_audio_system_unusual";
    public static final String KEY_REASON_VIRTUAL_AUDIO_RW_UNUSUAL
            = "reason_virtual_device_audio_RW_unusual";
    public static final String KEY_AUDIO_DEVICE_TYPE
            = "audio_device_type";
    public static final String KEY_AUDIO_DEVICE_ADDRESS
            = "audio_device_address";
    /**
     * Transport reason codes run from 0 to 3. The next group starts again at 1, so for example 1
     * means different things depending on which event carries it.
     */
    public static final int VALUE_AUDIO_DATA_TRANSPORT_START_FAIL
            = 0;
    public static final int VALUE_AUDIO_DATA_TRANSPORT_DATA_INVALID
            = 1;
    public static final int VALUE_AUDIO_DATA_TRANSPORT_INTERRUPT
            = 2;
    public static final int VALUE_AUDIO_DATA_TRANSPORT_STOP_FAIL
            = 3;
    public static final int VALUE_AUDIO_DATA_EXCESS
            = 1;
    public static final int VALUE_AUDIO_DATA_LACK
            = 2;
    public static final int VALUE_AUDIO_DATA_EMPTY
            = 3;
    public static final int VALUE_AUDIO_RECORD
            = 4;
    /**
     * Both sets start at 0: IP out and in use 0 and 1, and the stream kinds from media to unknown
     * use 0 to 6.
     */
    public static final int VALUE_AUDIO_DEVICE_TYPE_IP_OUT
            = 0;
    public static final int VALUE_AUDIO_DEVICE_TYPE_IP_IN
            = 1;
    public static final int VALUE_AUDIO_DEVICE_TYPE_MEDIA
            = 0;
    public static final int VALUE_AUDIO_DEVICE_TYPE_NAVI
            = 1;
    public static final int VALUE_AUDIO_DEVICE_TYPE_NOTIFY
            = 2;
    public static final int VALUE_AUDIO_DEVICE_TYPE_RING
            = 3;
    public static final int VALUE_AUDIO_DEVICE_TYPE_CALL
            = 4;
    public static final int VALUE_AUDIO_DEVICE_TYPE_ASSISTANT
            = 5;
    public static final int VALUE_AUDIO_DEVICE_TYPE_UNKNOWN
            = 6;
    /**
     * Chosen by VDCTracker itself: trackAudioHalException and trackAudioSystemException pick 0
     * when isLink is true and 1 otherwise.
     */
    public static final int VALUE_VIRTUAL_AUDIO_HAL_OPEN
            = 0;
    public static final int VALUE_VIRTUAL_AUDIO_HAL_CLOSE
            = 1;
    public static final int VALUE_VIRTUAL_AUDIO_SYSTEM_LINK
            = 0;
    public static final int VALUE_VIRTUAL_AUDIO_SYSTEM_UNLINK
            = 1;
    /**
     * These interleave with NO_PERMISSION and CRASH, so 0 and 1 each appear twice in this run,
     * while 2 and 3 appear once each.
     */
    public static final int VALUE_CONSUMER_AUDIO
            = 0;
    public static final int VALUE_CONSUMER_GPS
            = 1;
    public static final int VALUE_PROVIDER_AUDIO
            = 2;
    public static final int VALUE_PROVIDER_NO_PERMISSION
            = 0;
    public static final int VALUE_PROVIDER_CRASH
            = 1;
    public static final int VALUE_PROVIDER_GPS
            = 3;
    /**
     * Provider type codes 0 to 2, followed by a single buffer code 0 and channel codes 0 to 4 for
     * the import and export directions.
     */
    public static final int VALUE_PROVIDER_TYPE_CAST
            = 0;
    public static final int VALUE_PROVIDER_TYPE_OCAR
            = 1;
    public static final int VALUE_PROVIDER_TYPE_PC
            = 2;
    public static final int VALUE_AUDIO_BUFFER_ALLOC
            = 0;
    public static final int VALUE_VIRTUAL_AUDIO_CHANNEL_MIC_IMPORT
            = 0;
    public static final int VALUE_VIRTUAL_AUDIO_CHANNEL_MEDIA_EXPORT
            = 1;
    public static final int VALUE_VIRTUAL_AUDIO_CHANNEL_SYSTEM_EXPORT
            = 2;
    public static final int VALUE_VIRTUAL_AUDIO_CHANNEL_CALL_IMPORT
            = 3;
    public static final int VALUE_VIRTUAL_AUDIO_CHANNEL_CALL_EXPORT
            = 4;
    /**
     * Type code for camera events, also used for the camera use-frequency event.
     */
    public static final String EXCEPTION_TYPE_CAMERA = "10540001";
    public static final String EXCEPTION_ID_VIRTUAL_CAMERA_PROVIDER
            = "virtual_device_camera_provider_unusual";
    public static final String EXCEPTION_ID_VIRTUAL_CAMERA_OPERATION
            = "virtual_device_camera_transfer_unusual";
    public static final String EXCEPTION_ID_VIRTUAL_CAMERA_SYSTEM
            = "virtual_device_camera_system_unusual";
    public static final String EXCEPTION_ID_VIRTUAL_CAMERA_DECODER
            = "virtual_device_camera_decoder_unusual";
    /**
     * Despite its FREQUENCY prefix, this id is sent under EXCEPTION_TYPE_CAMERA by
     * trackVirtualCameraUsingFrequency.
     */
    public static final String FREQUENCY_ID_VIRTUAL_CAMERA_USE
            = "virtual_camera_use_times";
    public static final String KEY_VIRTUAL_CAMERA_PROVIDER_TYPE
            = "virtual_device_camera_provider_type";
    public static final String KEY_REASON_CAMERA_OPERATION_UNUSUAL
            = "reason_virtual_device_camera_transfer_unusual";
    public static final String KEY_REASON_CAMERA_DECODER_UNUSUAL
            = "reason_virtual_device_camera_decoder_unusual";
    public static final String KEY_REASON_CAMERA_SYSTEM_UNUSUAL
            = "reason_virtual_device_camera_system_unusual";
    public static final String KEY_VIRTUAL_CAMERA_USE_TIMES
            = "camera_using_times";
    public static final String KEY_VIRTUAL_CAMERA_TYPE
            = "camera_type";
    /**
     * The key string is "devices_type", which differs from the audio event's
     * "virtual_device_type", so the two device-type fields are reported under different names.
     */
    public static final String KEY_VIRTUAL_CAMERA_DEVICE_TYPE
            = "devices_type";
    public static final String KEY_REASON_VIRTUAL_CAMERA_PROVIDER_UNUSUAL
            = "reason_virtual_device_camera_provider_unusual";
    public static final String KEY_CAMERA_CHARACTERISTICS
            = "virtual_camera_characteristics";
    /**
     * Camera provider codes start again at 0, apart from the audio provider codes. The provider
     * type uses 0 to 3, with OTHER as 3.
     */
    public static final int VALUE_CAMERA_PROVIDER_NO_PERMISSION
            = 0;
    public static final int VALUE_CAMERA_PROVIDER_CRASH
            = 1;
    public static final int VALUE_CAMERA_PROVIDER_TYPE_PHONE
            = 0;
    public static final int VALUE_CAMERA_PROVIDER_TYPE_OCAR
            = 1;
    public static final int VALUE_CAMERA_PROVIDER_TYPE_PC
            = 2;
    public static final int VALUE_CAMERA_PROVIDER_TYPE_OTHER
            = 3;
    /**
     * Operation and decoder failure codes each start at 0, which overlaps with the provider codes
     * above.
     */
    public static final int VALUE_VIRTUAL_CAMERA_OPEN_FAIL
            = 0;
    public static final int VALUE_VIRTUAL_CAMERA_CONFIG_FAIL
            = 1;
    public static final int VALUE_VIRTUAL_CAMERA_CLOSE_FAIL
            = 2;
    public static final int VALUE_CAMERA_DECODER_INIT_FAILED
            = 0;
    public static final int VALUE_CAMERA_DECODER_DECODING_FAILED
            = 1;
    /**
     * Used directly by trackCameraSystemException: 0 when isLink is true and 1 otherwise.
     */
    public static final int VALUE_VIRTUAL_CAMERA_SYSTEM_LINK
            = 0;
    public static final int VALUE_VIRTUAL_CAMERA_SYSTEM_UNLINK
            = 1;
    /**
     * The camera type and device type sets both run from 0 to 2, with OTHER as 2 in each.
     */
    public static final int VALUE_CAMERA_TYPE_CAR_IN
            = 0;
    public static final int VALUE_CAMERA_TYPE_CAR_FRONT
            = 1;
    public static final int VALUE_CAMERA_TYPE_OTHER
            = 2;
    public static final int VALUE_CAMERA_DEVICE_TYPE_CAR
            = 0;
    public static final int VALUE_CAMERA_DEVICE_TYPE_PC
            = 1;
    public static final int VALUE_CAMERA_DEVICE_TYPE_OTHER
            = 2;
    /**
     * Type code for non-exception events: hub found, service start and the settings switch state.
     * Only the switch event goes through the static-data path.
     */
    public static final String EVENT_TYPE_NORMAL = "10540002";
    public static final String EVENT_ID_SWITCH_CHANGE
            = "settings_switch_change";
    public static final String KEY_SWITCH_STATE
            = "settings_switch_state";
    public static final String EVENT_ID_HUB_ADD
            = "virtual_device_hub_found";
    public static final String KEY_HUB_TYPE
            = "hub_type";
    public static final String EVENT_ID_SERVICE_START
            = "vdc_service_start";
    public static final String KEY_START_TYPE
            = "start_type";
    /**
     * A key string that no event in this class is paired with.
     */
    public static final String HEAD_VDC_VERSION = "vdc_version";
}
