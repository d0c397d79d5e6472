/*
 * Base for per-stream audio pipelines that read PCM from a ByteBuffer, optionally resample it, cut
 * it into targetSize-byte buffers and hand those to a BufferSink. Subclasses call getStagedInfo,
 * fill the staged buffer, and call submitBuffer once it is full. A Handler on its own thread
 * writes a blank buffer into the sink when no real data has been written for about smoothMs and
 * the sink reports availableSize below 1. The synchronized methods and the handler share the
 * instance monitor, which guards the staging counters and lastInsertTime.
 */
package audio.processing;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.CallSuper;

import com.oplus.odmf.AudioTranslationHelper;
import com.oplus.ortc.audio.AudioResampler;
import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import java.nio.ByteBuffer;

public abstract class AudioProcessor {

    public final String TAG;

    public final int bytesPerSecond;
    public final int targetSize;
    public final int smoothMs;

    public final BlankDataInserter inserter;
    public final AudioResampler resampler;
    public final byte[] resampleBuffer;
    public int stagedResampleLen = 0;
    public final BufferSink sink;

    public AudioBufferInfo stagedInfo = null;
    public int stagedLen2Mix = 0;
    public long lastInsertTime = 0L;

    public AudioProcessor(String id, int apsr, int apc, int rsr, int rc, int targetSize, int smoothMs, BufferSink sink, boolean processSmooth) {
        this.TAG = "AudioProcessor-" + id;
        this.sink = sink;
        this.targetSize = targetSize;
        this.smoothMs = smoothMs;
        // Two bytes per sample per channel, so 48000 Hz stereo gives 192000 bytes per second.
        this.bytesPerSecond = apc * apsr * 2;
        boolean processResample = rc != apc || rsr != apsr;
        Logger.i(TAG, "init resample " + processResample + ", smooth " + processSmooth + ", targetSize " + targetSize);
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        // Without a looper, inserter stays null, so scheduleInsert and release skip it and no
        // blank filling happens.
        if (looper != null) {
            this.inserter = new BlankDataInserter(targetSize, looper);
        } else {
            Logger.w(TAG, "init BlankDataInserter failed.");
            this.inserter = null;
        }
        if (processResample || processSmooth) {
            AudioTranslationHelper.init(ContextUtil.getContext(), true);
        }
        if (processResample) {
            this.resampler = new AudioResampler(apsr, apc, rsr, rc);
            // Holds 10 ms of input: 192000 bytes per second times 10 / 1000 gives 1920 bytes.
            this.resampleBuffer = new byte[bytesPerSecond * 10 / 1000];
        } else {
            this.resampler = null;
            this.resampleBuffer = null;
        }
    }

    @CallSuper
    public void release() {
        if (this.resampler != null) {
            this.resampler.release();
        }
        if (this.inserter != null) {
            BlankDataInserter.release(this.inserter);
        }
    }

    public ByteBuffer buffer;

    @CallSuper
    public void setBuffer(ByteBuffer data, int len) {
        this.buffer = data;
    }

    public abstract void writeData(int len, boolean forcePlay);


    /**
     * Copies from the buffer's current position and advances it; too few remaining bytes, or no
     * setBuffer call, raises an exception that becomes false.
     */
    public boolean readData(byte[] b, int start, int len) {
        try {
            this.buffer.get(b, start, len);
            return true;
        } catch (Exception exception) {
            Logger.w(TAG, "read failed " + exception.getMessage());
            return false;
        }
    }


    /**
     * Clearing stagedInfo and stagedLen2Mix makes the next getStagedInfo obtain a fresh buffer
     * instead of refilling the one just submitted.
     */
    public synchronized void submitBuffer(AudioBufferInfo buffer) {
        buffer.mValidLen = targetSize;
        this.sink.write(buffer, true);
        this.stagedLen2Mix = 0;
        this.stagedInfo = null;
        this.sink.flush();
    }

    public final void requestInsert() {
        scheduleInsert();
    }


    /**
     * Replaces any pending timer and tags the new message with the current lastInsertTime, so
     * handleMessage can tell whether real data was written afterwards.
     */
    public synchronized void scheduleInsert() {
        if (inserter != null) {
            inserter.removeMessages(0);
            inserter.sendMessageDelayed(inserter.obtainMessage(0, this.lastInsertTime), smoothMs);
        }
    }


    public static AudioProcessor create(String id, int apsr, int apc, int rsr, int rc, int targetSize, int smoothMs, BufferSink sink, boolean smooth) {
        if (smooth) {
            return new SmoothingAudioProcessor(id, apsr, apc, rsr, rc, targetSize, smoothMs, sink);
        } else {
            return new DirectAudioProcessor(id, apsr, apc, rsr, rc, targetSize, smoothMs, sink);
        }
    }

    public class BlankDataInserter extends Handler {

        public final com.oplus.vdc.call.BlankAudioBufferInfo blankSource;

        public BlankDataInserter(int targetSize, Looper looper) {
            super(looper);
            this.blankSource = new com.oplus.vdc.call.BlankAudioBufferInfo(targetSize);
        }

        public static void release(BlankDataInserter inserter) {
            inserter.quitLooper();
        }

        public final void quitLooper() {
            getLooper().quitSafely();
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                synchronized (AudioProcessor.this) {
                    // A newer lastInsertTime means data was written after this message was posted,
                    // and that write already re-armed the timer.
                    if ((long) msg.obj < AudioProcessor.this.lastInsertTime) {
                        Logger.v(TAG, "ignore insert data, old task.");
                    } else {
                        // Queued data is still waiting to play, so only re-arm the timer.
                        if (AudioProcessor.this.sink.availableSize() >= 1) {
                            Logger.v(TAG, "ignore insert data, enough buffer.");
                            scheduleInsert();
                        } else {
                            // With smoothMs 40, a blank buffer goes in once at least 35 ms have
                            // passed since the last write or insert; otherwise the message is
                            // dropped without re-arming.
                            if ((System.nanoTime() - AudioProcessor.this.lastInsertTime) / 1_000_000 >= AudioProcessor.this.smoothMs - 5) {
                                AudioProcessor.this.sink.write(blankSource, false);
                                AudioProcessor.this.lastInsertTime = System.nanoTime();
                                AudioProcessor.this.sink.flush();
                                scheduleInsert();
                            } else {
                                Logger.v(TAG, "ignore insert data, invalid task.");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reuses the partly filled buffer across calls until submitBuffer clears it.
     */
    public synchronized AudioBufferInfo getStagedInfo() {
        if (stagedInfo == null) {
            stagedInfo = this.sink.obtainBuffer(targetSize);
        }
        return stagedInfo;
    }

    public interface BufferSink {

        void write(AudioBufferInfo buffer, boolean push);

        void flush();

        AudioBufferInfo obtainBuffer(final int size);

        int availableSize();

    }
}
