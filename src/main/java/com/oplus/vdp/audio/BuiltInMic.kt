/*
 * Captures PCM from the device microphone with AudioRecord on an audio-priority thread. It hands
 * each read buffer, with a presentation time in nanoseconds, to the installed callback. open
 * checks the record-audio permission, then, under the object lock, starts a RecordThread for the
 * requested format. close only asks that thread to stop, so the AudioRecord is stopped and
 * released later on the thread itself. The callback is a field read on every buffer, so it may be
 * set before or after open.
 */
package com.oplus.vdp.audio

import android.Manifest
import android.media.AudioFormat
import android.media.AudioRecord
import android.os.Process
import android.util.Log
import app.audio.RecordAudioSync
import app.proto.Status
import com.oplus.vd.log.Logger
import com.oplus.vdp.audio.VirtualAudioJobProvider.AudioBufferCallback
import permission.PermissionManager

open class BuiltInMic(type: Short, subType: Short, name: String, audioSource: Int = 1, latency: Int = 0)
    : AudioSourceBase(type, subType, name, latency, audioSource) {
    companion object {
        private const val LOG_TAG = "BuiltIn-Mic"
    }

    private var recordThread: RecordThread? = null
    private val ptsClock = RecordAudioSync()
    var format: AudioFormat? = null
        private set
    private var callback: AudioBufferCallback? = null
    /**
     * Guarded by the object lock together with recordThread and format.
     */
    private var recording = false

    override fun open(format: AudioFormat): Status {
        if (!PermissionManager.getInstance().checkPermission(Manifest.permission.RECORD_AUDIO)) {
            Log.d(LOG_TAG, "permission denied")
            return Status.FAILED_PERMISSION_DENIED
        }
        synchronized(this) {
            if (recording) {
                Logger.w(LOG_TAG, "reopen $label")
                if (this.format == format) {
                    Logger.d(LOG_TAG, "reuse threads of previous request")
                    return Status.OK
                }
                // close() takes the same lock again, which synchronized allows on the same thread.
                close()
            }
            this.format = format
            recordThread = RecordThread(format)
            recordThread!!.start()
            recording = true
        }
        return Status.OK
    }

    override fun close(): Boolean {
        synchronized(this) {
            Logger.i(LOG_TAG, "close $label")
            // Only flags the thread; it may still be inside read() when close returns.
            if (recordThread != null) recordThread!!.requestStop()
            recordThread = null
            recording = false
        }
        return true
    }

    override fun setCallback(callback: AudioBufferCallback) {
        this.callback = callback
    }

    inner class RecordThread(val format: AudioFormat) : Thread("PCMRecord") {
        @Volatile
        var running = true

        fun requestStop() {
            running = false
        }

        override fun run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO)
            // The buffer below uses this minimum size, so each read returns at most that many
            // bytes.
            val minBufferSize = AudioRecord.getMinBufferSize(format.sampleRate,
                    format.channelMask, format.encoding)
            var record: AudioRecord? = null
            try {
                record = AudioRecord.Builder().setAudioFormat(format).setAudioSource(audioSource)
                        .setBufferSizeInBytes(minBufferSize).build()
            } catch (e: UnsupportedOperationException) {
                Log.d(LOG_TAG, "create record failed " + e.message)
                // Clears running before the loop, so the thread goes straight to cleanup and the
                // onClosed check.
                requestStop()
            }
            if (record != null) {
                record.startRecording()
            }
            Log.d(LOG_TAG, "started " + (record?.state ?: -1))
            // Set up from this thread's format on each start.
            ptsClock.configure(format.sampleRate, format.frameSizeInBytes)
            val buffer = ByteArray(minBufferSize)
            while (running) {
                // A null record gives -1, which leads to the empty-data branch.
                val len = record?.read(buffer, 0, buffer.size) ?: -1
                val currentNanos = System.nanoTime()
                // The clock works in milliseconds and the result is scaled to nanoseconds; a
                // return of 1500 gives pts 1,500,000,000.
                val pts = ptsClock.getPresentationTime(record, len.toLong(),
                        currentNanos/1000000) * 1000000
                Logger.t(LOG_TAG, "mic read ${len}/${ptsClock.baseFrameOffset} bytes, pts=${(currentNanos - pts)/1000000}/${pts / 1000000}")
                if (len > 0) {
                    callback?.onBuffer(buffer, 0, len, pts)
                } else {
                    Log.d(LOG_TAG, "read empty data from record " + (record?.state ?: -1))
                }
            }
            Log.d(LOG_TAG, "stopped")
            record?.stop()
            record?.release()
            // A newer thread that open() started for another format owns the callback now.
            val replaced = synchronized(this@BuiltInMic) { recordThread != null && recordThread !== this }
            if (!replaced) callback?.onClosed()
        }
    }
}
