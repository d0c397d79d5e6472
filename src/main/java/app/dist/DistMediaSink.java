/*
 * Passes audio from this sink to a pluggable receiver. Each chunk given to writeAudio goes, with
 * its timestamp, to the DataReceiver that setReceiver installed last. Delivery happens under the
 * instance lock, so swapping the receiver never interleaves with a delivery. Start and stop only
 * log the sink's sample rate and channel count.
 */
package app.dist;

import com.oplus.odmf.audio.AudioDataListener;
import com.oplus.odmf.audio.AudioSinkImplBase;
import com.oplus.ortc.audio.OrtcAudioParams;
import com.oplus.vd.log.Logger;

public class DistMediaSink extends AudioSinkImplBase {
    public interface DataReceiver {
        int onData(byte[] bytes, long pts);
    }

    public final String tag;
    public DataReceiver receiver;

    public DistMediaSink(AudioDataListener listener, int id) {
        super(listener);
        tag = "DistMediaSink-" + id;
    }

    public synchronized void setReceiver(DataReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public OrtcAudioParams onAudioParameters(OrtcAudioParams param) {
        return super.onAudioParameters(param);
    }

    /**
     * Returns -1 when no receiver is set, 0 for null bytes, and otherwise the receiver's own
     * result. The receiver is checked first, so null bytes with no receiver also give -1.
     */
    public int writeAudio(byte[] bytes, long pts) {
        synchronized (this) {
            var rcv = receiver;
            if (rcv == null) {
                Logger.e(tag, "drop data, nobody listening");
                return -1;
            }
            if (bytes == null) {
                Logger.e(tag, "bytes is null");
                return 0;
            }
            return rcv.onData(bytes, pts);
        }
    }

    public synchronized void onStart() {
        Logger.i(tag, "onStart, sampleRate=" + getSampleRate() + ", channels=" + getChannelCount());
    }

    public synchronized void onStop() {
        Logger.i(tag, "onStop");
    }
}
