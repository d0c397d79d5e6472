/*
 * A delegate whose queued frames stay in its queue until the owner polls them with pullBuffer.
 * start registers with the source's recorder, and release unregisters before emptying the queue.
 */
package delegate;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.log.Logger;

public class PullRecordDelegate extends RecordDelegate {

    public boolean running = false;

    public PullRecordDelegate(int instanceId, int sourceId) {
        super(instanceId, sourceId);
    }

    @Override
    public void release() {
        Logger.d(tag, "release");
        running = false;

        // Unregistering first stops new pushes before the parent drains and closes the queue.
        unregister();
        super.release();
    }

    public AudioBufferInfo pullBuffer() {
        Logger.t(tag, "delegate buffer bq " + bufferQueue.size());
        return bufferQueue.poll();
    }

    public boolean start() {
        Logger.d(tag, "start");
        running = register();
        return running;
    }
}
