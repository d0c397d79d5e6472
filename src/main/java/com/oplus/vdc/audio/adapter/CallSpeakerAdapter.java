/*
 * Captures the phone's voice-call downlink with an AudioRecord and feeds it into the adapter's
 * first BufferQueue. Each read buffer is stamped with a presentation time from RecordAudioSync.
 * For some holder types, or when the volume gain is about 1, the buffer is queued as it is.
 * Otherwise the audio passes through a SonicSpeedProcessor that applies the gain, and the output
 * is cut back into queue-sized buffers. Volume-change and stop messages arrive through
 * handleMessage. `linking` starts recording at once and defers stopping, and start and stop also
 * switch the ocar mode and the call-device flag.
 */
package com.oplus.vdc.audio.adapter;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.annotation.Keep;

import app.audio.RecordAudioSync;
import app.audio.CallController;
import app.audio.OcarModeController;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.client.AdapterMessage;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.base.rpc.client.ConnectionUtil;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.call.VDMonitor;

import java.util.concurrent.atomic.AtomicBoolean;

import util.SonicSpeedProcessor;

/**
 * 通话下行
 */
@Keep
public class CallSpeakerAdapter extends BaseAudioAdapter {
    private static final String TAG = "CallSpeakerAdapter";
    /**
     * Evaluated once when the class loads, so later changes to the logger level do not switch the
     * timed paths.
     */
    private static final boolean S_DBG = Logger.isLogVerbose() || Logger.isTransferLog();

    /**
     * 更新音量增益
     */
    public static final int MSG_CALL_VOLUME_CHANGED = 0;
    /**
     * {@link #mIsLinked} 为false后调用, 清理资源
     */
    private static final int MSG_CALL_SPEAKER_STOP = 1;

    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL_MASK_MONO = AudioFormat.CHANNEL_IN_MONO;
    private static final int CHANNEL_MASK_STEREO = AudioFormat.CHANNEL_IN_STEREO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Bytes per 16-bit sample, used with the channel count and sample rate to turn milliseconds
     * into bytes.
     */
    private static final int ENCODING_BYTE = 2;
    /**
     * Gain changes at or below 0.01 are ignored, and a gain within 0.01 of 1 counts as unity.
     */
    private static final float VOLUME_CHANGE_THRESHOLD = 0.01f;

    private static final float DEFAULT_VOLUME = 1f;
    /**
     * Fallback buffer size in bytes when the platform cannot report a minimum.
     */
    private static final int FRAME_SAMPLE_SIZE = 2048;
    private static final int MS_PER_SEC = 1000;
    private static final int CODEC_FRAME_DURATION = 32;
    private static final int ODMF_FRAME_DURATION = 40;
    private static final int CALL_RX = 3;

    private final AtomicBoolean mIsLinked = new AtomicBoolean(false);
    /**
     * Last gain applied; carried into a new SonicSpeedProcessor when updateHolderType rebuilds it.
     */
    private float mVolumeFactor = DEFAULT_VOLUME;
    private AudioRecord mAudioRecord = null;
    /**
     * Set by volume messages; when true, read buffers skip the processor and go straight to the
     * queue.
     */
    private boolean mIsNoNeedChangeVolume = false;
    /**
     * Replaced when format or buffer size changes, so its sample rate and channel count always
     * follow mAudioFormat.
     */
    private SonicSpeedProcessor mSonicInstance;
    private final RecordAudioSync mAudioSync = new RecordAudioSync();

    public CallSpeakerAdapter() {
        super(new AudioFormat.Builder()
                .setEncoding(ENCODING)
                .setChannelMask(CHANNEL_MASK_MONO)
                .setSampleRate(SAMPLE_RATE)
                .build(),
            getBufferSize(CHANNEL_MASK_MONO, null),
            "a@callspk");
        mSonicInstance = new SonicSpeedProcessor(mAudioFormat.getSampleRate(), mAudioFormat.getChannelCount());
    }

