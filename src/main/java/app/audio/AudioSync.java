/*
 * Holds timing state for an audio synchronizer whose per-frame work subclasses provide through
 * processFrame. configure must run before the conversion methods, because it sets sampleRate and
 * frameSize; it resets all state first. Long.MIN_VALUE marks timestamps not yet seen.
 */
package app.audio;

import android.media.AudioTrack;

import com.oplus.vd.log.Logger;

public abstract class AudioSync {
    public int sampleRate;
    public int frameSize;

    public boolean started = false;
    public long positionFrames = 0;
    public long lastSyncTime = Long.MIN_VALUE;
    public long baseFrameOffset = 0;
    public long pendingTimeUs = Long.MIN_VALUE;
    public long lastWriteTime = Long.MIN_VALUE;
    public long lastPresentationTime = Long.MIN_VALUE;
    public long firstPresentationTime = Long.MIN_VALUE;
    public boolean synced = false;

    public abstract <T> boolean processFrame(T paramT);

    public AudioSync() {
    }

    public void configure(int sampleRate, int frameSize) {
        reset();
        this.sampleRate = sampleRate;
        this.frameSize = frameSize;
        Logger.t("AudioSync", "sample " + this.sampleRate + ", frame size " + this.frameSize);
    }

    public final long bytesToFrames(long byteCount) {
        return byteCount / (long) this.frameSize;
    }

    /**
     * True when no presentation time has been recorded, or when at least 100 has passed before
     * start or at least 1000 after. With a last time of 5000, an interval of 5100 qualifies only
     * before start. The subtraction wraps while the last time is unset, but the first test catches
     * that case.
     */
    public boolean shouldSync(long interval) {
        long delta = interval - this.lastPresentationTime;
        return (this.lastPresentationTime == Long.MIN_VALUE) || (!this.started && delta >= 100L) || (this.started && delta >= 1000L);
    }

    /**
     * Takes a byte count despite the parameter name: 19200 bytes with frameSize 4 at 48000 Hz give
     * 4800 frames, which is 100 ms.
     */
    public long framesToMillis(long frames) {
        return bytesToFrames(frames) * 1000L / (long) this.sampleRate;
    }

    /**
     * The base version returns -1, meaning no position is available.
     */
    public long getPlaybackPosition(AudioTrack audioTrack, long currentUs, long timeSinceSync) {
        return -1;
    }

    public void reset() {
        this.started = false;
        this.positionFrames = 0;
        this.lastSyncTime = Long.MIN_VALUE;
        this.baseFrameOffset = 0;
        this.lastWriteTime = Long.MIN_VALUE;
        this.pendingTimeUs = Long.MIN_VALUE;
        this.lastPresentationTime = Long.MIN_VALUE;
        this.firstPresentationTime = Long.MIN_VALUE;
        this.synced = false;
    }
}
