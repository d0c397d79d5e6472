/*
 * Base for Speaker-derived audio sources that carry an Android audio source value and accept a
 * buffer callback.
 */
package com.oplus.vdp.audio

import audio.speaker.Speaker

abstract class AudioSourceBase(type: Short, subType: Short, name: String, latency: Int,
                               val audioSource: Int) : Speaker(type, subType, name, latency) {
    abstract fun setCallback(audioDataCallback: VirtualAudioJobProvider.AudioBufferCallback)
}