    /**
     * Calculate the downlink buffer size. <br/>
     * ODMF: the larger one of the minimum buffer size and {@link #ODMF_FRAME_DURATION} ms of data. <br/>
     * Otherwise: the minimum buffer size rounded up to a multiple of {@link #CODEC_FRAME_DURATION} ms of data. <br/>
     * Falls back to {@link #FRAME_SAMPLE_SIZE} if the minimum buffer size is unavailable.
     */
    private static int getBufferSize(int channelMask, String version) {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, channelMask, ENCODING);
        // AudioRecord.getMinBufferSize returns a negative error code when the parameters are
        // unsupported.
        if (bufferSize < 0) {
            Logger.e(TAG, "Unable to get buffer size");
            return FRAME_SAMPLE_SIZE;
        }
        if (version == null || !ConnectionUtil.isVersionAtMost("14.0", version)) {
            // For mono, one 32 ms frame is 16000 × 2 × 1 × 32 / 1000 = 1024 bytes; a 1280-byte
            // minimum rounds up to 2048, while 2048 stays 2048.
            int threshold = SAMPLE_RATE * ENCODING_BYTE * Integer.bitCount(channelMask) * CODEC_FRAME_DURATION / MS_PER_SEC;
            int result = bufferSize / threshold * threshold;
            if (bufferSize % threshold != 0) {
                result += threshold;
            }
            bufferSize = result;
        } else {
            // For mono, 40 ms is 16000 × 2 × 1 × 40 / 1000 = 1280 bytes, so a 1024-byte minimum
            // becomes 1280.
            int odmfBufferSize = SAMPLE_RATE * ENCODING_BYTE * Integer.bitCount(channelMask) * ODMF_FRAME_DURATION / MS_PER_SEC;
            Logger.d(TAG, "calculate ODMF downlink buffer " + odmfBufferSize);
            return Math.max(bufferSize, odmfBufferSize);
        }

