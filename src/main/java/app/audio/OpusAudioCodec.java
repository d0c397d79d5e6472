/*
 * Sets up MediaCodec for Opus audio, with the bitrate defaulting to 32000 when 0 is given.
 * Decoders get low latency plus three codec-specific buffers from buildOpusHeader. Encoders get
 * only the basic keys.
 */
package app.audio;

import android.media.MediaFormat;

import com.oplus.vd.log.Logger;

import java.nio.ByteBuffer;

public class OpusAudioCodec extends AudioCodec {
    public static final String MIMETYPE_AUDIO_OPUS = "audio/opus";
    private static final String TAG = "OpusAudioCodec";

    public OpusAudioCodec(String tag, int sampleRate, int channelCount, int bitrate, boolean isEncoder, int maxInputSize) {
        super(tag, sampleRate, channelCount, maxInputSize);
        this.encoder = isEncoder;
        if (bitrate != 0) {
            this.bitrate = bitrate;
        } else {
            this.bitrate = 32000;
        }
        // The log shows the bitrate argument, so 0 appears here rather than the default.
        Logger.d(TAG, tag + ", r" + sampleRate + ", c" + channelCount + ", bt" + bitrate);
    }

    // Index 0 is the OpusHead identification header, the others are zeroed 8-byte values
    private ByteBuffer buildOpusHeader(int headerIdx, int numChannels, int sampleRate) {
        byte[] byteData;
        if (headerIdx > 0) {
            byteData = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
        } else {
            // 19 bytes: the magic text, version 1, the channel count truncated to a byte, two zero
            // bytes, the sample rate in little-endian order, then three zero bytes. 48000 is
            // stored as 0x80 0xBB 0x00 0x00.
            byteData = new byte[]{'O', 'p', 'u', 's', 'H', 'e', 'a', 'd', 1, (byte) numChannels, 0, 0, (byte) (sampleRate & 255), (byte) ((sampleRate >> 8) & 255), (byte) ((sampleRate >> 16) & 255), (byte) ((sampleRate >> 24) & 255), 0, 0, 0};
        }
        return ByteBuffer.wrap(byteData);
    }

    @Override
    public MediaFormat createMediaFormat() {
        MediaFormat format = new MediaFormat();
        format.setString("mime", MIMETYPE_AUDIO_OPUS);
        format.setInteger("sample-rate", this.sampleRate);
        format.setInteger("channel-count", this.channelCount);
        format.setInteger("bitrate", this.bitrate);
        format.setInteger("pcm-encoding", 2);
        if (!this.encoder) {
            format.setInteger("low-latency", 1);
            format.setByteBuffer("csd-0", buildOpusHeader(0, this.channelCount, this.sampleRate));
            format.setByteBuffer("csd-1", buildOpusHeader(1, this.channelCount, this.sampleRate));
            format.setByteBuffer("csd-2", buildOpusHeader(2, this.channelCount, this.sampleRate));
        }
        return format;
    }
}
