/*
 * Decodes an H.264 stream onto a Surface, with the bytes pulled from a Callback. start configures
 * a MediaCodec and launches an input thread and an output thread. Both loop until stop clears
 * running or a stall or exception sets hasError, which is reported through onError. Whichever
 * thread exits last releases the codec, and a later start waits for that, so one instance can be
 * restarted.
 */
package com.oplus.vd.utils;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.Surface;

import androidx.annotation.Keep;

import com.oplus.vd.log.Logger;
import com.oplus.vd.tracker.VDCTracker;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 1. After the thread is start, the dequeue input/output buffer is tried,
 * 2. If the maximum timeout is exceeded, the thread is automatically release
 */
public class VideoDecoder {

    private static final String TAG = "VideoDecoder";

    @Keep
    public interface Callback {

        /**
         * @return timestamp ms
         */
        long fillInputBuffer(ByteBuffer byteBuffer, long timeout);

        void onError();
    }

    /**
     * Counts the input and output threads still looping. The one that leaves last releases the
     * codec, and start waits for that before it makes a new one.
     */
    private final AtomicInteger activeThreads = new AtomicInteger(0);
    private final AtomicBoolean running = new AtomicBoolean(false);
    private final AtomicBoolean hasError = new AtomicBoolean(false);

    private final int width;
    private final int height;
    private final int frameRate;

    private MediaCodec codec = null;
    private final Surface surface;
    private final Callback callback;

    private boolean lastRender = false;
    private long lastRenderTime = 0;
    /**
     * Accumulated wait without data, in ms for input and µs for output; each resets on the next
     * successful buffer.
     */
    private long inputStallMs = 0;
    private long outputStallUs = 0;

