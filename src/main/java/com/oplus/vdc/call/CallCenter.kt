/*
 * Splits one interleaved call capture stream into downlink and uplink audio and feeds each half to
 * its own track, with the two directions started and stopped on their own. Start and stop are
 * synchronized and guarded by one atomic flag per direction, so repeated calls do nothing. The
 * first successful start creates a recorder and a DistributeThread, which pulls buffers, splits
 * each into two pooled buffers and pushes them to whichever track is active. The last stop closes
 * that thread and joins it.
 */
package com.oplus.vdc.call

import android.os.Process
import app.audio.AudioUtil
import com.oplus.vd.base.AudioBufferInfo
import com.oplus.vd.base.client.BufferQueue
import com.oplus.vd.log.Logger
import com.oplus.vdc.call.track.delegate.DelegateHub
import com.oplus.vdc.call.track.delegate.TrackDelegate
import delegate.InternalDelegateManager
import delegate.PullRecordDelegate
import java.util.concurrent.atomic.AtomicBoolean

class CallCenter {
    companion object {
        private const val TAG = "CallCenter"
        val instance = CallCenter()
    }

    /**
     * Each pulled record takes two buffers from this pool, one per direction, which are then
     * either pushed to a track or recycled.
     */
    private val callBufferPool = BufferQueue(
        AudioBufferInfo::class.java, 4, 4
    )
    private val callRecordManager = InternalDelegateManager.getInstance()
    private val trackDelegateManager = DelegateHub.getInstance()

    private var mCallThread: DistributeThread? = null
    private val mIsUlStarted = AtomicBoolean(false)
    private val mIsDlStarted = AtomicBoolean(false)

    fun close() {
        Logger.w(TAG, "close.")
        stopUlPlayer()
        stopDlPlayer()
    }

    @Synchronized
    fun startDlPlayer(): Boolean {
        // Returns true without doing anything when downlink is already running; each failure path
        // below clears the flag again, so a later call can retry.
        if (!mIsDlStarted.compareAndSet(false, true)) {
            Logger.v(TAG, "downlink already started.")
            return true
        }

        if (!ensureThread()) {
            Logger.w(TAG, "create call record failed.")
            mIsDlStarted.set(false)
            return false
        }

        val res = mCallThread?.startDownlink() ?: false
        return if (res) {
            Logger.i(TAG, "startDlPlayer succeed.")
            true
        } else {
            Logger.w(TAG, "startDlPlayer failed.")
            mIsDlStarted.set(false)
            // Releases the track that startDownlink may already have acquired, then shuts the
            // thread down if uplink is not running either.
            mCallThread?.stopDownlink()
            stopThreadIfIdle()
            false
        }
    }

    @Synchronized
    fun startUlPlayer(): Boolean {
        if (!mIsUlStarted.compareAndSet(false, true)) {
            Logger.v(TAG, "uplink already started.")
            return true
        }

        if (!ensureThread()) {
            Logger.w(TAG, "create call record failed.")
            mIsUlStarted.set(false)
            return false
        }

        val res = mCallThread?.startUplink() ?: false
        return if (res) {
            Logger.i(TAG, "startUlPlayer succeed.")
            true
        } else {
            Logger.w(TAG, "startUlPlayer failed.")
            mIsUlStarted.set(false)
            mCallThread?.stopUplink()
            stopThreadIfIdle()
            false
        }
    }

    @Synchronized
    fun stopDlPlayer() {
        if (!mIsDlStarted.compareAndSet(true, false)) {
            Logger.v(TAG, "downlink already stopped.")
            return
        }

        Logger.w(TAG, "try stopDlPlayer.")
        mCallThread?.stopDownlink()
        stopThreadIfIdle()
    }

    @Synchronized
    fun stopUlPlayer() {
        if (!mIsUlStarted.compareAndSet(true, false)) {
            Logger.v(TAG, "uplink already stopped.")
            return
        }

        Logger.w(TAG, "try stopUlPlayer.")
        mCallThread?.stopUplink()
        stopThreadIfIdle()
    }

    private fun ensureThread(): Boolean {
        if (mCallThread != null) {
            return true
        }
        // Returns false without creating a thread when the recorder cannot be acquired or started.
        val record = createRecorder() ?: return false
        mCallThread = DistributeThread(record).apply {
            start()
        }
        return true
    }

    private fun stopThreadIfIdle() {
        // Acts only when both directions are stopped; stopping one direction leaves the thread
        // running for the other.
        if (!mIsDlStarted.get() && !mIsUlStarted.get()) {
            val thr = mCallThread
            if (thr != null) {
                // close() only sets a flag; run() then leaves its loop and releases the recorder
                // (0, 4) itself; waiting for it keeps a later start from acquiring the recorder first.
                thr.close()
                thr.join()
                mCallThread = null
            }
        }
    }

