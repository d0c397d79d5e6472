/*
 * Base for speakers that exchange audio buffers: subclasses hand out buffers through getBuffer,
 * accept filled ones through writeBuffer or queueBuffer, and keep bufferFrames fixed after
 * construction.
 */
package audio.speaker

import com.oplus.vd.base.AudioBufferInfo

abstract class BufferedSpeaker
(type: Short, subType: Short, label: String, latency: Int, bufferFrames: Int) : Speaker(type, subType, label, latency) {

    // buffer frames handed to the pcm player
    val bufferFrames: Int

    abstract fun getBuffer(timeOutUs: Int): AudioBufferInfo?

    abstract fun writeBuffer(buffInfo: AudioBufferInfo): Int

    abstract fun queueBuffer(bufferInfo: AudioBufferInfo): Int?

    init {
        this.bufferFrames = bufferFrames
    }
}
