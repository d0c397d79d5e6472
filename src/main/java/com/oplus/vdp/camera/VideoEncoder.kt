/*
 * Wraps an H.264 ("video/avc") MediaCodec encoder that takes input from a Surface and runs its
 * callbacks on its own HandlerThread. The constructor configures the codec, then
 * createInputSurface and start must be called in that order. Each output buffer is copied into a
 * byte array and passed to the EncoderCallback with its flags. reconfigure stops and reconfigures
 * the same codec, after which a new input surface and start are needed, and release stops the
 * codec and ends the thread.
 */
package com.oplus.vdp.camera

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.view.Surface
import java.io.IOException

/**
 * The encoder is its own MediaCodec.Callback, set on a handler bound to the thread's looper.
 */
class VideoEncoder @Throws(IOException::class) constructor(
    private var size: Size,
    private var frameRate: Int,
    private val callback: VideoEncoder.EncoderCallback
) : MediaCodec.Callback() {
    companion object {
        private const val TAG = "VideoEncoder"
        const val mime = "video/avc"
    }

    interface EncoderCallback {
        fun onEncodedFrame(data: ByteArray, flags: Int)
    }

    private var codec: MediaCodec? = null
    private var thread: HandlerThread? = null

    init {
        thread = HandlerThread("VideoEncoder")
        thread!!.start()

        // If any step throws, the codec and thread are freed and the error is rethrown, so a
        // failed constructor leaves nothing running.
        try {
            val looper = thread!!.looper ?: throw RuntimeException()
            codec = MediaCodec.createEncoderByType(mime)
            codec!!.setCallback(this, Handler(looper))
            codec!!.configure(createMediaFormat(), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        } catch (e: Throwable) {
            codec?.release()
            codec = null
            thread?.quitSafely()
            thread = null
            throw e
        }
    }

    /**
     * After release, createInputSurface returns null and start does nothing, because codec is
     * null.
     */
    fun release() {
        codec?.run {
            stop()
            release()
        }
        codec = null
        thread?.quitSafely()
        thread = null
    }

    fun createInputSurface(): Surface? {
        Log.e(TAG, "createInputSurface: $codec")
        return codec?.createInputSurface()
    }

    private fun createMediaFormat(): MediaFormat =
        MediaFormat.createVideoFormat(mime, size.width, size.height).also {
            // Bit rate is five bits per pixel, e.g. 1280x720 gives 4,608,000 bits per second.
            it.setInteger(
                MediaFormat.KEY_BIT_RATE,
                size.width * size.height * 5
            )

            it.setInteger(
                MediaFormat.KEY_BITRATE_MODE,
                MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR
            )

            it.setInteger(
                MediaFormat.KEY_FRAME_RATE,
                frameRate
            )
            // Surface input means frames never come through input buffers, which is why
            // onInputBufferAvailable is empty.
            it.setInteger(
                MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
            )
            // A key frame is requested every second.
            it.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
            Log.e(TAG, "createMediaFormat: $it")
        }

    /* stores the new size and frame rate and configures the codec with them */
    fun reconfigure(
        newSize: Size,
        newFrameRate: Int
    ): VideoEncoder? {
        // The fields are set first because createMediaFormat reads them. The method always returns
        // this, which lets the caller chain createInputSurface.
        size = newSize
        frameRate = newFrameRate
        codec?.run {
            stop()
            configure(createMediaFormat(), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        }
        return this
    }

    fun start() {
        codec?.start()
        Log.e(TAG, "start: $codec")
    }

    override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) {
        Log.e(TAG, "Error: $e")
    }

    override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {}

    override fun onOutputBufferAvailable(
        codec: MediaCodec,
        index: Int,
        info: MediaCodec.BufferInfo
    ) {
        Log.e(TAG, "onOutputBufferAvailable: $index, flag= ${info.flags}")
        val buffer = codec.getOutputBuffer(index)
        // The bytes are copied before the buffer is released, so the callback gets its own array
        // while the codec reuses the buffer.
        val data = ByteArray(info.size)
        buffer!!.get(data)
        codec.releaseOutputBuffer(index, false)
        callback.onEncodedFrame(data, info.flags)
    }

    override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) {
        Log.d(TAG, "encoder output format changed: $format")
    }
}
