/*
 * Generates a test tone: each transfer pass fills one queue buffer with a byte-wise sine pattern
 * and queues it, and a phase counter shifts the pattern between passes. Linking has no effect.
 */
package com.oplus.vdc.audio.adapter;

import android.media.AudioFormat;

import androidx.annotation.Keep;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.client.BufferQueue;

@Keep
public class FakeSpeakerAdapter extends BaseAudioAdapter {
    private static final String TAG = "FakeSpeakerAdapter";

    private static final double TWO_PI = 2 * Math.PI;
    private static final int HEIGHT = 64;
    private static final int WIDTH = 64;

    private int mPhase = 0;

    public FakeSpeakerAdapter(){
        super(new AudioFormat.Builder()
            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
            .setChannelMask(AudioFormat.CHANNEL_OUT_STEREO)
            .setSampleRate(48000)
            .build(),
            4096,
            "a@fakespk");
    }

    @Override
    public boolean doAdapterTransfer() {
        final BufferQueue audioQueue = takeFirstQueue();
        if (audioQueue == null) {
            return false;
        }

        final AudioBufferInfo audioBufferInfo = audioQueue.acquire(mBufferSize);
        final byte[] buffer = audioBufferInfo.mData;
        // One wave cycle spans capacity / 64 bytes; with a 4096-byte buffer that is 64 bytes.
        final int period = audioBufferInfo.mCapacity / WIDTH;
        // Sine wave
        mPhase = ++mPhase % period;
        for (int i = 0; i < audioBufferInfo.mCapacity; i++) {
            // Each byte holds 64 × sin(2π × position / period), so values stay between −64 and 64.
            buffer[i] = (byte) (HEIGHT * Math.sin(TWO_PI * ((i + mPhase) % period) * 1.0d / period));
        }
        audioBufferInfo.mValidLen = audioBufferInfo.mCapacity;
        audioQueue.put(audioBufferInfo);
        return true;
    }

    @Override
    public boolean linking(boolean linked) {
        return true;
    }
}
