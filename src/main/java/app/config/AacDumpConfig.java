/*
 * Keeps one packed AAC dump int: the low 8 bits are flags tested by isEnabled, and the higher bits
 * hold a value read by getLevel.
 */
package app.config;

import android.util.Log;

public class AacDumpConfig {
    public static int level;

    /**
     * Only the low 8 bits count: with level 0x305, flag 4 gives true, flag 2 gives false, and flag
     * 0x100 is masked away.
     */
    public static boolean isEnabled(int flag) {
        return (level & flag & 0xFF) != 0;
    }

    public static int getLevel() {
        // For level 0x305 (773) this gives 3; any level below 256 falls back to 2.
        int frequency = level >> 8;
        return frequency > 0 ? frequency : 2;
    }

    public static void setLevel(int level) {
        // Negative input is ignored and the stored level stays as it was; VDConfig passes -1 when
        // vdc_aac_dump is unset.
        if (level >= 0) {
            storeLevel(level);
            Log.i("AACDumpConfig", "aac dump level = " + level);
        }
    }

    public static void storeLevel(int level) {
        AacDumpConfig.level = level;
    }
}
