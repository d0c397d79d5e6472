package com.oplus.vdc.call.track.delegate;

import android.media.AudioFormat;

import com.oplus.vd.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * The process's play delegates for raw call data, one per uid and mode, in the call's format
 * (16 kHz mono, one side of the call).
 */
public class DelegateHub {
    private static final String TAG = "DelegateHub";
    private static final DelegateHub instance = new DelegateHub();

    public final Map<String, TrackDelegate> delegates = new HashMap<>();

    public static DelegateHub getInstance() {
        return instance;
    }

    /**
     * The uid's delegate on that mode, made on first use.
     */
    public TrackDelegate acquire(int uid, int mode) {
        synchronized (delegates) {
            TrackDelegate delegate = delegates.get(uid + "-" + mode);
            if (delegate == null) {
                delegate = new TrackDelegate(uid, mode, new AudioFormat.Builder()
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                        .setSampleRate(16000)
                        .build());
                delegates.put(uid + "-" + mode, delegate);
            }
            return delegate;
        }
    }

    /**
     * False for a delegate that was not acquired or could not start playing.
     */
    public boolean start(int uid, int mode) {
        TrackDelegate delegate;
        synchronized (delegates) {
            delegate = delegates.get(uid + "-" + mode);
        }
        if (delegate == null) {
            Logger.e(TAG, "start failed, no delegate " + uid + "-" + mode);
            return false;
        }
        return delegate.start();
    }

    public void release(int uid, int mode) {
        TrackDelegate delegate;
        synchronized (delegates) {
            delegate = delegates.remove(uid + "-" + mode);
        }
        if (delegate != null) {
            delegate.release();
        }
    }
}
