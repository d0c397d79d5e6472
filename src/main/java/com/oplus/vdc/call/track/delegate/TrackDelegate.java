package com.oplus.vdc.call.track.delegate;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.log.Logger;

import app.audio.AudioUtil;

/**
 * Plays 16-bit PCM into the call: mode 2 injects it into the uplink (the far end hears it, as a call
 * assistant's audio), every other mode plays it to this side as voice communication.
 */
public class TrackDelegate {
    public final int uid;
    public final int mode;
    public final AudioFormat format;
    public final String tag;
    public AudioTrack track;

    public TrackDelegate(int uid, int mode, AudioFormat format) {
        this.uid = uid;
        this.mode = mode;
        this.format = format;
        this.tag = "TrackDelegate-I" + uid + "-M" + mode;
        Logger.d(tag, "construct " + format);
    }

    public synchronized boolean start() {
        if (track != null) {
            return true;
        }
        try {
            AudioAttributes.Builder builder = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH);
            if (mode == 2) {
                new com.oplus.wrapper.media.AudioAttributes.Builder(builder)
                        .setSystemUsage(AudioAttributes.USAGE_CALL_ASSISTANT);
            } else {
                builder.setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION);
            }
            track = new AudioTrack.Builder()
                    .setAudioAttributes(builder.build())
                    .setAudioFormat(format)
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .setBufferSizeInBytes(AudioUtil.getMinBufferSizeForFormat(format))
                    .build();
            track.play();
            Logger.d(tag, "start");
            return true;
        } catch (Exception e) {
            Logger.e(tag, "start failed " + e.getMessage());
            track = null;
            return false;
        }
    }

    /**
     * Plays the frame at once and recycles it; frames pushed before start or after release are dropped.
     */
    public void pushBuffer(AudioBufferInfo info) {
        AudioTrack playing = track;
        if (playing != null && info.mValidLen > 0) {
            playing.write(info.mData, 0, info.mValidLen);
        }
        info.recycle();
    }

    public synchronized void release() {
        Logger.d(tag, "release");
        if (track != null) {
            track.stop();
            track.release();
            track = null;
        }
    }
}
