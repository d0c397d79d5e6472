/*
 * Delivers recorded frames to a remote callback through a SharedMemory region. prepare sizes and
 * maps the region from the recorder's buffer size; start registers with the recorder and spawns a
 * thread running loopOutput, which copies each queued frame into the region and reports its
 * length. release unregisters and clears running, which ends the loop, and the loop thread then
 * unmaps and closes the memory. prepare must succeed before start, since both the loop and
 * releaseMemory use buffer and sharedMemory.
 */
package delegate;

import android.os.RemoteException;
import android.os.SharedMemory;
import android.system.ErrnoException;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.log.Logger;
import com.oplus.vd.record.IAudioFrameCallback;
import com.oplus.vd.record.Result;

import record.AudioRecorder;

import java.nio.ByteBuffer;

public class SharedMemoryRecordDelegate extends RecordDelegate {

    public IAudioFrameCallback callback;
    /**
     * Volatile so the loop thread sees release clearing it and exits.
     */
    public volatile boolean running = false;
    public SharedMemory sharedMemory;
    public ByteBuffer buffer;

    public SharedMemoryRecordDelegate(int instanceId, int sourceId) {
        super(instanceId, sourceId);
    }

    @Override
    public void release() {
        Logger.d(tag, "release");

        unregister();

        running = false;
        super.release();
    }

    /**
     * Treats mArgs as a System.nanoTime stamp and prints elapsed milliseconds; a gap of 5,000,000
     * ns prints cost 5.
     */
    public final String describeOutput(AudioBufferInfo info) {
        return "loopOutput " + info.mValidLen
                + ", cost " + (System.nanoTime() - info.mArgs) / 1000000L
                + ", left " + bufferQueue.size();
    }

    // Copies queued frames into the shared memory and notifies the callback until stopped.
    public final void loopOutput() {
        Logger.v(tag, "loopOutput+++");

        while (running) {
            final AudioBufferInfo info = bufferQueue.poll();
            if (info == null) {
                continue;
            }

            Logger.t(tag, () -> describeOutput(info));

            // Frames with no data, or arriving before a callback is set, are only recycled.
            if (info.mValidLen > 0 && callback != null) {
                // Resetting the position makes every frame start at offset 0, so the callback
                // needs only the length.
                buffer.clear();
                buffer.put(info.mData, 0, info.mValidLen);

                try {
                    callback.onAudioFrame(info.mValidLen);
                } catch (RemoteException e) {
                    // A failed callback is logged and the loop goes on with the next frame.
                    Logger.e(tag, "onFrameReady failed " + e.getMessage());
                }
            }

            info.recycle();
        }

        // Freeing the memory on the loop thread after it exits means no copy can still be writing
        // into it.
        releaseMemory();

        Logger.v(tag, "loopOutput---");
    }

    public final void startLoopThread() {
        new Thread(() -> loopOutput()).start();
    }

    public boolean prepare(Result result) {
        final AudioRecorder recorder = AudioRecorder.createRecorder(sourceId);
        if (!recorder.hasPermission()) {
            Logger.d(tag, "prepare failed, no record permission");
            result.code = 1;
            return false;
        }

        // A size of zero or less skips allocation and falls through to code 2.
        final int size = AudioRecorder.createRecorder(sourceId).getBufferSize();
        if (size > 0) {
            try {
                // The region name joins source and instance, e.g. source 1 and instance 1000 give
                // "1-1000".
                sharedMemory = SharedMemory.create(sourceId + "-" + instanceId, size);
                buffer = sharedMemory.mapReadWrite();

                Logger.d(tag, "prepare succeed");

                result.buffer = sharedMemory;
                result.format = AudioRecorder.createRecorder(sourceId).getFormat();
                result.code = 0;
                return true;
            } catch (ErrnoException e) {
                Logger.e(tag, "prepare failed " + e.getMessage());
            }
        }

        result.code = 2;
        return false;
    }

    public final void releaseMemory() {
        SharedMemory.unmap(buffer);
        sharedMemory.close();
    }

    public boolean start(IAudioFrameCallback callback) {
        Logger.d(tag, "start " + callback);

        this.callback = callback;
        running = register();

        if (running) {
            startLoopThread();
        } else {
            // No loop thread exists when registration fails, so the memory is freed here.
            releaseMemory();
        }

        return running;
    }
}
