package com.oplus.vdc.audio;

import android.media.AudioTimestamp;

import androidx.annotation.Keep;

import com.oplus.os.OplusBuild;
import com.oplus.vd.log.Logger;

@Keep
public class AudioHalDevice {
    public static final int CHANNEL_EXPORT_CUSTOM_1 = 2;
    public static final int CHANNEL_EXPORT_CUSTOM_2 = 3;
    public static final int CHANNEL_EXPORT_CUSTOM_3 = 4;
    public static final int CHANNEL_EXPORT_CUSTOM_4 = 5;
    public static final int CHANNEL_EXPORT_DEFAULT = 1;
    public static final int CHANNEL_IMPORT_DEFAULT = 0;
    /**
     * 60 is 0b111100, bits 2 to 5, one bit per custom export channel CHANNEL_EXPORT_CUSTOM_1..4.
     */
    public static final int CUSTOM_CHANNEL_MASK = 60;
    public static final int DEFAULT_SAMPLE_RATE = 48000;
    private static final int ERROR_NOT_SUPPORTED = -100;
    public static final String OS_VERSION_RELEASE = OplusBuild.VERSION.RELEASE;
    public static final int OS_VERSION = OplusBuild.getOplusOSVERSION();
    public static final int PRIOR_IGNORE = -1;
    private static final String TAG = "AudioHalDevice";
    private static boolean sIsHalNotAccessible = true;

    @Keep
    public interface IReadableCallback {
        void onReadableChanged(int i);

        void onReadableChanged(boolean z);
    }

    private native int native_close();

    private native int native_closeStream(int i);

    private native String native_getChannelAddress(int i);

    private native int native_getStreamBufferSize(int i);

    private native int native_get_out_timestamp(int i, AudioTimestamp audioTimestamp, int i2);

    private static native boolean native_isAllowMuteCallDownLink();

    private static native boolean native_isSupportAudioPatch();

    private native int native_open();

    private native int native_openStream(int i, int i2, int i3, int i4);

    private native int native_read(int i, int i2, int i3, byte[] bArr);

    private static native boolean native_registerReadableCallback(IReadableCallback iReadableCallback);

    private native int native_standby(int i);

    private static native boolean native_unregisterReadableCallback(IReadableCallback iReadableCallback);

    private native int native_write(int i, int i2, byte[] bArr);

    static {
        // If the library fails to load, sIsHalNotAccessible stays true and every native wrapper
        // returns a fixed value instead. Error is caught because a failed load surfaces as an
        // Error, not an Exception.
        try {
            System.loadLibrary("OplusVirtualAudio");
            sIsHalNotAccessible = false;
        } catch (Exception | Error e) {
            Logger.e(TAG, "fail load OplusVirtualAudio");
        }
    }

    private static class SingletonHolder {
        private static final AudioHalDevice instance = new AudioHalDevice();
    }

    /**
     * One device for all channels: every stream call names its channel. Policies and the IP
     * device connection are AudioHalDeviceController's part.
     */
    public static AudioHalDevice getInstance() {
        return SingletonHolder.instance;
    }

    private AudioHalDevice() {
        Logger.i(TAG, "sIsHalNotAccessible " + sIsHalNotAccessible);
    }

    public boolean isValid() {
        return !sIsHalNotAccessible;
    }

    /**
     * The HAL's address of a channel; an AIDL HAL answers "invalid channel addr". Without the HAL
     * the answer is empty.
     */
    public String getChannelAddress(int channel) {
        return !sIsHalNotAccessible ? native_getChannelAddress(channel) : "";
    }

    public static boolean isHalNotAccessible() {
        return sIsHalNotAccessible;
    }

    /**
     * Without the HAL, audio patches are reported unsupported, while the callback and mute queries
     * below report true.
     */
    public static boolean isSupportAudioPatch() {
        return !sIsHalNotAccessible ? native_isSupportAudioPatch() : false;
    }

    public static boolean registerReadableCallback(IReadableCallback cb) {
        return !sIsHalNotAccessible ? native_registerReadableCallback(cb) : true;
    }

    public static boolean unregisterReadableCallback(IReadableCallback cb) {
        return !sIsHalNotAccessible ? native_unregisterReadableCallback(cb) : true;
    }

    public static boolean isAllowMuteCallDownLink() {
        return !sIsHalNotAccessible ? native_isAllowMuteCallDownLink() : true;
    }

    public int close() {
        if (!sIsHalNotAccessible) {
            // Open and close are serialised on the class lock. Stream calls are not.
            synchronized (AudioHalDevice.class) {
                return native_close();
            }
        }
        return 0;
    }

    public int closeStream(int channel) {
        if (sIsHalNotAccessible) {
            return 0;
        }
        return native_closeStream(channel);
    }

    public int getOutTimestamp(int channel, AudioTimestamp outTimestamp, int count) {
        if (sIsHalNotAccessible) {
            // Data calls return ERROR_NOT_SUPPORTED without the HAL, while closeStream, standby
            // and getStreamBufferSize return 0.
            return -100;
        }
        return native_get_out_timestamp(channel, outTimestamp, count);
    }

    public int getStreamBufferSize(int channel) {
        if (sIsHalNotAccessible) {
            return 0;
        }
        return native_getStreamBufferSize(channel);
    }

    public int open() {
        if (sIsHalNotAccessible) {
            return -100;
        }
        synchronized (AudioHalDevice.class) {
            return native_open();
        }
    }

    public int openStream(int channel, int sampleRate, int channelConfig, int format) {
        if (sIsHalNotAccessible) {
            return -100;
        }
        return native_openStream(channel, sampleRate, channelConfig, format);
    }

    public int read(int channel, int byteCount, int readCount, byte[] data) {
        if (sIsHalNotAccessible) {
            return -100;
        }
        return native_read(channel, byteCount, readCount, data);
    }

    public int standby(int channel) {
        if (sIsHalNotAccessible) {
            return 0;
        }
        return native_standby(channel);
    }

    public int write(int channel, int sampleCount, byte[] buffer) {
        if (sIsHalNotAccessible) {
            return -100;
        }
        return native_write(channel, sampleCount, buffer);
    }
}
