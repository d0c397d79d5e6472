/*
 * Hands each pushed frame to the FrameCallback set by setCallback; a frame pushed while no
 * callback is set is logged and dropped. The callback runs while the instance lock is held, so
 * setCallback waits until a delivery finishes. onStart and onStop only log and report 0.
 */
package app.dist;

import com.oplus.odmf.audio.AudioSourceImplBase;
import com.oplus.vd.log.Logger;

public class DistMediaSource extends AudioSourceImplBase  {
    public interface FrameCallback {
        void onFrame(byte[] frame);
    }

    public final String tag;
    public FrameCallback callback;

    public DistMediaSource(int id) {
        callback = null;
        tag = "DistMediaSource-" + id;
    }

    public synchronized void pushFrame(byte[] frame) {
        var cb = callback;
        if (null == cb) {
            Logger.e(tag, "pushAudioFrame fail, no callback");
            return;
        }
        cb.onFrame(frame);
    }

    public synchronized void setCallback(FrameCallback callback) {
        this.callback = callback;
    }

    public int onStart() {
        Logger.i(tag, "onStart sampleRate=" + getSampleRate()
                + ", channels=" + getChannelCount()
                + ", buffer=" + getAudioBufferSize());
        return 0;
    }

    public int onStop() {
        Logger.i(tag, "onStop");
        return 0;
    }
}