    public VideoDecoder(int width, int height, int frameRate, Surface surface, Callback callback) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.surface = surface;
        this.callback = callback;
    }

    public boolean isRunning() {
        return running.get();
    }

    private void processInputBuffer() {
        try {
            long timestamp = 0;
            int offset = 0;
            int length = 0;
            // Waits up to 100 ms, since the argument is in microseconds; a negative index means
            // none was free, and the call returns so the loop can recheck running.
            int index = codec.dequeueInputBuffer(100 * 1000);
            if (index >= 0) {
                if (callback != null) {
                    ByteBuffer inputBuffer = codec.getInputBuffer(index);
                    // clear then flip leaves position..limit around exactly what the callback
                    // wrote, which becomes offset and length.
                    inputBuffer.clear();
                    timestamp = callback.fillInputBuffer(inputBuffer, 200);
                    // A non-positive timestamp counts as 200 ms of stall; the buffer is still
                    // queued, possibly empty, with that timestamp.
                    if (timestamp <= 0) {
                        inputStallMs += 200;
                        Logger.w(TAG, "processInputBuffer: No input buffer for " + inputStallMs + "ms");
                    } else {
                        inputStallMs = 0;
                    }
                    inputBuffer.flip();
                    offset = inputBuffer.position();
                    length = inputBuffer.limit() - offset;
                }

                Logger.v(TAG, "processInputBuffer: timestamp=" + timestamp);
                // The callback returns ms and MediaCodec expects µs, hence the factor 1000; with
                // no callback an empty buffer with time 0 is queued.
                codec.queueInputBuffer(index, offset, length, timestamp * 1000, 0);

                // 25 consecutive empty 200 ms fills reach 5000 ms and end both loops.
                if (inputStallMs >= 5000) {
                    hasError.set(true);
                    if (callback != null) {
                        // onError runs on its own thread, so a callback that blocks or restarts
                        // the decoder cannot keep this loop from exiting and releasing the codec.
                        new Thread(callback::onError).start();
                    }
                }
            }
        } catch (Exception e) {
            VDCTracker.trackVideoDecoderException(1);
            Logger.e(TAG, "processInputBuffer: " + e.getMessage());
            hasError.set(true);
            if (callback != null) {
                new Thread(callback::onError).start();
            }
        }
    }

    private void processOutputBuffer() {
        try {
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            int index = codec.dequeueOutputBuffer(bufferInfo, 100 * 1000);
            if (index >= 0) {
                long timestamp = bufferInfo.presentationTimeUs / 1000;
                boolean shouldRender = running.get();
                long nowTime = SystemClock.elapsedRealtime();
                // Of two frames less than 10 ms apart the second is dropped, but never two in a
                // row. Example: frames at 0, 5 and 12 ms render, skip, render, because the time is
                // updated even for skipped frames.
                if (nowTime - lastRenderTime < 10 && lastRender) {
                    shouldRender = false;
                }
                lastRender = shouldRender;
                lastRenderTime = nowTime;
                Logger.v(TAG, "processOutputBuffer: timestamp=" + timestamp +
                        ", render=" + shouldRender);
                codec.releaseOutputBuffer(index, shouldRender);
                outputStallUs = 0;
            } else {
                // Any negative index, including a format change or try-again result, adds 100 ms;
                // 60 in a row reach 6 s and raise the error.
                outputStallUs += 100 * 1000;
                if (outputStallUs >= 6 * 1000 * 1000) {
                    Logger.w(TAG, "processOutputBuffer: No output buffer for " + (outputStallUs / 1000)
                        + "ms");
                    hasError.set(true);
                    if (callback != null) {
                        new Thread(callback::onError).start();
                    }
                }
            }
        } catch (Exception e) {
            VDCTracker.trackVideoDecoderException(1);
            Logger.e(TAG, "processOutputBuffer: " + e.getMessage());
            hasError.set(true);
            if (callback != null) {
                new Thread(callback::onError).start();
            }
        }
    }

    private void release() {
        try {
            if (codec != null) {
                try {
                    // release sits in finally so the codec is freed and cleared even if stop
                    // throws.
                    codec.stop();
                } finally {
                    codec.release();
                    codec = null;
                }
            }
            Logger.d(TAG, "release: " + this + " stopped");
        } catch (Exception e) {
            Logger.e(TAG, "release: " + e.getMessage());
        }
    }

    /**
     * Does nothing while already running. Failures in codec setup are caught here.
     */
    public void start() {
        if (running.get()) {
            return;
        }

        Logger.d(TAG, "start: Start video decoder " + this);
        // Polls every 10 ms until the loop threads of a previous run have released the old codec.
        while (activeThreads.get() > 0) {
            SystemClock.sleep(10);
        }

        running.set(true);
        hasError.set(false);
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC,
                    width, height);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            codec.configure(format, surface,null, 0);
            codec.start();
        } catch (Exception e) {
            VDCTracker.trackVideoDecoderException(0);
            Logger.e(TAG, "VideoDecoder: " + e.getMessage());
            // Frees a codec created before configure or start failed; no threads exist yet, so
            // activeThreads stays 0.
            release();
            running.set(false);
            hasError.set(true);
            if (callback != null) {
                new Thread(callback::onError).start();
            }
            return;
        }
        // Set to 2 before either thread starts, so the first to exit cannot see 0 and free the
        // codec the other is still using.
        activeThreads.set(2);
        new Thread("VideoInput") {
            @Override
            public void run() {
                while (running.get() && !hasError.get()) {
                    processInputBuffer();
                }
                if (activeThreads.decrementAndGet() <= 0) {
                    release();
                }
            }
        }.start();
        new Thread("VideoOutput") {
            @Override
            public void run() {
                while (running.get() && !hasError.get()) {
                    processOutputBuffer();
                }
                if (activeThreads.decrementAndGet() <= 0) {
                    release();
                }
            }
        }.start();
    }

    /**
     * Only clears running; the loops end after their current iteration, and the last one releases
     * the codec.
     */
    public void stop() {
        Logger.d(TAG, "stop: Delay stop video decoder " + this);
        running.set(false);
    }
}
