/*
 * Takes one buffer per loop step from the front queue and feeds its PCM into a speed processor
 * whose rate follows that queue's backlog. It writes the processed audio to HAL channel 0 in
 * chunks the size of the input. attachToSystem is overridden to succeed, so linking only opens or
 * closes the HAL device and stream. Watchdog errors also post an adapter error event for this
 * channel.
 */
package com.oplus.vdc.audio.adapter;

import android.media.AudioFormat;

import androidx.annotation.Keep;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.MyApplication;

import events.AdapterErrorEvent;

import util.SonicSpeedProcessor;

import event.EventBus;

import app.system.monitor.PlaybackRateAdjuster;

@Keep
public class VirtualMicAdapter extends VirtualAudioAdapter {
    private static final String TAG = "VirtualMicAdapter";
    private static final int CHANNEL = 0;
    private static final int CHANNEL_MASK = AudioFormat.CHANNEL_IN_STEREO;

    /**
     * Speed last given to the processor; it changes only when adjustRate returns a different
     * value.
     */
    private float mCurrentSpeed = 1.0f;
    private final SonicSpeedProcessor mSonic;
    private boolean mIsRWTracked = false;
    private final boolean mDebug = Logger.isLogVerbose();

    public VirtualMicAdapter() {
        super(CHANNEL, new AudioFormat.Builder()
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(CHANNEL_MASK)
                .setSampleRate(MyApplication.getSampleRate(CHANNEL))
                .build());
        // The processor is built with the same rate and channel count as the HAL stream, so its
        // frame math matches getFrameSizeInBytes.
        mSonic = new SonicSpeedProcessor(mAudioFormat.getSampleRate(),
                mAudioFormat.getChannelCount());
    }

    @Override
    public boolean attachToSystem(boolean isAttach, VirtualDeviceInfo info) {
        // Skips the system connection step.
        return true;
    }

    @Override
    public boolean doAdapterTransfer() {
        BufferQueue queue = takeFirstQueue();
        if (queue == null) {
            return false;
        }

        AudioBufferInfo bi = null;
        try {
            bi = queue.poll();
            // A missing or empty buffer means no work, and the finally block still recycles a
            // non-null one.
            if (bi == null || bi.mValidLen <= 0) {
                return false;
            }

            // The current backlog and speed decide the new rate.
            final float speed = PlaybackRateAdjuster.adjustRate(queue.size(),
                    mCurrentSpeed);
            if (speed != mCurrentSpeed) {
                Logger.i(TAG, "update speed " + mCurrentSpeed + " -> " + speed + " bq " + queue.size());
                mSonic.setSpeed(speed);
                mCurrentSpeed = speed;
            }

            // Output chunks match this input's length, e.g. 7680 bytes.
            final byte[] pcmOut = new byte[bi.mValidLen];
            // Drains the processed samples in chunks of the input size and writes them to the device.
            Runnable audioTransfer = () -> {

                int outSamples = mSonic.samplesAvailable();
                // Only full chunks are written. With 10000 bytes available and 7680-byte chunks,
                // one chunk is written and 2320 bytes wait for the next step.
                int leftOutBytes = outSamples * mAudioFormat.getFrameSizeInBytes();

                while (leftOutBytes >= pcmOut.length) {
                    int readBytes = mSonic.readBytesFromStream(pcmOut, pcmOut.length);
                    outSamples = mSonic.samplesAvailable();
                    leftOutBytes = outSamples * mAudioFormat.getFrameSizeInBytes();
                    int ret = mHalDevice.write(readBytes, pcmOut);
                    if (ret <= 0 && !mIsRWTracked) {
                        mIsRWTracked = true;
                    }
                }
            };

            if (mDebug) {
                long nanoTime = System.nanoTime();
                // Input is pushed before draining, so this buffer's audio can go out in the same
                // step; the delay logs mArgs as a nanosecond stamp in milliseconds.
                mSonic.writeBytesToStream(bi.mData, bi.mValidLen);
                Logger.d(TAG, "written " + bi.mValidLen + " bytes"
                        + " delay " + ((nanoTime - bi.mArgs) / 1000L / 1000.0)
                        + ", bi " + bi.mArgs
                        + ", speed =" + mCurrentSpeed
                        + " queue =" + queue.size());
            } else {
                mSonic.writeBytesToStream(bi.mData, bi.mValidLen);
            }

            if (mDebug) {
                Logger.logTransferTime(TAG, "write to dev", audioTransfer);
            } else {
                audioTransfer.run();
            }
            return true;
        } catch (Exception e) {
            // Any exception makes the step report no work.
            Logger.e(TAG, "doAdapterTransfer Exception " + e.getMessage());
        } finally {
            // The buffer always goes back for reuse, after any bytes it held were copied into the processor.
            if (bi != null) {
                bi.recycle();
            }
        }
        return false;
    }

    @Override
    public void onAdapterError(){
        super.onAdapterError();
        // Channel 0 and code 2 identify this adapter's failure to listeners.
        EventBus.getInstance().post("event_virtual_device_adapter", new AdapterErrorEvent(CHANNEL, 2));
    }
}
