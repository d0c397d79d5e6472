/*
 * Camera frame buffer used with BufferQueue: it wraps a byte array whose length sets the capacity
 * and tracks how many bytes are valid. reset restores the full length, and destroy drops the
 * array.
 */
package com.oplus.vdc.camera;

import androidx.annotation.Keep;

import com.oplus.vd.base.client.BufferQueue;

@Keep
public class CameraBufferInfo extends BufferQueue.Buffer2 {

    private byte[] mData;
    private int mValidLen;

    public CameraBufferInfo(int capacity) {
        super(capacity);
        mData = new byte[capacity];
    }

    public CameraBufferInfo(byte[] data) {
        super(data.length);
        this.mData = data;
    }

    @Override
    public void reset() {
        mValidLen = mCapacity;
    }

    @Override
    public void destroy() {
        mData = null;
        mValidLen = 0;
        mCapacity = 0;
    }

    public byte[] getBufferData() {
        return mData;
    }

    public void setValidLen(int len) {
        // The length is clamped to capacity, so with capacity 1024 a call of setValidLen(2000)
        // stores 1024.
        mValidLen = Math.min(len, mCapacity);
    }

    public int getValidLen() {
        return mValidLen;
    }
}
