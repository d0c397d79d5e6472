/*
 * Writes received microphone buffers to a raw PCM file for testing: `linking(true)` opens
 * fake_mic.pcm in the app's external cache directory, replacing any earlier content. Each transfer
 * pass writes one polled buffer's valid bytes and recycles it, and `linking(false)` closes the
 * file.
 */
package com.oplus.vdc.audio.adapter;

import android.media.AudioFormat;

import androidx.annotation.Keep;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@Keep
public class FakeMicAdapter extends BaseAudioAdapter {
    private static final String TAG = "FakeMicAdapter";

    private OutputStream mOutputStream = null;

    public FakeMicAdapter() {
        // Fixed 48 kHz stereo 16-bit format with a 4096-byte buffer; the file holds headerless PCM
        // in this layout.
        super(new AudioFormat.Builder()
            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
            .setChannelMask(AudioFormat.CHANNEL_OUT_STEREO)
            .setSampleRate(48000)
            .build(),
            4096,
            "a@fakemic");
    }

    @Override
    public boolean doAdapterTransfer() {
        final BufferQueue audioQueue = takeFirstQueue();
        if (audioQueue == null) {
            return false;
        }

        Logger.d(TAG, "doAdapterTransfer");

        final AudioBufferInfo audioBufferInfo = audioQueue.poll();
        if (audioBufferInfo != null) {
            try {
                // Reads the field once, so an unlink between check and write cannot null it
                // mid-call; with no open stream the buffer is dropped.
                final OutputStream outputStream = mOutputStream;
                if (outputStream != null) {
                    outputStream.write(audioBufferInfo.mData, 0, audioBufferInfo.mValidLen);
                    Logger.v(TAG, "write bytes " + audioBufferInfo.mCapacity);
                }
            } catch (IOException e) {
                Logger.e(TAG, "doAdapterTransfer IOException " + e.getMessage());
            }

            // Recycled whether or not the write succeeded.
            audioBufferInfo.recycle();
        }
        return true;
    }

    @Override
    public boolean linking(boolean linked) {
        if (linked) {
            final String path = ContextUtil.getContext().getExternalCacheDir()
                + File.separator + "fake_mic.pcm";
            try {
                // If opening fails the stream stays null and transfers discard data; unlinking
                // with no stream does nothing.
                mOutputStream = new FileOutputStream(path);
            } catch (IOException e) {
                Logger.e(TAG, "linking IOException " + e.getMessage());
            }
        } else {
            try {
                if (mOutputStream != null) {
                    mOutputStream.close();
                    mOutputStream = null;
                }
            } catch (IOException e) {
                Logger.e(TAG, "linking IOException " + e.getMessage());
            }
        }

        return true;
    }
}
