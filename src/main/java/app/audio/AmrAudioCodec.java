/*
 * Sets up MediaCodec for AMR using whatever MIME type is passed in, so one class serves both
 * variants the factory selects. The constructor rounds the requested bitrate up to a supported
 * rate. createMediaFormat sets explicit keys and adds low latency only for decoders.
 */
package app.audio;

import android.media.MediaFormat;

import com.oplus.vd.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AmrAudioCodec extends AudioCodec {
    /**
     * Supported rates in ascending order; the upward search in the constructor depends on this
     * order.
     */
    public static final List<Integer> bitrates;
    public final String mimeType;

    static {
        ArrayList<Integer> arrayList = new ArrayList<>();
        bitrates = arrayList;
        arrayList.add(6600);
        bitrates.add(8850);
        bitrates.add(12650);
        bitrates.add(14250);
        bitrates.add(15850);
        bitrates.add(18250);
        bitrates.add(19850);
        bitrates.add(23050);
        bitrates.add(23850);
    }

    public AmrAudioCodec(String tag, String mimeType, int sampleRate, int channelCount, int bitrate, boolean isEncoder, int maxInputSize) {
        super(tag, sampleRate, channelCount, maxInputSize);
        int desiredBitrate = 0;
        if (bitrate != 0) {
            // pick the lowest supported rate that is not below the requested one
            Iterator<Integer> it = bitrates.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                int rate = it.next();
                if (rate >= bitrate) {
                    desiredBitrate = rate;
                    break;
                }
            }
        }
        // A request of 0, or one above every listed rate, uses the top rate. For example, 12000
        // becomes 12650 and 30000 becomes 23850.
        if (desiredBitrate != 0) {
            this.bitrate = desiredBitrate;
        } else {
            this.bitrate = 23850;
        }
        this.mimeType = mimeType;
        this.encoder = isEncoder;
        // The log shows the requested bitrate, not the rate that was chosen.
        Logger.d("AMRAudioCodec", tag + " t" + mimeType + ", r" + sampleRate + ", c" + channelCount + ", br" + bitrate);
    }

    @Override
    public MediaFormat createMediaFormat() {
        MediaFormat format = new MediaFormat();
        format.setString("mime", this.mimeType);
        format.setInteger("sample-rate", this.sampleRate);
        format.setInteger("channel-count", this.channelCount);
        format.setInteger("bitrate", this.bitrate);
        format.setInteger("pcm-encoding", 2);
        if (!this.encoder) {
            format.setInteger("low-latency", 1);
        }
        return format;
    }
}
