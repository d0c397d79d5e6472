/*
 * Writes the car microphone's audio into a voice-call AudioTrack (the call uplink). Buffers arrive
 * on the adapter's first BufferQueue and are written through `write` under the object lock. While
 * the call is inactive they are dropped instead. When latency is zero, a PlaybackControl chooses a
 * playback speed from the queue depth. `linking(true)` builds and starts the track with the shared
 * session id. `linking(false)` posts a stop message, and `handleMessage` then releases the track
 * unless the adapter was re-linked first. `updateHolderType` may swap the format, buffer size and
 * PlaybackControl when the peer changes.
 */
package com.oplus.vdc.audio.adapter;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import androidx.annotation.Keep;

import app.audio.AudioUtil;
import app.audio.TrackAudioSync;
import app.audio.CallController;
import app.dist.MonoAudioFormat;
import app.system.monitor.PlaybackControl;
import audio.speaker.CallImportPlaybackControl;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.VirtualDeviceHolderType;
import com.oplus.vd.base.client.AdapterMessage;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.base.rpc.client.ConnectionUtil;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.MyApplication;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 车机麦克风数据写入通话 track（通话上行）
 */
@Keep
public class CallMicAdapter extends BaseAudioAdapter {

    private static final String TAG = "CallMicAdapter";

    private static final int INVALID_VALUE = -1;

    /**
     * Caps how many times the empty-queue path in doAdapterTransfer waits on awaitSignal before
     * giving up on this pass.
     */
    private static final int MAX_RETRY_COUNT = 5;

    private static final int MAX_WAIT_TIME = 500;

    /**
     * {@link #mIsLinked} 为false, 进行清理
     */
    private static final int MSG_CALL_MIC_STOP = 0;

    private static final String INCALL_MUSIC_SESSION_ID = "incall_music_sessionId=";
    /**
     * At 16 kHz and 16-bit PCM a mono frame is 2 bytes (32000 bytes per second) and a stereo frame
     * is 4.
     */
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL_MASK_MONO = AudioFormat.CHANNEL_OUT_MONO;
    private static final int CHANNEL_MASK_STEREO = AudioFormat.CHANNEL_OUT_STEREO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Static, so every instance shares it; set by initInCallMusicSessionId and read only when
     * startPlay builds a new track, so it must be set before the first start.
     */
    private static int sCallMicSession;

    /**
     * Written by linking and read by stopPlay, so a stop message processed after a re-link leaves
     * the new track running.
     */
    private final AtomicBoolean mIsLinked = new AtomicBoolean(false);
    /**
     * Static flag shared by all instances; with the app-wide call signal it decides whether uplink
     * data is dropped.
     */
    private static final AtomicBoolean mIsCallActive = new AtomicBoolean(false);
    /**
     * Guarded by this object's lock: startPlay, stopPlay, write, setSpeed and isAlive all touch it
     * while synchronized.
     */
    private AudioTrack mAudioTrack = null;

    /**
     * Last speed passed to setSpeed; reset to 1.0 whenever a new track is built.
     */
    private float mCurrentSpeed = 1.0f;

    private boolean mIsTracked = false;
    /**
     * Chooses the verbose write path with timing logs; re-synced with the logger level on each
     * linking call.
     */
    private boolean mDebug = Logger.isLogVerbose();

    /**
     * Tracks played frames of the uplink track to detect underruns and estimate playback
     * positions; configured in startPlay.
     */
    private TrackAudioSync mAudioSync = new TrackAudioSync();

    /**
     * True when the agent version is at most 14.0; selects which PlaybackControl updateHolderType
     * installs.
     */
    private boolean mUseDist = false;

    /**
     * Decides flushing, readiness, latency and speed for the queue; replaced when the format
     * changes.
     */
    private PlaybackControl mPlaybackControl;

