/*
 * Holds one chunk of audio as a byte array with a valid length, and uses the inherited mArgs field
 * as its timestamp. destroy drops the array, while reset clears only the length and the timestamp
 * so the same array can be filled again.
 */
package com.oplus.vd.base;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.oplus.vd.base.client.BufferQueue;

/**
 * Audio Buffer实现类，数据保存在mData中，Audio数据对应的时间戳保存在mArgs中。
 */
@Keep
public class AudioBufferInfo extends BufferQueue.Buffer2 {

    public byte[] mData;
    public int mValidLen;

    /**
     * The timestamp defaults to 0.
     */
    public AudioBufferInfo(byte[] data) {
        this(data, 0);
    }

    /**
     * @param data 要写入的数据
     * @param timestamp Audio数据对应的时间戳
     */
    public AudioBufferInfo(byte[] data, long timestamp) {
        super(data.length);
        this.mData = data;
        this.mValidLen = data.length;
        this.mArgs = timestamp;
    }

    public AudioBufferInfo(int cap) {
        super(cap);
        this.mData = new byte[cap];
        this.mValidLen = cap;
    }

    @Override
    public void destroy() {
        this.mData = null;
        this.mValidLen = 0;
        this.mCapacity = 0;
        this.mBQPtr = BufferQueue.EMPTY_REF;
    }

    @Override
    public void reset() {
        this.mValidLen = 0;
        this.mArgs = 0L;
    }

    /**
     * Clamps to capacity; for example, with a capacity of 4096, setValidLen(5000) stores 4096.
     */
    public void setValidLen(int validLen){
        this.mValidLen = Math.min(validLen, this.mCapacity);
    }

    @Override
    public @NonNull String toString() {
        return String.format("ts %d, data(len %d, cap %d)", mArgs, mValidLen, mCapacity);
    }
}
