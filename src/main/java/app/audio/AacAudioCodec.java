/*
 * Sets up Android MediaCodec for AAC audio. The constructor stores the profile and bitrate and
 * looks up the sampling-rate index. createMediaFormat, called from the base class's start, builds
 * the format. Only decoders get the low-latency key and a csd-0 buffer from
 * buildCodecSpecificData; encoders get the plain keys. Output copying goes through the base pool
 * via fillBufferInfo.
 */
package app.audio;

import android.media.MediaFormat;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.log.Logger;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class AacAudioCodec extends AudioCodec {
    public static final HashMap<Integer, Integer> frameLengthsByProfile;
    /**
     * Maps a decimal sample-rate string to the 4-bit index written into the codec config. The keys
     * are strings, so getSampleRateIndex builds one by concatenating the int onto an empty string.
     */
    public static final Map<String, Integer> sampleRateIndexes;
    public int bufferSize;
    public int profile;
    public final int sampleRateIndex;

    static {
        HashMap<String, Integer> hashMap = new HashMap<>();
        sampleRateIndexes = hashMap;
        hashMap.put("96000", 0);
        sampleRateIndexes.put("88200", 1);
        sampleRateIndexes.put("64000", 2);
        sampleRateIndexes.put("48000", 3);
        sampleRateIndexes.put("44100", 4);
        sampleRateIndexes.put("32000", 5);
        sampleRateIndexes.put("24000", 6);
        sampleRateIndexes.put("22050", 7);
        sampleRateIndexes.put("16000", 8);
        sampleRateIndexes.put("12000", 9);
        sampleRateIndexes.put("11025", 10);
        sampleRateIndexes.put("8000", 11);
        sampleRateIndexes.put("7350", 12);
        frameLengthsByProfile = new HashMap<>();
        frameLengthsByProfile.put(1, 2048);
        frameLengthsByProfile.put(2, 1024);
        frameLengthsByProfile.put(5, 1024);
        frameLengthsByProfile.put(23, 512);
        frameLengthsByProfile.put(39, 512);
    }

    /**
     * A bitrate of 0 becomes 32000. A sample rate missing from sampleRateIndexes makes get return
     * null, and unboxing it throws NullPointerException, so construction fails for unlisted rates.
     */
    public AacAudioCodec(String tag, int profile, int sampleRate, int channelCount, int bitrate, boolean isEncoder, int maxInputSize) {
        super(tag, sampleRate, channelCount, maxInputSize);
        this.bufferSize = 4096;
        this.profile = profile;
        this.encoder = isEncoder;
        if (bitrate != 0) {
            this.bitrate = bitrate;
        } else {
            this.bitrate = 32000;
        }
        this.sampleRateIndex = getSampleRateIndex(sampleRate);
    }

    // Builds the AAC AudioSpecificConfig; profiles from 32 on use the escaped object type form
    public final ByteBuffer buildCodecSpecificData(int profile, int sampleRateIndex, int channelConfiguration) {
        byte[] byteData;
        int i = 2;
        if (profile < 32) {
            byteData = new byte[2];
            // The short form packs the profile into the top five bits of byte 0 and splits the
            // rate index across the byte boundary. Profile 2, index 3 and two channels give 0x11
            // 0x90.
            byteData[0] = (byte) (((sampleRateIndex & 14) >> 1) + (((profile & 31) << 3) & 255));
            byteData[1] = (byte) (((sampleRateIndex & 1) << 7) + (((channelConfiguration & 15) << 3) & 255));
        } else {
            byteData = new byte[6];
            int objectTypeExtension = (profile - 32) & 255;
            // The escaped form starts byte 0 at 248 (five set bits) followed by the top three bits
            // of profile minus 32. Profile 39, index 3 and two channels give f8 e6 40 00, returned
            // as four bytes.
            byteData[0] = (byte) (((objectTypeExtension & 56) >> 3) + 248);
            byteData[1] = (byte) (((objectTypeExtension & 7) << 5) + ((sampleRateIndex & 15) << 1) + ((channelConfiguration & 8) >> 3));
            int v3 = ((channelConfiguration & 7) << 5) & 255;
            byteData[2] = (byte) v3;
            // Only index 8 sets the low bit of byte 2, stores 52 in byte 3 and returns six bytes;
            // the last two of those stay zero.
            if (sampleRateIndex == 8) {
                byteData[2] = (byte) (v3 | 1);
                byteData[3] = 52;
                i = 6;
            } else {
                i = 4;
            }
        }
        if (this.verbose) {
            String csdHex = "";
            for (int i2 = 0; i2 < i; i2++) {
                csdHex = (csdHex + String.format("%02x ", Byte.valueOf(byteData[i2])));
            }
            Logger.d("AACAudioCodec", String.format("%s profile %d, idx %d, channel %d, csd: %s", this.tag, Integer.valueOf(profile), Integer.valueOf(sampleRateIndex), Integer.valueOf(channelConfiguration), csdHex));
        }
        // Wrapping with length i sets the limit to the bytes the chosen branch filled, even when
        // the array is longer.
        return ByteBuffer.wrap(byteData, 0, i);
    }

    public final int getSampleRateIndex(int sampleRate) {
        return sampleRateIndexes.get("" + sampleRate).intValue();
    }

    @Override
    public MediaFormat createMediaFormat() {
        MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", this.sampleRate, this.channelCount);
        format.setInteger("aac-profile", this.profile);
        format.setInteger("pcm-encoding", 2);
        format.setInteger("bitrate", this.bitrate);
        if (!this.encoder) {
            format.setInteger("low-latency", 1);
            // The channel count is passed directly as the channel configuration, and the rate
            // index is looked up again from the current sample rate.
            format.setByteBuffer("csd-0", buildCodecSpecificData(this.profile, getSampleRateIndex(this.sampleRate), this.channelCount));
        }
        return format;
    }

    @Override
    public AudioBufferInfo fillBufferInfo(int len, ByteBuffer readBuffer, long pts) {
        AudioBufferInfo bufferInfo = acquireBufferInfo(len);
        // If acquireBufferInfo yields null, nothing is read from readBuffer and null is returned
        // to readOutput.
        if (bufferInfo != null) {
            readBuffer.get(bufferInfo.mData, 0, len);
        }
        if (bufferInfo != null) {
            bufferInfo.mArgs = pts;
            bufferInfo.mValidLen = len;
        }
        return bufferInfo;
    }
}
