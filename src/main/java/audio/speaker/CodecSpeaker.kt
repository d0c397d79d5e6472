/*
 * Decodes written audio before playing it, using two worker threads. writeBuffer queues filled
 * buffers in inputQueue; the input worker creates and starts the codec, signals lock, then feeds
 * each polled buffer to the codec until running clears. The output worker starts the PcmPlayer,
 * waits on lock until the codec runs, then pushes each decoded buffer to the player. Both workers
 * share one destroy runnable whose count releases the player and codec only when the last worker
 * exits. close clears running and interrupts both workers, and open with a changed format closes
 * and joins the old workers before starting new ones.
 */
package audio.speaker

import android.media.AudioFormat
import android.util.Log
import app.audio.AudioCodec
import app.audio.AudioCodecFactory
import app.audio.PcmPlayer
import com.oplus.vd.base.AudioBufferInfo
import com.oplus.vd.base.client.BufferQueue
import com.oplus.vd.log.Logger
import app.proto.Status
import app.vd.audio.TransferSync
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Speaker that decodes the written audio on an input worker and plays the decoded output on an output worker.
 */
class CodecSpeaker
(type: Short,
        subType: Short,
        label: String,
        /**
         * audio latency
         */
        latency: Int,
        bufferNum: Int) : BuiltInSpeaker(type, subType, label, bufferNum, latency) {

    // audio push and parse sub workers
    private var outputThread: Thread? = null
    private var inputThread: Thread? = null

    // Set by the input worker, then read by the output worker and by releaseTrack at teardown.
    private var codec: AudioCodec? = null

    // get buffer from here
    private val inputQueue = BufferQueue(AudioBufferInfo::class.java, 20, 8)

    // whether the workers keep running
    private val running = AtomicBoolean(false)

    // Signalled by the input worker once the codec has started or failed, waking the output worker
    // waiting in runOutput.
    private val lock = Object()

    override fun close(): Boolean {
        // Only a running speaker can close; a repeated close returns false and interrupts nothing.
        if (!running.compareAndSet(true, false)) {
            Logger.w(TAG, "invalid state $label/$running")
            return false
        }

        if (inputThread != null) {
            inputThread!!.interrupt()
        }
        inputThread = null

        if (outputThread != null) {
            outputThread!!.interrupt()
        }
        outputThread = null

        // Buffers written but not yet consumed by the input worker are recycled here.
        inputQueue.drainAndRecycle()

        Log.d(TAG, "close $label")
        return true
    }

    override fun open(format: AudioFormat): Status? {
        if (!running.compareAndSet(false, true)) {
            Logger.w(TAG, "call state not sync $label")

            if (this.format == format) {
                Logger.d(TAG, "reuse threads of previous call")
                return Status.OK
            } else {
                // The old workers are captured before close nulls the fields, so they can be
                // joined; they loop while running is true, so running must not be set again until
                // they have exited.
                val oldInput = inputThread
                val oldOutput = outputThread
                close()
                oldInput?.join()
                oldOutput?.join()
                running.set(true)
            }
        }

        this.format = format

        // Counts the workers that were started; each worker runs destroy once on exit. With both
        // started the count is 2, the first exit leaves 1 and only logs, and the second reaches 0
        // and stops the player and codec.
        val refCount = AtomicInteger(0)
        // create and assign the audio renderer
        val pcmTrack = createTrack(format)
        // add the playback flag to the transfer flags
        TransferSync.getInstance().setTransferHint(1 or TransferSync.getInstance().getTransferHint())

        val destroy = Runnable { releaseTrack(refCount, pcmTrack!!, this@CodecSpeaker) }
        createInputThread(format, destroy)
        if (inputThread != null) {
            // The count rises before start, so the worker's own destroy call always has a matching
            // increment.
            refCount.incrementAndGet()
            inputThread!!.start()
        }

        createOutputThread(pcmTrack, destroy)
        if (outputThread != null) {
            refCount.incrementAndGet()
            outputThread!!.start()
        }

        return Status.OK
    }

    override fun getBuffer(timeOutUs: Int): AudioBufferInfo? {
        // Buffers come from inputQueue rather than from the player as in BuiltInSpeaker.
        return inputQueue.acquire(timeOutUs) as AudioBufferInfo?
    }

    override fun writeBuffer(buffInfo: AudioBufferInfo): Int {
        if (running.get()) {
            inputQueue.putOwned(buffInfo, false)
        } else {
            // Once running is false, writes are dropped and 0 is reported instead of the valid
            // length.
            Logger.w(TAG, "ignore write")
            return 0
        }

        return buffInfo.mValidLen
    }

    fun pollBuffer(timeOut: Long): AudioBufferInfo? {
        var info: AudioBufferInfo?
        try {
            info = inputQueue.pollTimeout(timeOut) as AudioBufferInfo?
        } catch (e: InterruptedException) {
            Log.w(TAG, "error to get buffer")
            info = null
        }

        return info
    }

    fun createInputThread(format: AudioFormat, destroy: Runnable) {
        inputThread = Thread(Runnable { runInput(format, destroy) }, label + "-input-worker")
    }

    private fun runInput(format: AudioFormat, destroy: Runnable) {
        Logger.d(TAG, "open " + format.sampleRate + ", channel mask " + format.channelMask)

        // create and start codec
        codec = AudioCodecFactory.createAudioCodec(label + "-codec", latency, format.sampleRate,
                Integer.bitCount(format.channelMask), 0, false, 0)
        // On failure running is cleared and lock notified, so the output worker stops waiting and
        // both workers exit through destroy.
        if (codec == null || !codec!!.start()) {
            running.set(false)
            Logger.e(TAG, "fail to create decoder")
            synchronized(lock) { lock.notifyAll() }
            destroy.run()
            return
        }

        Logger.d(TAG, "begin process input " + inputQueue.size())

        // Buffers queued while the codec was starting are discarded before the output worker is
        // woken.
        inputQueue.drainAndRecycle()

        synchronized(lock) { lock.notifyAll() }

        while (running.get() && codec != null) {
            // A bounded poll lets the loop recheck running when no input arrives.
            val info = pollBuffer(500L)

            info?.let {
                if (codec != null) {
                    codec!!.feedInput(it.mData, it.mValidLen, it.mArgs)
                }

                // Each polled buffer is recycled after feeding, whether or not the codec is still
                // set.
                it.recycle()
            }
        }

        if (codec != null) {
            // End of stream is sent after the loop ends, before destroy may stop the codec.
            codec!!.sendEndOfStream()
        }

        destroy.run()
    }

    fun createOutputThread(pcmTrack: PcmPlayer?, destroy: Runnable) {
        outputThread = Thread(Runnable { runOutput(pcmTrack!!, destroy) }, label + "-output-worker")
        // Uncaught failures on the output worker are only logged, and destroy is not run for them.
        outputThread!!.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { t, e -> onUncaughtException(t, e) }
    }

    private fun runOutput(pcmTrack: PcmPlayer, destroy: Runnable) {
        // The player starts before the codec is ready, so waiting happens with the track already
        // running.
        pcmTrack.start()

        // wait until the codec runs; an interrupt ends the wait
        synchronized(lock) {
            try {
                // The timed wait rechecks running and the codec state regularly, so a notify sent
                // before the wait began cannot stall it; an interrupt from close ends the wait.
                while (running.get() && (codec == null || !codec!!.isRunning)) {
                    lock.wait(500L)
                }
            } catch (e: InterruptedException) {
                Log.w(TAG, "interrupted while waiting for codec")
            }
        }

        // get frame to play
        while (running.get() && codec != null) {
            var outInfo: AudioBufferInfo? = null
            if (codec != null) {
                outInfo = codec!!.readOutput(0)
            }

            // Null output is skipped and the loop asks again straight away.
            if (outInfo != null) {
                pcmTrack.pushBuffer(outInfo, false)
            }
        }

        destroy.run()
    }

    companion object {

        private const val TAG = "BuiltInCodecSpeaker"

        private fun releaseTrack(ref: AtomicInteger, pcmTrack: PcmPlayer, speaker: CodecSpeaker) {
            // Only the decrement that reaches zero stops the player and the codec; earlier ones
            // just log the remaining count and the thread id.
            if (ref.decrementAndGet() == 0) {
                pcmTrack.stopPlayback()
                if (speaker.codec != null) {
                    speaker.codec!!.stop()
                }

                Logger.d(TAG, "pcmTrack has been released")
            } else {
                val threadId = Thread.currentThread().id
                Logger.d(TAG, "pcmTrack ref cnt $ref/$threadId")
            }
        }

        private fun onUncaughtException(t: Thread, e: Throwable) {
            Log.e(TAG, "outputThread UncaughtException " + e.message)
        }
    }
}
