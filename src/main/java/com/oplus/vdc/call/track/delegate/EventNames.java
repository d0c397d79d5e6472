package com.oplus.vdc.call.track.delegate;

import android.media.AudioFormat;
import android.os.SharedMemory;
import android.system.ErrnoException;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.log.Logger;
import com.oplus.vd.record.IAudioPlayCallback;
import com.oplus.vd.record.TrackConfig;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The record service's play tracks, one per identity, mode and track id: a track plays each frame
 * its client puts in the track's shared memory.
 */
public class EventNames {
    private static final String TAG = "TrackManager";

    public final Map<String, SharedMemoryTrack> tracks = new HashMap<>();

    private static String key(int identity, int mode, int trackId) {
        return identity + "-" + mode + "-" + trackId;
    }

    public IAudioPlayCallback create(int identity, int mode, int trackId, TrackConfig config) {
        synchronized (tracks) {
            if (tracks.containsKey(key(identity, mode, trackId))) {
                Logger.e(TAG, "create failed, duplicate track " + key(identity, mode, trackId));
                return null;
            }
            try {
                SharedMemoryTrack track = new SharedMemoryTrack(identity, mode, config);
                tracks.put(key(identity, mode, trackId), track);
                Logger.d(TAG, "create " + key(identity, mode, trackId));
                return track;
            } catch (ErrnoException | IllegalArgumentException e) {
                Logger.e(TAG, "create failed " + e.getMessage());
                return null;
            }
        }
    }

    public boolean start(int identity, int mode, int trackId) {
        SharedMemoryTrack track;
        synchronized (tracks) {
            track = tracks.get(key(identity, mode, trackId));
        }
        Logger.d(TAG, "start " + key(identity, mode, trackId) + ", " + track);
        return track != null && track.delegate.start();
    }

    public void stop(int identity, int mode, int trackId) {
        SharedMemoryTrack track;
        synchronized (tracks) {
            track = tracks.remove(key(identity, mode, trackId));
        }
        Logger.d(TAG, "stop " + key(identity, mode, trackId));
        if (track != null) {
            track.release();
        }
    }

    public void clear(int identity) {
        synchronized (tracks) {
            Logger.d(TAG, "clear " + identity);
            Iterator<SharedMemoryTrack> it = tracks.values().iterator();
            while (it.hasNext()) {
                SharedMemoryTrack track = it.next();
                if (track.delegate.uid == identity) {
                    track.release();
                    it.remove();
                }
            }
        }
    }

    public void clearAll() {
        synchronized (tracks) {
            Logger.d(TAG, "clearAll " + tracks.size());
            for (SharedMemoryTrack track : tracks.values()) {
                track.release();
            }
            tracks.clear();
        }
    }

    /**
     * The Binder the client gets for its track: each onAudioFrame plays that many bytes from the start
     * of the shared memory.
     */
    public static class SharedMemoryTrack extends IAudioPlayCallback.Stub {
        public final TrackDelegate delegate;
        public final ByteBuffer buffer;
        private boolean released;

        public SharedMemoryTrack(int identity, int mode, TrackConfig config) throws ErrnoException {
            this.delegate = new TrackDelegate(identity, mode, new AudioFormat.Builder()
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setChannelMask(config.channels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO)
                    .setSampleRate(config.sampleRate)
                    .build());
            this.buffer = config.sharedBuffer.mapReadOnly();
        }

        @Override
        public void onAudioFrame(int size) {
            AudioBufferInfo info;
            synchronized (this) {
                if (released) {
                    return;
                }
                ByteBuffer frame = buffer.duplicate();
                int length = Math.max(0, Math.min(size, frame.capacity()));
                info = new AudioBufferInfo(length);
                frame.get(info.mData, 0, length);
                info.setValidLen(length);
            }
            delegate.pushBuffer(info);
        }

        public void release() {
            delegate.release();
            synchronized (this) {
                released = true;
                SharedMemory.unmap(buffer);
            }
        }
    }
}
