/*
 * Binds the base adapter to a HAL audio device selected by a channel number. Linking first changes
 * the system connection state, then opens the device and its stream in the adapter's format, or
 * closes them in reverse order. Any failure makes linking return false, which the base class uses
 * to refuse the first queue.
 */
package com.oplus.vdc.audio.adapter;

import android.media.AudioFormat;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;
import com.oplus.vdc.audio.AudioHalDeviceController;

public abstract class VirtualAudioAdapter extends BaseAudioAdapter {

    private static final String TAG = "VirtualAudioAdapter";

    protected static final int SAMPLE_RATE = 48000;
    protected static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    protected final AudioHalDeviceController mHalDevice;
    protected int mChannel;

    public VirtualAudioAdapter(int channel, AudioFormat format) {
        // The name becomes e.g. "a@1", and -1 selects the 40 ms default buffer size.
        super(format, -1, "a" +"@" + channel);
        mChannel = channel;
        mHalDevice = new AudioHalDeviceController(ContextUtil.getContext(),
                mChannel, 0);
    }

    @Override
    public boolean linking(boolean doLink) {
        int ret;
        Logger.d(TAG, "try linking " + doLink);

        // The system attach or detach runs first, and a failure stops before the HAL device or
        // stream is touched.
        if (!attachToSystem(doLink, null)) {
            return false;
        }

        if (doLink) {
            ret = openDeviceAndStream();
        } else {
            ret = closeStreamAndDevice();
        }

        // A negative code from either path counts as failure.
        if (ret < 0) {
            Logger.e(TAG, "link fail when set HAL device, ret=" + ret);
            return false;
        }

        Logger.d(TAG, "success " + (doLink ? "linked" : "unlinked"));
        return true;
    }

    private int openDeviceAndStream() {
        int ret;
        ret = mHalDevice.openDevice();
        if (ret < 0) {
            Logger.e(TAG, "native_open error " + ret);
            return ret;
        }

        // The stream uses the adapter's own rate, mask and encoding.
        ret = mHalDevice.openStream(mAudioFormat.getSampleRate(),
                mAudioFormat.getChannelMask(), mAudioFormat.getEncoding());
        // If the stream fails, the device is closed again so nothing stays half-open, and the
        // stream's error code is returned.
        if (ret < 0) {
            Logger.e(TAG, "openStream error " + ret);
            mHalDevice.closeDevice();
        }
        return ret;
    }

    private int closeStreamAndDevice() {
        int ret;
        ret = mHalDevice.closeStream();
        // If closing the stream fails, the device is left open and that code is returned.
        if (ret < 0) {
            return ret;
        }
        return mHalDevice.closeDevice();
    }

    @Override
    public boolean attachToSystem(boolean isAttach, VirtualDeviceInfo info) {
        // Fails only when the HAL reports that the connection-state change did not succeed.
        if (!mHalDevice.setIPDeviceConnectionState(isAttach, true)) {
            Logger.e(TAG, "attachToSystem fail");
            mHalDevice.getDeviceAddr();
            return false;
        } else {
            Logger.i(TAG, (isAttach ?  "attach" : "detach") + " to system successfully.");
        }
        return true;
    }

}
