/*
 * Maps codec choices to concrete AudioCodec subclasses, either through the typed create methods or
 * the numeric switch in createAudioCodec. Each method only constructs the object; callers still
 * have to call start on the result.
 */
package app.audio;

public class AudioCodecFactory {
    /**
     * Decoders are given the bitrate as well, since every subclass format always includes a
     * bitrate key.
     */
    public static AudioCodec createAacDecoder(String tag, int profile, int sampleRate, int channelCount, int bitrate, int maxInputSize) {
        return new AacAudioCodec(tag, profile, sampleRate, channelCount, bitrate, false, maxInputSize);
    }

    /**
     * Passes bitrate 0, which AacAudioCodec turns into 32000, and max input size 0, which start
     * leaves out of the format.
     */
    public static AudioCodec createAacEncoder(String tag, int profile, int sampleRate, int channelCount) {
        return new AacAudioCodec(tag, profile, sampleRate, channelCount, 0, true, 0);
    }

    public static AudioCodec createAacEncoderWithProfile(String tag, int profile, int sampleRate, int channelCount, int bitrate, int maxInputSize) {
        return new AacAudioCodec(tag, profile, sampleRate, channelCount, bitrate, true, maxInputSize);
    }

    public static AudioCodec createAmrDecoder(String tag, String mime, int sampleRate, int channelCount, int bitrate, int maxInputSize) {
        return new AmrAudioCodec(tag, mime, sampleRate, channelCount, bitrate, false, maxInputSize);
    }

    public static AudioCodec createAmrEncoder(String tag, String mime, int sampleRate, int channelCount, int bitrate, int maxInputSize) {
        return new AmrAudioCodec(tag, mime, sampleRate, channelCount, bitrate, true, maxInputSize);
    }

    public static AudioCodec createOpusDecoder(String tag, int sampleRate, int channelCount, int bitrate, int maxInputSize) {
        return new OpusAudioCodec(tag, sampleRate, channelCount, bitrate, false, maxInputSize);
    }

    public static AudioCodec createOpusEncoder(String tag, int sampleRate, int channelCount, int bitrate, int maxInputSize) {
        return new OpusAudioCodec(tag, sampleRate, channelCount, bitrate, true, maxInputSize);
    }

    /**
     * Ids 1 to 3 select AAC with profiles 2, 23 and 39. Ids 4 and 5 select AMR with the audio/3gpp
     * and audio/amr-wb MIME types. Id 6 selects Opus. Any other id returns null, so callers must
     * check the result. An AAC sample rate missing from AacAudioCodec's table throws from its
     * constructor rather than returning null.
     */
    public static AudioCodec createAudioCodec(String tag, int codec, int sampleRate, int channelCount, int bitrate, boolean isEncoder, int maxInputSize) {
        switch (codec) {
            case 1:
                return isEncoder ? createAacEncoderWithProfile(tag, 2, sampleRate, channelCount, bitrate, maxInputSize) : createAacDecoder(tag, 2, sampleRate, channelCount, bitrate, maxInputSize);
            case 2:
                return isEncoder ? createAacEncoderWithProfile(tag, 23, sampleRate, channelCount, bitrate, maxInputSize) : createAacDecoder(tag, 23, sampleRate, channelCount, bitrate, maxInputSize);
            case 3:
                return isEncoder ? createAacEncoderWithProfile(tag, 39, sampleRate, channelCount, bitrate, maxInputSize) : createAacDecoder(tag, 39, sampleRate, channelCount, bitrate, maxInputSize);
            case 4:
                return isEncoder ? createAmrEncoder(tag, "audio/3gpp", sampleRate, channelCount, bitrate, maxInputSize) : createAmrDecoder(tag, "audio/3gpp", sampleRate, channelCount, bitrate, maxInputSize);
            case 5:
                return isEncoder ? createAmrEncoder(tag, "audio/amr-wb", sampleRate, channelCount, bitrate, maxInputSize) : createAmrDecoder(tag, "audio/amr-wb", sampleRate, channelCount, bitrate, maxInputSize);
            case 6:
                return isEncoder ? createOpusEncoder(tag, sampleRate, channelCount, bitrate, maxInputSize) : createOpusDecoder(tag, sampleRate, channelCount, bitrate, maxInputSize);
            default:
                return null;
        }
    }
}