    public CallMicAdapter() {
        // Starts as mono 16 kHz PCM with the platform minimum buffer size; updateHolderType may
        // switch to stereo later.
        super(new AudioFormat.Builder()
            .setEncoding(ENCODING)
            .setChannelMask(CHANNEL_MASK_MONO)
            .setSampleRate(SAMPLE_RATE)
            .build(),
            AudioUtil.getMinBufferSize(SAMPLE_RATE, CHANNEL_MASK_MONO, ENCODING), "a@callmic");
        mPlaybackControl = new CallImportPlaybackControl(mAudioFormat);
    }

    /**
     * 生成车机麦克风通路sessionId
     */
    public static void initInCallMusicSessionId() {
        final CallController callController = CallController.getInstance();
        // Takes the session id from CallController and stores it in the shared static so later
        // tracks attach to the same call session.
        sCallMicSession = callController.getSessionId();
        Logger.i(TAG, "generate sessionId = " + sCallMicSession);
    }

    /**
     * 设置当前车载通话激活状态
     *
     * @param active 是否激活
     */
    public static void setCallActive(boolean active) {
        mIsCallActive.set(active);
        Logger.i(TAG, "set call active " + active);
    }

    private synchronized void setSpeed(float speed) {
        if (mAudioTrack == null) {
            return;
        }
        try {
            // Reads the track's current PlaybackParams, changes only the speed and writes them
            // back; any exception is logged and not thrown.
            mAudioTrack.setPlaybackParams(mAudioTrack.getPlaybackParams().setSpeed(speed));
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
    }

    /**
     * 写数据到通话track
     *
     * @param audioData 数据
     * @param increment 起始偏移
     * @param len 写入长度（Bytes）
     * @return 成功写入的长度
     */
    private int write(final byte[] audioData, final int increment, final int len) {
        synchronized (this) {
            // Holding the lock keeps stopPlay from releasing the track during the write; with no
            // track it reports 0 bytes written.
            return mAudioTrack != null ? mAudioTrack.write(audioData, increment, len) : 0;
        }
    }

    /**
     * 通话上行：队列数据写入通话 {@link AudioTrack}
     */
    @Override
    public boolean doAdapterTransfer() {
        final BufferQueue audioQueue = takeFirstQueue();
        if (audioQueue == null) {
            return false;
        }

        // Lets the playback control flush the queue first, using its capacity as the limit.
        mPlaybackControl.checkFlush(audioQueue, audioQueue.getCapacity());
        // 非通话状态下, 丢掉数据
        if (!mIsCallActive.get() && MyApplication.hasCallActiveSignal()) {
            if (audioQueue.size() > 0) {
                AudioBufferInfo audioBufferInfo = audioQueue.poll();
                if (audioBufferInfo != null) {
                    Logger.v(TAG, "drop data when call inactive " + audioBufferInfo.mArgs);
                    audioBufferInfo.recycle();
                }
            }
            audioQueue.awaitSignal();
            return true;
        }
        // 等待激活
        if (!mPlaybackControl.canFlush(audioQueue)) {
            Logger.d(TAG, "wait for data prepared");
            return false;
        }

        // An empty queue with zero latency lowers the speed through computeGain, then waits for
        // data at most MAX_RETRY_COUNT times; after 5 empty wakeups the pass returns false.
        if (audioQueue.size() <= 0 && mPlaybackControl.getLatency() == 0) { // 无数据, 调整速度后等待
            float newSpeed = mPlaybackControl.computeGain(audioQueue.size(), mCurrentSpeed, System.nanoTime());
            // Speed changes smaller than 0.001 are ignored to avoid resetting playback params on
            // every pass.
            if (Math.abs(newSpeed - mCurrentSpeed) > 0.001f) {
                Logger.i(TAG, "update speed " + mCurrentSpeed + " -> " + newSpeed + " queue =" + audioQueue.size());
                setSpeed(newSpeed);
                mCurrentSpeed = newSpeed;
            }

            for (int i = 0; ; i++) {
                if (i >= MAX_RETRY_COUNT) {
                    Logger.v(TAG, "no more data");
                    return false;
                }
                if (audioQueue.size() > 0) {
                    break;
                }
                audioQueue.awaitSignal();
            }
        }

        final AudioBufferInfo audioBufferInfo = audioQueue.poll();

        AudioTrack audioTrack;
        // Takes a snapshot of the track under the lock so the underrun check runs without holding
        // it; a later stop can still null the field.
        synchronized (this) {
            audioTrack = mAudioTrack;
        }

        // track 欠载
        if (audioTrack != null && mAudioSync.processFrame(audioTrack)) {
            Logger.t(TAG, "uplink underrun, bq " + audioQueue.size());
        }

        int len = 0;

        // Only buffers with data are written; a null or empty poll returns false after recycling
        // any buffer.
        if (audioBufferInfo != null && audioBufferInfo.mValidLen > 0) {
            try {
                // Re-evaluates the speed against the queue depth left after this poll, the same
                // rule as the empty-queue path.
                if (mPlaybackControl.getLatency() == 0) {
                    long start = System.nanoTime();
                    float newSpeed = mPlaybackControl.computeGain(audioQueue.size(), mCurrentSpeed, start);
                    if (Math.abs(newSpeed - mCurrentSpeed) > 0.001f) {
                        Logger.i(TAG, "update speed " + mCurrentSpeed + " -> " + newSpeed + " queue =" + audioQueue.size());
                        setSpeed(newSpeed);
                        mCurrentSpeed = newSpeed;
                    }
                }

                if (mDebug) {
                    long start = System.nanoTime();
                    // getPlaybackPosition works in milliseconds, so the start time is divided by
                    // 1,000,000 and the result multiplied back to nanoseconds to compare with
                    // mArgs.
                    long firstPTS = mAudioSync.getPlaybackPosition(audioTrack, audioBufferInfo.mValidLen, start / 1000000) * 1000000;
                    len = write(audioBufferInfo.mData, 0, audioBufferInfo.mValidLen);
                    long adapterDelay = start - audioBufferInfo.mArgs;
                    Logger.t(TAG, "pcm write using " + (System.nanoTime() - start) / 1000000
                        + ", adapterDelay " + adapterDelay / 1000000 + "/" + audioBufferInfo.mArgs / 1000000
                        + ", deviceDelay " + (firstPTS - audioBufferInfo.mArgs) / 1000000
                        + ", speed =" + mCurrentSpeed
                        + ", len " + audioBufferInfo.mValidLen
                        + ", bq " + audioQueue.size());
                } else {
                    len = write(audioBufferInfo.mData, 0, audioBufferInfo.mValidLen);
                }
            } catch (Exception e) {
                Logger.e(TAG, "audio track write " + e.getMessage());
            } finally {
                // The buffer is recycled in finally, so it returns to its pool even when the write
                // throws; the pass still returns true.
                if (len <= 0 && !mIsTracked) {
                    mIsTracked = true;
                }
                audioBufferInfo.recycle();
            }
            return true;
        } else {
            if (audioBufferInfo != null) {
                audioBufferInfo.recycle();
            }
            return false;
        }
    }

    @Override
    public AudioFormat getAudioFormat() {
        return mAudioFormat;
    }

    @Override
    public int getBufferSizeInBytes() {
        Logger.i(TAG, "mini buffer size = " + mBufferSize);
        return mBufferSize;
    }

    @Override
    public void handleMessage(AdapterMessage message) {
        Logger.i(TAG, "handleMessage " + message.what);
        // The stop message runs here on the adapter's message handling, which is how stopPlayAsync
        // defers release; other codes go to the base class.
        if (message.what == MSG_CALL_MIC_STOP) {
            stopPlay();
        } else {
            super.handleMessage(message);
        }
    }

    @Override
    public synchronized boolean isAlive() {
        // Alive only while a track exists and is in the playing state.
        return mAudioTrack != null && mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    @Override
    public boolean linking(boolean linked) {
        mIsLinked.set(linked);
        //debug 日志开关
        if (mDebug != Logger.isLogVerbose()) {
            mDebug = !mDebug;
            Logger.d(TAG, "dbg " + mDebug);
        }

        if (linked) {
            // Linking starts playback at once but unlinking only queues the stop, so the linked
            // flag set above decides whether that stop takes effect.
            startPlay();
        } else {
            stopPlayAsync();
        }

        return true;
    }

    public synchronized void startPlay() {
        Logger.i(TAG, "start begin");
        final CallController callController = CallController.getInstance();
        // Asks CallController to apply the session id before the track is built or restarted.
        callController.setSessionId();
        // An existing track is reused; format and buffer size are fixed when it is built, so a
        // later updateHolderType change only applies after stopPlay releases it.
        if (mAudioTrack == null) {
            Logger.v(TAG, "build track");
            mCurrentSpeed = 1.0f;
            mAudioTrack = new AudioTrack.Builder()
                .setAudioFormat(mAudioFormat)
                .setBufferSizeInBytes(mBufferSize)
                .setTransferMode(AudioTrack.MODE_STREAM)
                //车机麦克风 sessionId
                .setSessionId(sCallMicSession)
                .setAudioAttributes(new AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_VOICE_CALL)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_UNKNOWN)
                    .build())
                .build();
        }

        mAudioTrack.setStereoVolume(1.0f, 1.0f);
        mAudioTrack.play();

        Logger.i(TAG, "start end, sessionId = " + sCallMicSession + ", frames " + mAudioTrack.getBufferSizeInFrames());
        // The sync helper needs sample rate and frame size (2 bytes mono, 4 stereo) to convert
        // between bytes and frames.
        mAudioSync.configure(mAudioFormat.getSampleRate(), mAudioFormat.getFrameSizeInBytes());
    }

