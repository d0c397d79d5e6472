/*
 * Holds per-stream playback settings (format, gain, prepare size, deadline, state) and trims a
 * buffer queue that has grown too large. The hooks here return fixed values: latency is 0,
 * canFlush returns true and computeGain returns the stored gain.
 */
package app.system.monitor;

import android.media.AudioFormat;

import androidx.annotation.NonNull;

import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.log.Logger;

public class PlaybackControl {
    public long deadline;
    public int state;
    public int prepareSize;
    public AudioFormat format;
    public float gain;

    public PlaybackControl(AudioFormat audioFormat) {
        this.format = audioFormat;
        // Starts with no effective deadline until one is set.
        deadline = Long.MAX_VALUE;
        prepareSize = 0;
        gain = 1.0f;
        state = 0;
    }

    public int getLatency() {
        return 0;
    }

    public void onBufferEvent(int event) {
    }

    public boolean canFlush(BufferQueue bq) {
        return true;
    }

    public float computeGain(int latency, float avGap, long bufferDeadline) {
        return gain;
    }

    /**
     * Drops buffers when the queue has reached its maximum size.
     *
     * @param bq         buffer queue
     * @param defaultBQS default buffer queue max size
     */
    public void checkFlush(@NonNull BufferQueue bq, int defaultBQS) {
        if (bq.size() < defaultBQS) {
            return;
        }
        // Target size after trimming is one above the prepare size but kept below the limit; for
        // example, prepareSize 3 and limit 10 give 4, and prepareSize 12 gives 9.
        int expectSize = Math.min(prepareSize + 1, defaultBQS - 1);

        Logger.w("PlaybackControl", "buffer overflow, size=" + bq.size() + ", expect=" + expectSize);
        // The do-while always polls at least once, each dropped buffer is recycled, and a null
        // poll just skips recycling.
        do {
            BufferQueue.Buffer2 buffer = bq.poll();
            if (buffer != null) {
                Logger.v("PlaybackControl", "checkFlush drop " + buffer.mArgs);
                buffer.recycle();
            }
        } while (bq.size() > expectSize);

    }

    public int getPrepareSize() {
        return prepareSize;
    }

    public void setPrepareSize(int prepareSize) {
        this.prepareSize = prepareSize;
        Logger.d("PlaybackControl", "update prepare size " + prepareSize);
    }
}