    private fun createRecorder(): PullRecordDelegate? {
        val callRecord = callRecordManager.acquire(0, 4) ?: return null
        if (!callRecordManager.start(0, 4)) {
            return null
        }
        return callRecord
    }

    // 通话数据按照2个channel交错排布，每个channel是2个byte(short)，
    // 每4个byte中前2个分到左边，后2个分到右边
    inner class DistributeThread(
        private val recordThread: PullRecordDelegate
    ) : Thread() {

        private var dlPlayer: TrackDelegate? = null
        private var ulPlayer: TrackDelegate? = null

        @Volatile
        private var mIsClosed = false

        /**
         * A direction with no track still gets a buffer each round, so that buffer is recycled
         * here instead of pushed.
         */
        private fun pushOrRecycle(player: TrackDelegate?, buffer: AudioBufferInfo) {
            if (player != null) {
                player.pushBuffer(buffer)
            } else {
                buffer.recycle()
            }
        }

        fun close() {
            Logger.i("DistributeThread", "close")
            mIsClosed = true
        }

        /**
         * The destination buffers must hold the counts computed in run(). For 10 bytes, bytes 0-1,
         * 4-5 and 8-9 go to downlink (6 bytes) and bytes 2-3 and 6-7 go to uplink (4 bytes);
         * sessionBeginIndex moves on by 4 whenever i reaches the last byte of a frame.
         */
        fun splitChannels(data: ByteArray, length: Int, dlRecord: AudioBufferInfo, ulRecord: AudioBufferInfo) {
            var dlIndex = 0
            var uiIndex = 0
            val sessionStartFrame = 4
            val sessionEndFrame = 3
            var sessionBeginIndex = 0
            for (i in 0 until length) {
                if (i < sessionBeginIndex + 2) {
                    dlRecord.mData[dlIndex++] = data[i]
                } else {
                    ulRecord.mData[uiIndex++] = data[i]
                }
                if (i == sessionBeginIndex + sessionEndFrame) {
                    sessionBeginIndex += sessionStartFrame
                }
            }
        }

        fun stopDownlink() {
            // Cleared before the release, so later rounds recycle downlink buffers instead of
            // pushing them to a released track.
            dlPlayer = null
            trackDelegateManager.release(0, 3)
        }

        fun stopUplink() {
            ulPlayer = null
            trackDelegateManager.release(0, 2)
        }

        /**
         * The track is kept even when start returns false; the caller then calls stopDownlink to
         * release it.
         */
        fun startDownlink(): Boolean {
            dlPlayer = trackDelegateManager.acquire(
                0, 3
            )
            return trackDelegateManager.start(
                0, 3
            )
        }

        fun startUplink(): Boolean {
            ulPlayer = trackDelegateManager.acquire(
                0, 2
            )
            return trackDelegateManager.start(
                0, 2
            )
        }

        override fun run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)
            // Loops until close(); a null pull or a negative length skips the round without taking
            // pool buffers.
            while (!mIsClosed) {
                val record = recordThread.pullBuffer() ?: continue
                if (record.mValidLen < 0) {
                    continue
                }

                // Each full 4-byte frame gives 2 bytes to each side. A 1-2 byte tail goes to
                // downlink, and a 3-byte tail gives 2 bytes to downlink and 1 to uplink. For
                // example, 11 bytes give 4 and 4 from two frames, and the tail of 3 makes downlink
                // 6 and uplink 5, matching splitChannels.
                var dlLen = record.mValidLen / (2 * 2) * 2
                var ulLen = record.mValidLen / (2 * 2) * 2

                val remainingLen = record.mValidLen % (2 * 2)
                if (remainingLen <= 2) {
                    dlLen += remainingLen
                } else {
                    dlLen += 2
                    ulLen += (remainingLen % 2)
                }

                val dlRecord = callBufferPool.acquire(dlLen) as AudioBufferInfo
                val ulRecord = callBufferPool.acquire(ulLen) as AudioBufferInfo

                splitChannels(record.mData, record.mValidLen, dlRecord, ulRecord)
                val start = System.nanoTime()
                dlRecord.mValidLen = dlLen
                ulRecord.mValidLen = ulLen
                // Logs the record's age in milliseconds, taking mArgs as a nanoTime timestamp.
                Logger.t(TAG) { "distribute ${record.mValidLen} to left $dlLen and right $ulLen, since record ${(start - record.mArgs) / (1000_000)}" }

                // On MTK each half goes to the track of its own direction; otherwise they are
                // crossed, so the left half reaches the uplink track and the right half the
                // downlink track.
                if (AudioUtil.isMtk()){
                    pushOrRecycle(ulPlayer, ulRecord)
                    pushOrRecycle(dlPlayer, dlRecord)
                }else{
                    pushOrRecycle(ulPlayer, dlRecord)
                    pushOrRecycle(dlPlayer, ulRecord)
                }
                record.recycle()
            }
            callRecordManager.release(0, 4)
            Logger.i(TAG, "DistributeThread Exit")
        }
    }
}
