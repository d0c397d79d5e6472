/*
 * Reads up to mBufferSize bytes from HAL channel 1 into a buffer acquired from the front queue. It
 * stamps that buffer with the read time and puts it back into the same queue for the consumer.
 * attachToSystem is overridden to succeed, so linking only opens and closes the HAL device and
 * stream.
 */
package com.oplus.vdc.audio.adapter;

import android.media.AudioFormat;

import androidx.annotation.Keep;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.MyApplication;

@Keep
public class VirtualSpeakerAdapter extends VirtualAudioAdapter {
    private static final String TAG = "VirtualSpeakerAdapter";

    private static final int CHANNEL = 1;
    private static final int CHANNEL_MASK = AudioFormat.CHANNEL_OUT_STEREO;
    private boolean mIsRWTracked = false;

    private final boolean mDebug = Logger.isLogVerbose();

    public VirtualSpeakerAdapter() {
        super(CHANNEL, new AudioFormat.Builder()
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(CHANNEL_MASK)
                .setSampleRate(MyApplication.getSampleRate(CHANNEL))
                .build());
    }

    @Override
    public boolean attachToSystem(boolean isAttach, VirtualDeviceInfo info) {
        return true;
    }

    @Override
    public boolean doAdapterTransfer() {
        BufferQueue queue = takeFirstQueue();
        if (queue == null) {
            return false;
        }

        // Null means no buffer is free this step, so nothing is read.
        AudioBufferInfo bi = queue.acquire(mBufferSize);
        if (bi != null) {

            if (mDebug) {
                bi.mValidLen = (Integer) Logger.logTransferTimeRet(TAG, "read from dev", () -> {
                    return mHalDevice.read(0, mBufferSize, bi.mData);
                });

                Logger.v(TAG, "read " + bi.mValidLen + " bytes, queue=" + queue.size());
            } else {
                // The read result becomes the valid length even when it is zero or negative, and
                // the buffer is still queued.
                bi.mValidLen = mHalDevice.read(0, mBufferSize, bi.mData);
            }
            // Nanosecond stamp that the consumer can compare with its own time to measure delay.
            bi.mArgs = System.nanoTime();


            if (bi.mValidLen <= 0 && !mIsRWTracked) {
                mIsRWTracked = true;
            }
            if (mDebug) {
                Logger.logTransferTime(TAG, "queue to buffer", () -> {
                    queue.put(bi);
                });

            } else {
                queue.put(bi);
            }
        }
        // Reports work whenever a queue exists, even if no buffer was read.
        return true;
    }
}
