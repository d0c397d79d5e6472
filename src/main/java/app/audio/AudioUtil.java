/*
 * Audio helpers whose behavior depends on a platform flag detected once from the hardware name.
 * Buffer sizing scales AudioTrack's minimum by 2.0 when the flag is set and by 1.2 otherwise, then
 * caps the result at 110 ms of audio. Microphone muting on the flagged platform uses an audio
 * parameter instead of setMicrophoneMute. The AudioFormat variants unpack the format and use the
 * same sizing path.
 */
package app.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import androidx.annotation.NonNull;

import com.oplus.vd.log.Logger;

public class AudioUtil {
    /**
     * Computed during class initialization, so Build.HARDWARE is read once per process.
     */
    public static final boolean isMediaTek = detectMediaTek();

    public static void resetMtkMute(AudioManager audioManager, boolean mute) {
        // Acts only when the flag is set and the microphone is already muted, writing the given
        // value; passing true leaves the state unchanged.
        if (isMediaTek && audioManager.isMicrophoneMute()) {
            Logger.w("AudioUtil", "checkAndResetMtkMuteState mtk set local mic mute " + mute);
            audioManager.setMicrophoneMute(mute);
        }
    }

    /**
     * Maps an encoding value to its sample size in bytes. Any unlisted value throws
     * IllegalArgumentException, which propagates out of the buffer-size methods.
     */
    public static int getBytesPerSample(int audioFormat) {
        switch (audioFormat) {
            case 1:
            case 2:
            case 13:
                return 2;
            case 3:
                return 1;
            case 4:
            case 22:
                return 4;
            case 21:
                return 3;
            default:
                throw new IllegalArgumentException("Bad audio format " + audioFormat);
        }
    }

    public static int getMinBufferSize(int sampleRateInHz, int channelConfig, int audioFormat) {
        if (isMediaTek) {
            return getScaledMinBufferSize(sampleRateInHz, channelConfig, audioFormat, 2.0f);
        }
        return getScaledMinBufferSize(sampleRateInHz, channelConfig, audioFormat, 1.2f);
    }

    public static int getScaledMinBufferSize(int sampleRateInHz, int channelConfig, int audioFormat, float scaleFactor) {
        // Channels are counted as set bits in the channel mask, so a stereo mask with 2-byte
        // samples gives 4 bytes per frame.
        int bytesPerFrame = getBytesPerSample(audioFormat) * Integer.bitCount(channelConfig);
        // upper bound of 110 ms of audio
        int maxSize = ((sampleRateInHz * 110) / 1000) * bytesPerFrame;
        int bufSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        // Scaling rounds up, then integer division drops any partial frame, so the result is a
        // whole number of frames. At 48000 Hz stereo 16-bit with a minimum of 7680, the scaled
        // size is 9216 and the cap is 21120, so 9216 is returned.
        int scaledSize = ((int) Math.ceil(bufSize * scaleFactor)) / bytesPerFrame;
        int scaledSizeInBytes = bytesPerFrame * scaledSize;
        Logger.d("AudioUtil", "getMiniBufferSize min=" + bufSize + ", scaled=" + scaledSizeInBytes + ", limit=" + maxSize);
        return Math.min(scaledSizeInBytes, maxSize);
    }

    public static int getMinBufferSizeForFormat(AudioFormat audioFormat) {
        if (isMediaTek) {
            return getScaledMinBufferSizeForFormat(audioFormat, 2.0f);
        }
        return getScaledMinBufferSizeForFormat(audioFormat, 1.2f);
    }

    public static int getScaledMinBufferSizeForFormat(AudioFormat audioFormat, float scaleFactor) {
        return getScaledMinBufferSize(audioFormat.getSampleRate(), audioFormat.getChannelMask(), audioFormat.getEncoding(), scaleFactor);
    }

    public static boolean detectMediaTek() {
        // matches requires the whole name to fit, so mt followed only by digits, such as mt123,
        // qualifies, and any other character disqualifies it.
        if (Build.HARDWARE.matches("mt[0-9]*")) {
            Logger.d("AudioUtil", "MediaTek platform");
            return true;
        }
        return false;
    }

    public static boolean isMtk() {
        return isMediaTek;
    }

    /**
     * Only unmuting does anything: it clears the uplink parameter and the standard mute. Passing
     * false is ignored.
     */
    public static void setMtkMicrophoneMute(AudioManager audioManager, boolean unmute) {
        if (isMediaTek) {
            Logger.w("AudioUtil", "setMtkMicrophoneMute mtk set local mic mute " + unmute);
            if (unmute) {
                audioManager.setParameters("Set_SpeechCall_UL_Mute=0");
                audioManager.setMicrophoneMute(false);
            }
        }
    }

    public static void setLocalMicrophoneMute(@NonNull AudioManager audioManager, boolean mute) {
        Logger.w("AudioUtil", "setLocalMicrophoneMute mute " + mute + " mIsMtk " + isMediaTek);
        // On the flagged platform only the parameter changes and setMicrophoneMute is not called;
        // elsewhere only setMicrophoneMute is used.
        if (isMediaTek) {
            Logger.w("AudioUtil", "setLocalMicrophoneMute mtk set local mic mute " + mute);
            if (mute) {
                audioManager.setParameters("Set_SpeechCall_UL_Mute=1");
            } else {
                audioManager.setParameters("Set_SpeechCall_UL_Mute=0");
            }
        } else {
            Logger.w("AudioUtil", "setLocalMicrophoneMute qcom set local mic mute " + mute);
            audioManager.setMicrophoneMute(mute);
        }
    }
}
