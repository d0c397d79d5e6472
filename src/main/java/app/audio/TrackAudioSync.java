/*
 * Tracks bytes written to and played by an AudioTrack, to detect underruns and estimate the output
 * time of the written data.
 */
package app.audio;

import android.media.AudioTrack;

import com.oplus.vd.log.Logger;

public class TrackAudioSync extends AudioSync {
    @Override
    public <T> boolean processFrame(T handle) {
        boolean old = synced;
        AudioTrack track = (AudioTrack) handle;
        positionFrames = frameSize * (long) track.getPlaybackHeadPosition();
        // Returns true only when the written bytes were ahead of the played bytes and no longer
        // are, meaning the track has drained.
        synced = baseFrameOffset > positionFrames;
        return old && !synced;
    }

    @Override
    public long getPlaybackPosition(AudioTrack handle, long writeSize, long lastWriteTimeUs) {
        if (handle == null) {
            Logger.t("TrackAudioSync", "handle is null");
            return lastWriteTimeUs;
        }
        baseFrameOffset += writeSize;
        pendingTimeUs = lastWriteTimeUs;
        positionFrames = frameSize * (long) handle.getPlaybackHeadPosition();
        // The result is the given time plus the duration of written but unplayed bytes. A null
        // handle returns the time without counting the write.
        return lastWriteTimeUs + framesToMillis(baseFrameOffset - positionFrames);
    }
}
