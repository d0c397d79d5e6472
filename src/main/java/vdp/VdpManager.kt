package vdp

/**
 * Holds the VDP type this device serves, set once at start from [VdpSetup].
 */
class VdpManager private constructor() {
    @Volatile
    var type: Int = 0
        private set

    fun setType(type: Int) {
        this.type = type
    }

    companion object {
        private val instance = VdpManager()

        @JvmStatic
        fun getInstance(): VdpManager = instance
    }
}
