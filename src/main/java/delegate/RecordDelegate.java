/*
 * Base for per-uid recording delegates: it owns a queue of AudioBufferInfo frames that the
 * recorder fills through pushBuffer once register(this) succeeds. Subclasses decide how frames
 * leave the queue, and release empties and closes it.
 */
package delegate;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.log.Logger;

import record.AudioRecorder;

public abstract class RecordDelegate {

    public final int instanceId;
    public final int sourceId;
    public final BufferQueue bufferQueue = new BufferQueue(AudioBufferInfo.class, 10, 0);
    public final String tag;

    public RecordDelegate(int instanceId, int sourceId) {
        this.instanceId = instanceId;
        this.sourceId = sourceId;
        this.tag = "RecordDelegate-I" + instanceId + "-S" + sourceId;

        Logger.d(tag, "construct");
    }

    public void pushBuffer(AudioBufferInfo info) {
        // When the queue refuses a frame, the new frame is recycled and dropped while the frames
        // already queued stay.
        if (!bufferQueue.offer(info)) {
            Logger.e(tag, "under run, drop new data");
            info.recycle();
        }
    }

    public final boolean register() {
        // The recorder is looked up by sourceId on each call.
        return AudioRecorder.createRecorder(sourceId).register(this);
    }

    public final void unregister() {
        AudioRecorder.createRecorder(sourceId).unregister(this);
    }

    public void release() {
        bufferQueue.drainAndRecycle();
        bufferQueue.close();
    }
}