        Logger.d(TAG, "buffer size of adapter is " + bufferSize);
        return bufferSize;
    }

    private synchronized int read(final byte[] audioData, final int increment, final int len) {
        // Synchronized with stopRecord so the record is not released mid-read; returns bytes read
        // or a negative AudioRecord error code.
        return mAudioRecord.read(audioData, increment, len);
    }

    private void readDataToQueue(BufferQueue queue, int size) {
        // With no free buffer the bytes are still read into a scratch array, so the processor's
        // backlog shrinks and the split loop in doAdapterTransfer can end.
        AudioBufferInfo bufferInfo = queue.acquire(mBufferSize);
        if (bufferInfo == null) {
            mSonicInstance.readBytes(new byte[size], size);
            return;
        }
        int len = mSonicInstance.readBytes(bufferInfo.mData, size);
        if (len <= 0) {
            bufferInfo.recycle();
            return;
        }
        bufferInfo.setValidLen(len);
        // Output from the processor is stamped with the current time, not a recorded presentation
        // time.
        bufferInfo.mArgs = System.nanoTime();
        queue.put(bufferInfo);
    }

    /**
     * 通话下行： {@link #mAudioRecord} -> 队列
     */
    @Override
    public boolean doAdapterTransfer() {
        final BufferQueue audioQueue = takeFirstQueue();
        if (audioQueue == null) {
            return false;
        }

        // With no free buffer nothing is read this pass, and the method still returns true.
        AudioBufferInfo bufferInfo = audioQueue.acquire(mBufferSize);
        if (bufferInfo != null) {
            int len = 0;
            long start;
            if (S_DBG) {
                len = (int) Logger.logTransferTimeRet(TAG, "read from call", () -> read(bufferInfo.mData, 0, mBufferSize));
            } else {
                len = read(bufferInfo.mData, 0, mBufferSize);
            }
            start = System.nanoTime();
            bufferInfo.mValidLen = len;
            synchronized (this) {
                // The sync helper works in milliseconds; the nanosecond start is divided down and
                // the result scaled back to nanoseconds under the lock that guards mAudioRecord.
                bufferInfo.mArgs = mAudioSync.getPresentationTime(mAudioRecord, len, start / 1000000) * 1000000;
            }
            if (S_DBG) {
                Logger.t(TAG, "downLink read bytes " + bufferInfo.mValidLen + "/" + mAudioSync.baseFrameOffset
                    + ", pts Record/APP delay " + bufferInfo.mArgs / 1000000
                    + "/" + ((start - bufferInfo.mArgs) / 1000000)
                    + ", transfer bq size=" + audioQueue.size());
            }

            Runnable action = () -> {
                // Holder types 3, 4 and 5 and a unity gain send the buffer, with its recorded
                // timestamp, straight to the queue.
                if (mHolderType == 5 || mHolderType == 4
                    || mHolderType == 3 || mIsNoNeedChangeVolume) {
                    // 不需要变速处理, 直接入队
                    Logger.d(TAG, "write date to queue");
                    audioQueue.put(bufferInfo);
                } else {
                    // 变速
                    mSonicInstance.putBytes(bufferInfo.mData, bufferInfo.mValidLen);
                    bufferInfo.recycle();
                    // 如果mSonicInstance的有效数据超出buffer大小, 则将其中的数据拆分重新放入队列
                    int bufferSize = mSonicInstance.availableFrames() * mAudioFormat.getFrameSizeInBytes();
                    // Drains whole buffers first and then one shorter remainder: with mBufferSize
                    // 2048 and 5000 bytes available, it queues 2048, 2048 and 904.
                    while (bufferSize >= mBufferSize) {
                        readDataToQueue(audioQueue, mBufferSize);
                        bufferSize = mSonicInstance.availableFrames() * mAudioFormat.getFrameSizeInBytes();
                    }
                    if (bufferSize > 0) {
                        readDataToQueue(audioQueue, bufferSize);
                    }
                }
            };
            if (S_DBG) {
                Logger.logTransferTime(TAG, "forward data to queue", action);
            } else {
                action.run();
            }
        }
        return true;
    }

    @Override
    public void handleMessage(AdapterMessage message) {
        final int what = message.what;
        if (MSG_CALL_VOLUME_CHANGED == what && mSonicInstance != null) {
            // The payload must be a Float; the gain is applied only when it differs from the
            // current one by more than the threshold.
            final float volumeFactor = (Float) message.payload;
            if (Math.abs(volumeFactor - mVolumeFactor) > VOLUME_CHANGE_THRESHOLD) {
                mSonicInstance.setVolume(volumeFactor);
                mVolumeFactor = volumeFactor;
                Logger.i(TAG, "update volume gain, gain = " + volumeFactor);
            }
            // Recomputed on every volume message, even one too small to apply.
            mIsNoNeedChangeVolume = Math.abs(DEFAULT_VOLUME - mVolumeFactor) < VOLUME_CHANGE_THRESHOLD;
        } else if (MSG_CALL_SPEAKER_STOP == what) {
            stopRecord();
        }
        // Every message, stop included, is also passed to the base class.
        super.handleMessage(message);
    }

    @Override
    public synchronized boolean isAlive() {
        // Alive only while a record exists and is in the recording state.
        return mAudioRecord != null
            && mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
    }

    @Override
    public boolean linking(boolean linked) {
        // Starting happens at once while stopping is posted, so the linked flag decides whether a
        // pending stop still runs.
        mIsLinked.set(linked);
        if (linked) {
            startRecord();
        } else {
            stopRecordAsync();
        }
        return true;
    }

    public synchronized void startRecord() {
        Logger.d(TAG, "start begin");

        // The call-device flag is set on every start, before the record is built or reused.
        VDMonitor.Companion.getInstance().setCallDevice(true);
        // Ocar mode is turned on only when a new AudioRecord is built, matching the turn-off in
        // stopRecord that runs only when one is released.
        if (mAudioRecord == null) {
            Logger.d(TAG, "set ocar_mode true");
            OcarModeController.getInstance().updateOcarMode(true);

            mAudioRecord = new AudioRecord.Builder()
                .setAudioFormat(mAudioFormat)
                .setBufferSizeInBytes(mBufferSize)
                .setAudioSource(MediaRecorder.AudioSource.VOICE_DOWNLINK)
                .build();
        }

        mAudioRecord.startRecording();
        // Resets the timestamp helper for the current sample rate and frame size on each start.
        mAudioSync.configure(mAudioFormat.getSampleRate(), mAudioFormat.getFrameSizeInBytes());
        Logger.d(TAG, "start end");
    }

    public synchronized void stopRecord() {
        // A re-link before this queued stop ran keeps the record running.
        if (mIsLinked.get()) {
            Logger.w(TAG, "call speaker restarted, shouldn't stop it");
            return;
        }
        // 通话播放停止
        if (mAudioRecord != null) {
            // Stop and release, then clear the ocar mode and reset the call mute; this runs only
            // when a record existed, but the call-device flag below is cleared in every case.
            mAudioRecord.stop();
            mAudioRecord.release();
            mAudioRecord = null;
            Logger.d(TAG, "set ocar_mode false");
            OcarModeController.getInstance().updateOcarMode(false);
            CallController.getInstance().resetMute();
        }
        VDMonitor.Companion.getInstance().setCallDevice(false);
        Logger.d(TAG, "stop end");
    }

    public void stopRecordAsync() {
        Logger.d(TAG, "stop begin");
        postMessage(new AdapterMessage(MSG_CALL_SPEAKER_STOP));
    }

    @Override
    public void updateHolderType(int holderType, int holderVersion, String agentVersion) {
        super.updateHolderType(holderType, holderVersion, agentVersion);

        int channelMask = isNotSupportMono() ? CHANNEL_MASK_STEREO : CHANNEL_MASK_MONO;
        int bufferSize = getBufferSize(channelMask, agentVersion);
        Logger.d(TAG, "mask " + channelMask + ", buffer " + bufferSize);
        // Only the format, buffer size and processor are rebuilt, keeping the current gain; an
        // existing AudioRecord keeps its old settings until it is released and rebuilt.
        if (mAudioFormat.getChannelMask() != channelMask || mBufferSize != bufferSize) {
            mBufferSize = bufferSize;
            mAudioFormat = new AudioFormat.Builder()
                .setEncoding(ENCODING)
                .setChannelMask(channelMask)
                .setSampleRate(SAMPLE_RATE)
                .build();
            mSonicInstance = new SonicSpeedProcessor(mAudioFormat.getSampleRate(), mAudioFormat.getChannelCount());
            mSonicInstance.setVolume(mVolumeFactor);
        }
    }
}
