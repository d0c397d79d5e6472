package com.oplus.vd.record;

/**
 * The audio types a record or a play track is made on: 0 the mic (voice recognition), 1 VoIP
 * downlink, 2 call uplink, 3 call downlink, 4 the whole call (both directions).
 */
public final class AudioModes {
    public static final int[] SUPPORTED_MODES = {0, 1, 2, 3, 4};

    private AudioModes() {
    }

    public static boolean isValidMode(int mode) {
        for (int supported : SUPPORTED_MODES) {
            if (supported == mode) {
                return true;
            }
        }
        return false;
    }
}
