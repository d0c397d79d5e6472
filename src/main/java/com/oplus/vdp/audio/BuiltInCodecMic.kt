/*
 * Encodes microphone audio: PCM buffers from BuiltInMic are fed into an AudioCodec, and a worker
 * thread drains the encoded output to the caller's callback. open starts capture in the parent,
 * then spawns the worker, which creates and starts the codec. setCallback is accepted only while
 * running, so it must follow open; it installs a wrapper on the parent that feeds the encoder. The
 * running flag is shared by open, close, the worker and that wrapper.
 */
package com.oplus.vdp.audio

import android.media.AudioFormat
import android.util.Log
import app.audio.AudioCodec
import app.audio.AudioCodecFactory
import app.proto.Status
import com.oplus.vd.log.Logger
import com.oplus.vdp.audio.VirtualAudioJobProvider.AudioBufferCallback
import java.util.concurrent.atomic.AtomicBoolean

class BuiltInCodecMic(type: Short, subType: Short, name: String, latency: Int, audioSource: Int)
    : BuiltInMic(type, subType, name, audioSource, latency) {

    companion object {
        private const val LOG_TAG = "BuiltInCodecMic"
    }
    private val running = AtomicBoolean(false)
    private var encoder: AudioCodec? = null
    private var workerThread: Thread? = null
    /**
     * Receives encoded output; the parent's callback slot holds the feeding wrapper instead.
     */
    private var callback2: AudioBufferCallback? = null

    override fun open(format: AudioFormat): Status {
        if (running.get()) {
            Logger.w(LOG_TAG, "reopen $label")
            // Same format keeps the existing threads; a different format tears down and starts
            // again.
            if (this.format == format) {
                Logger.d(LOG_TAG, "reuse threads of previous call")
                return Status.OK
            }
            close()
        }
        // The parent performs the permission check; the worker is started only when it returns OK.
        val ret = super.open(format)
        if (ret == Status.OK) {
            running.set(true)
            // The codec is built on the worker, so encoder can still be null just after open
            // returns; the feeding wrapper checks isRunning for that reason.
            workerThread = Thread({
                // The channel count is the number of bits set in the channel mask, so a stereo
                // mask with two bits gives 2.
                val codec = AudioCodecFactory.createAudioCodec("$label-codec", latency,
                        format.sampleRate,
                        Integer.bitCount(format.channelMask),
                        0, true, 0)
                encoder = codec
                if (codec != null) {
                    if (!codec?.start()!!) {
                        Logger.e(LOG_TAG, "create encoder failed.")
                        // compareAndSet means only whichever of this path and close() flips
                        // running first closes the parent capture.
                        if (running.compareAndSet(true, false)) super@BuiltInCodecMic.close()
                    }
                } else {
                    Logger.e(LOG_TAG, "create encoder failed.")
                    if (running.compareAndSet(true, false)) super@BuiltInCodecMic.close()
                }
                // 消费线程
                while (running.get() && codec != null && workerThread === Thread.currentThread()) {
                    val item = codec?.readOutput(Long.MAX_VALUE)
                    if (item != null) {
                        // Encoded bytes go out with timestamp 0, and the item is recycled right
                        // after onBuffer returns.
                        callback2?.onBuffer(item.mData, 0, item.mValidLen, 0)
                        item.recycle()
                    } else {
                        Logger.w(LOG_TAG, "invalid buffer")
                    }
                }
                codec?.stop()
            }, "$label-codec-worker")
            workerThread?.start()
        }
        return ret
    }

    override fun close(): Boolean {
        // Returns false and does nothing when not running, so a second close is a no-op.
        return if (!running.compareAndSet(true, false)) {
            Logger.w(LOG_TAG, "ignore close $label")
            false
        } else {
            // Sends end of stream and interrupts the worker before clearing workerThread, which
            // also ends the worker's loop check.
            encoder?.sendEndOfStream()
            workerThread?.interrupt()
            workerThread = null
            super.close()
            Log.d(LOG_TAG, "close $label")
            true
        }
    }

    override fun setCallback(callback: AudioBufferCallback) {
        if (!running.get()) {
            Logger.e(LOG_TAG, "invalid state")
            return
        } else {
            callback2 = callback
            super.setCallback(object : AudioBufferCallback {
                override fun onBuffer(buffer: ByteArray, offset: Int, length: Int, timestamp: Long) {
                    // PCM goes to the encoder stamped with System.nanoTime(); the parent's offset
                    // and pts are not used.
                    if (running.get() && encoder?.isRunning() == true) {
                        encoder?.feedInput(buffer, length, System.nanoTime())
                    } else {
                        Logger.w(LOG_TAG, "codec not initialized.")
                    }
                }

                // Forwards the close to the caller's callback, then stops the encoder.
                override fun onClosed() {
                    Log.d(LOG_TAG, "on Mic onClosed")
                    callback2?.onClosed()
                    releaseCodec()
                }
            })
        }
    }

    private fun releaseCodec() {
        encoder?.stop()
    }
}
