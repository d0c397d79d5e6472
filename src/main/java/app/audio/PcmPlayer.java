/*
 * Runs a dedicated playback thread that drains queued PCM buffers into a streaming AudioTrack.
 * Producers take a buffer with pollBuffer, fill it, and hand it back with pushBuffer or
 * offerBuffer. run() then takes buffers with a timed poll, writes them to the track and recycles
 * each one. The controller decides when draining may begin and, in latency mode 0, proposes a
 * playback speed from the queue depth. audioSync compares bytes written with bytes played to
 * report underruns, and stopPlayback clears the running flag so the loop exits and releases the
 * track.
 */
package app.audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Process;

import app.system.monitor.PlaybackControl;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.log.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public class PcmPlayer extends Thread {
    public final PlaybackControl controller;
    public final AudioFormat format;
    public final boolean logVerbose = Logger.isLogVerbose();
    public final int usage;
    /**
     * Starts true so buffers can be queued before start(). Only stopPlayback clears it and nothing
     * here sets it back, so a stopped player cannot be restarted.
     */
    public final AtomicBoolean running = new AtomicBoolean(true);
    public final BufferQueue buffer = new BufferQueue(AudioBufferInfo.class, 12, 8);
    /**
     * Copied from the controller's prepare size and only used in the start-up log here.
     */
    public int cacheSize = 0;
    /**
     * Last speed applied to the track; adjustSpeed measures the controller's proposal against it.
     */
    public float speed = 1.0f;
    /**
     * Public and non-final, so a different AudioSync can be set before start(); the default
     * follows an AudioTrack's playback head.
     */
    public AudioSync audioSync = new TrackAudioSync();

    public PcmPlayer(AudioFormat audioFormat, int audioUsage, PlaybackControl controller) {
        super("PCMPlayer");
        format = audioFormat;
        usage = audioUsage;
        this.controller = controller;
        cacheSize = controller.getPrepareSize();
    }

    /**
     * Obtain an audio buffer to queue decoded data.
     *
     * @return decode buffer, or null if the player is stopped.
     */
    public AudioBufferInfo pollBuffer(int timeout) {
        // Once stopped, null is returned without touching the queue; otherwise the result is
        // whatever acquire yields within the timeout.
        if (!running.get()) {
            return null;
        }
        return buffer.acquire(timeout);
    }

    /**
     * Queue an audio buffer to play pcm data.
     *
     * @param buf    An audio buffer obtain by {@link #pollBuffer(int)}.
     * @param recycle flag passed to the queue together with the buffer.
     */
    public void pushBuffer(AudioBufferInfo buf, boolean recycle) {
        if (!running.get()) {
            return;
        }
        // The controller inspects the queue before the buffer is added and is notified after;
        // offerBuffer skips both hooks and returns the queue size instead.
        controller.checkFlush(buffer, buffer.getCapacity());
        buffer.putOwned(buf, recycle);
        controller.onBufferEvent(buffer.getCapacity());
    }

    /**
     * Queue an audio buffer to play pcm data.
     *
     * @param buf Buffer obtain by {@link #pollBuffer(int)}.
     * @return number of queued buffers, or -1 if the player is stopped.
     */
    public int offerBuffer(AudioBufferInfo buf, boolean recycle) {
        if (!running.get()) {
            return -1;
        }
        buffer.putOwned(buf, recycle);
        return buffer.size();
    }

    /**
     * Stop playback thread and wait up to 500 ms for it to finish.
     */
    public void stopPlayback() {
        // The queue is closed and the flag cleared before the interrupt, so the loop's next
        // running check fails. The join waits at most 500 ms, and an interrupt of the calling
        // thread is swallowed.
        buffer.close();
        running.set(false);
        this.interrupt();
        try {
            this.join(500L);
        } catch (InterruptedException ignored) {
        }
    }

    public final void adjustSpeed(AudioTrack track, BufferQueue queue) {
        // Changes under 0.01 are ignored and changes of 0.1 or more are halved. Example: at speed
        // 1.0 a proposal of 1.3 becomes 1.15, 1.05 is applied as is, and 1.005 leaves the speed at
        // 1.0.
        float fixedSpeed = controller.computeGain(queue.size(), speed, System.nanoTime());
        if (Math.abs(fixedSpeed - speed) >= 0.01f) {
            // handle sudden change of speed value.
            if (Math.abs(fixedSpeed - speed) >= 0.1) {
                fixedSpeed = (fixedSpeed - speed) / 2 + speed;
            }
            speed = fixedSpeed;
            setPlaybackSpeed(track, speed);
        }
    }

    public final void setPlaybackSpeed(AudioTrack track, float speed) {
        try {
            Logger.i("PCMPlayer", "update speed " + speed + ", size " + buffer.size());
            // The speed goes through the track's current PlaybackParams so its other settings are
            // kept; failures are logged rather than thrown, so the playback loop keeps running.
            track.setPlaybackParams(track.getPlaybackParams().setSpeed(speed));
        } catch (Exception e) {
            Logger.w("PCMPlayer", "setSpeed " + e.getMessage());
        }
    }

    @Override
    public void run() {
        long lastWriteTime = 0L;
        // Urgent audio priority reduces scheduling delay for the write loop.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        Logger.v("PCMPlayer", "update priority " + Process.getThreadPriority(Process.myTid()));
        int bufferSize;
        // Integer division truncates the per-millisecond rate: 48000 Hz stereo gives 48 × 2 × 2 ×
        // 40 = 7680 bytes, while 44100 Hz mono gives 44 × 2 × 1 × 40 = 3520 bytes. Other latency
        // values use the format's minimum buffer size.
        if (controller.getLatency() == 1) {
            // buffer holds 40 ms of 16-bit pcm data.
            bufferSize = format.getSampleRate() / 1000 * 2 * format.getChannelCount() * 40;
        } else {
            bufferSize = AudioUtil.getMinBufferSizeForFormat(format);
        }
        AudioTrack track = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(usage)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
                .setAudioFormat(format)
                .setTransferMode(AudioTrack.MODE_STREAM)
                .setBufferSizeInBytes(bufferSize).build();
        track.play();
        // audioSync needs the sample rate and frame size before processFrame and
        // getPlaybackPosition are used.
        audioSync.configure(format.getSampleRate(), format.getFrameSizeInBytes());
        boolean needAdjustSpeed = false;
        if (controller.getLatency() == 0) {
            needAdjustSpeed = true;
        }
        Logger.d("PCMPlayer", "player started, size " + bufferSize + ", cache " + cacheSize + ", info " + format);
        BufferQueue queue = buffer;
        while (running.get()) {
            // Until the controller allows draining, the loop blocks on the queue signal so that
            // data can accumulate first.
            if (!controller.canFlush(queue)) {
                Logger.d("PCMPlayer", "wait for data prepared");
                queue.awaitSignal();
                continue;
            }
            // With an empty queue, the speed is recomputed for that depth and up to five signals
            // are awaited. If data is still missing, the loop starts again from the canFlush
            // check.
            if (needAdjustSpeed && queue.size() <= 0) {
                adjustSpeed(track, queue);
                // wait a few rounds for new data before giving up.
                boolean dataOk = false;
                for (int i = 0; i < 5; i++) {
                    if (queue.size() > 0) {
                        dataOk = true;
                        break;
                    }
                    queue.awaitSignal();
                }
                if (!dataOk) {
                    Logger.v("PCMPlayer", "no more data");
                    continue;
                }
            }
            // timed wait so the loop can observe a stop request.
            AudioBufferInfo info = queue.pollTimeout(500L);
            // Called on every pass, even when the poll timed out, so an underrun is reported on
            // the pass where written bytes stop exceeding played bytes.
            if (audioSync.processFrame(track)) {
                Logger.t("PCMPlayer", "pcm player underrun, bq " + queue.size());
            }
            if (info == null) {
                continue;
            }
            try {
                if (needAdjustSpeed) {
                    adjustSpeed(track, queue);
                }
                long start = System.nanoTime();
                long infoMicro = info.mArgs;
                // Taken before the write, so the written-byte count already includes this buffer.
                // The time is passed in milliseconds and the result is scaled by 1,000,000; it
                // only feeds the verbose log.
                long trackMicro = audioSync.getPlaybackPosition(track, info.mValidLen, start / 1000000L) * 1000000L;
                track.write(info.mData, 0, info.mValidLen);
                if (logVerbose) {
                    Logger.t("PCMPlayer", "pcm write using "
                            + ((System.nanoTime() - start) / 1000000L)
                            + ", interval " + ((start - lastWriteTime) / 1000000L)
                            + ", device latency " + ((trackMicro - infoMicro) / 1000000L)
                            + ", bq " + queue.size());
                }
                lastWriteTime = start;
            } finally {
                // Recycling in finally returns the buffer even if the write throws.
                info.recycle();
            }
        }
        // Teardown only runs once running is false, on this thread, so the track is never released
        // while a write is in progress.
        track.stop();
        track.release();
        buffer.close();
        Logger.d("PCMPlayer", "player stopped");
    }
}
