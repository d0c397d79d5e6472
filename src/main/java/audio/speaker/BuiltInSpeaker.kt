/*
 * Plays PCM directly: open stores the format, builds a PcmPlayer through createTrack and starts
 * it, and getBuffer, writeBuffer and queueBuffer then forward to that player. The started flag
 * guards reentry, so a second open with the same format returns OK without touching the track,
 * while a different format closes the old track first and rebuilds it. close clears the flag,
 * stops playback and drops the track, so later buffer calls return null or do nothing.
 */
package audio.speaker

import android.media.AudioAttributes
import android.media.AudioFormat
import app.audio.PcmPlayer
import com.oplus.vd.base.AudioBufferInfo
import com.oplus.vd.log.Logger
import app.dist.MonoAudioFormat
import app.proto.Status
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Speaker that writes the audio frames straight to a pcm player.
 */
open class BuiltInSpeaker
@JvmOverloads
constructor(type: Short, subType: Short, label: String, bufferFrames: Int = 1 /*
                                                                                * frames */, latency: Int = 0) : BufferedSpeaker(type, subType, label, latency, bufferFrames) {

    /**
     * The audio play system
     */
    protected var track: PcmPlayer? = null

    var format: AudioFormat? = null

    protected var resampler: app.system.monitor.PlaybackControl? = null

    /**
     * whehter start and running
     */
    protected val started = AtomicBoolean(false)

    override fun open(format: AudioFormat): Status? {
        // prevent multi-entry
        if (!started.compareAndSet(false, true)) {
            Logger.w(TAG, "reopen $label")
            if (this.format == format) {
                Logger.d(TAG, "reuse threads of previous request")
                return Status.OK
            } else {
                // close clears started, so the flag is set again before the new track is built for
                // the changed format.
                close()
                started.set(true)
                this.format = format
            }
        }

        this.format = format
        track = createTrack(format)
        if (track != null) {
            track!!.start()
        }

        return Status.OK
    }

    override fun close(): Boolean {
        // set the stopping state for threads
        started.set(false)

        if (track != null) {
            track!!.stopPlayback()
        }
        track = null

        return true
    }

    override fun getBuffer(timeOutUs: Int): AudioBufferInfo? {
        return if (track == null) {
            null
        } else track!!.pollBuffer(timeOutUs)
    }

    override fun writeBuffer(buffInfo: AudioBufferInfo): Int {
        if (track != null) {
            track!!.pushBuffer(buffInfo, false)
        }

        // The valid length is returned even without a track, so callers count the frames as
        // written.
        return buffInfo.mValidLen
    }

    override fun queueBuffer(buffInfo: AudioBufferInfo): Int? {
        return if (track != null) {
            track!!.offerBuffer(buffInfo, false)
        } else null
    }

    fun createTrack(format: AudioFormat): PcmPlayer? {
        var track: PcmPlayer
        // Type 7 builds a voice-communication player whose control is MonoAudioFormat when latency
        // is 0 and PlaybackControl otherwise; every other type gets SimplePlaybackControl with
        // media usage. Each call also replaces the resampler field.
        when (type.toInt()) {
            7 -> {

                resampler = if (latency == 0) MonoAudioFormat(format) else PlaybackControl(format)
                track = PcmPlayer(format, AudioAttributes.USAGE_VOICE_COMMUNICATION, resampler!!)
            }
            else -> {
            
                resampler = SimplePlaybackControl(format)
                track = PcmPlayer(format, AudioAttributes.USAGE_MEDIA, resampler!!)
            }
        }

        return track
    }

    companion object {

        protected val TAG = "BuiltInSpeaker"
    }

}
