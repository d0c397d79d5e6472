package audio.speaker

import android.media.AudioFormat
import hub.NativeLookup
import app.proto.Status

/**
 * Base class of the audio renderers.
 */
abstract class Speaker
(
        var type: Short,
        var subType: Short,
        var label: String,
        var latency: Int) {

    val handle: Long

    abstract fun open(format: AudioFormat): Status?

    abstract fun close(): Boolean

    // handle is resolved once at construction; later changes to type or subType do not update it.
    init {
        // resolve the handle of this type and subtype
        handle = NativeLookup.getInstance().resolve(type, subType)
    }
}
