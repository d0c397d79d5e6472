/*
 * Maps bytes read from an AudioRecord to presentation times in milliseconds. getPresentationTime
 * adds each read to a byte count and, when shouldSync allows, anchors the timeline to the
 * recorder's monotonic hardware timestamp. Before the first successful sync, it extrapolates from
 * the caller's time. processFrame reports when the bytes captured stop exceeding the bytes read.
 */
package app.audio;

import android.media.AudioRecord;
import android.media.AudioTimestamp;

import androidx.annotation.NonNull;

import com.oplus.vd.log.Logger;

public class RecordAudioSync extends AudioSync {
    @Override
    public <T> boolean processFrame(T handle) {
        boolean old = synced;
        AudioRecord track = (AudioRecord) handle;
        AudioTimestamp timestamp = new AudioTimestamp();
        if (track.getTimestamp(timestamp, AudioTimestamp.TIMEBASE_MONOTONIC) == 0) {
            positionFrames = frameSize * timestamp.framePosition;
            lastSyncTime = timestamp.nanoTime / 1000000L;
        }
        // A true return marks only the pass where the captured position falls from ahead of the
        // read count to at or below it.
        synced = positionFrames > baseFrameOffset;
        return old && !synced;
    }

    public final boolean syncTimestamp(@NonNull AudioRecord track, long startTime) {
        boolean rt = false;
        AudioTimestamp timestamp = new AudioTimestamp();
        if (track.getTimestamp(timestamp, AudioTimestamp.TIMEBASE_MONOTONIC) == 0) {
            positionFrames = frameSize * timestamp.framePosition;
            lastSyncTime = timestamp.nanoTime / 1000000L;
            // Recorder start equals the timestamp time minus the duration of the captured frames.
            // Example: 5000 ms with framePosition 96000 at 48000 Hz gives 5000 − 2000 = 3000 ms.
            long baseTime = lastSyncTime - timestamp.framePosition * 1000L / sampleRate;
            if (baseTime != firstPresentationTime) {
                Logger.t("RecordAudioSync", "update sync start time " + baseTime + "<=" + firstPresentationTime);
                firstPresentationTime = baseTime;
            }
            rt = true;
            started = true;
            Logger.t("RecordAudioSync", "sync msg: APP/Record bytes "
                    + baseFrameOffset + "/" + positionFrames
                    + ", APP/Record time " + pendingTimeUs + "/" + lastSyncTime
                    + ", readDelay/APP " + (startTime - lastSyncTime) + "/" + startTime
                    + ", record start at " + firstPresentationTime);
        } else {
            Logger.t("RecordAudioSync", "ignore sync");
        }
        // Fills lastWriteTime only if it is still unset and a timestamp was obtained.
        if (lastWriteTime == Long.MIN_VALUE && rt) {
            lastWriteTime = firstPresentationTime;
        }
        return rt;
    }

    public long getPresentationTime(AudioRecord audioRecord, long readSize, long timeUs) {
        baseFrameOffset += readSize;
        pendingTimeUs = timeUs;
        if (shouldSync(pendingTimeUs) && syncTimestamp(audioRecord, pendingTimeUs)) {
            lastPresentationTime = pendingTimeUs;
        }
        if (started) {
            // Once synced, the time comes from the recorder start plus the bytes read, whatever
            // timeUs is.
            return firstPresentationTime + framesToMillis(baseFrameOffset);
        }
        // Before any sync, the first call anchors lastWriteTime so that the result equals timeUs;
        // later calls advance it by the bytes read.
        if (lastWriteTime == Long.MIN_VALUE) {
            lastWriteTime = pendingTimeUs - framesToMillis(baseFrameOffset);
        }
        return lastWriteTime + framesToMillis(baseFrameOffset);
    }
}
