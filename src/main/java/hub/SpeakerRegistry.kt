package hub

import android.media.MediaRecorder
import audio.speaker.BuiltInSpeaker
import audio.speaker.Speaker
import com.oplus.vd.base.VirtualDeviceType
import com.oplus.vdp.audio.BuiltInMic

/**
 * The mics and speakers of this device that the audio provider serves, grouped by device type.
 */
object SpeakerRegistry {
    private val speakers = LinkedHashMap<Int, MutableList<Speaker>>()

    @JvmStatic
    fun getInstance(): SpeakerRegistry = this

    @Synchronized
    fun reset() = speakers.clear()

    fun addMic(channel: Int, name: String) = add(BuiltInMic(VirtualDeviceType.MIC.toShort(),
        channel.toShort(), name, MediaRecorder.AudioSource.MIC))

    fun addCallMic(channel: Int, name: String) = add(BuiltInMic(VirtualDeviceType.CALL_MIC.toShort(),
        channel.toShort(), name, MediaRecorder.AudioSource.VOICE_COMMUNICATION))

    fun addSpk(channel: Int, name: String) =
        add(BuiltInSpeaker(VirtualDeviceType.SPEAKER.toShort(), channel.toShort(), name))

    fun addCallSpk(channel: Int, name: String) =
        add(BuiltInSpeaker(VirtualDeviceType.CALL_SPEAKER.toShort(), channel.toShort(), name))

    @Synchronized
    private fun add(device: Speaker) {
        speakers.getOrPut(device.type.toInt()) { ArrayList() }.add(device)
    }

    /** A copy, so callers may close the devices while the registry is configured again. */
    @Synchronized
    fun speakers(): Map<Int, List<Speaker>> = speakers.mapValues { it.value.toList() }
}
