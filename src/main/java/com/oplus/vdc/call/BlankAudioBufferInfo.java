package com.oplus.vdc.call;

import com.oplus.vd.base.AudioBufferInfo;

/**
 * A buffer of silence that is written again and again: recycling or resetting it keeps its
 * zeroed data and its full valid length.
 */
public class BlankAudioBufferInfo extends AudioBufferInfo {

    public BlankAudioBufferInfo(int size) {
        super(size);
    }

    @Override
    public void recycle() {
    }

    @Override
    public void reset() {
        mValidLen = mCapacity;
    }
}