    public synchronized void stopPlay() {
        // A re-link before this stop message was handled keeps the track.
        if (mIsLinked.get()) {
            Logger.w(TAG, "call mic is restart, shouldn't stop it");
            return;
        }

        if (mAudioTrack != null) {
            Logger.i(TAG, "release track");
            // Stop, release and clear the field, so the next startPlay builds a fresh track.
            mAudioTrack.stop();
            mAudioTrack.release();
            mAudioTrack = null;
        }
        Logger.i(TAG, "stop end");
    }

    public void stopPlayAsync() {
        Logger.i(TAG, "stop begin");
        postMessage(new AdapterMessage(MSG_CALL_MIC_STOP));
    }

    @Override
    public void updateHolderType(int holderType, int holderVersion, String agentVersion) {
        super.updateHolderType(holderType, holderVersion, agentVersion);
        // Stereo is chosen when the base adapter reports no mono support.
        final int channelMask = isNotSupportMono() ? CHANNEL_MASK_STEREO : CHANNEL_MASK_MONO;
        final boolean useDist = ConnectionUtil.isVersionAtMost("14.0", agentVersion);
        Logger.i(TAG, "updateHolderType " + VirtualDeviceHolderType.getHolderName(holderType)
            + " v" + holderVersion + ", mask " + channelMask
            + ", useDist " + useDist);
        // Rebuilds format, buffer size and playback control only when the mask or dist choice
        // changes; repeated identical calls keep the current control and its state.
        if (mAudioFormat.getChannelMask() != channelMask || useDist != mUseDist) {
            mUseDist = useDist;
            mAudioFormat = new AudioFormat.Builder()
                .setEncoding(ENCODING)
                .setChannelMask(channelMask)
                .setSampleRate(SAMPLE_RATE)
                .build();
            mBufferSize = AudioUtil.getMinBufferSize(SAMPLE_RATE, channelMask, ENCODING);
            if (mUseDist) {
                mPlaybackControl = new MonoAudioFormat(mAudioFormat);
            } else {
                mPlaybackControl = new CallImportPlaybackControl(mAudioFormat);
            }
        }
    }
}
