/*
 * Packs a 16-bit flags value and a marker bit into the top of a 64-bit timestamp, and unpacks them
 * again.
 */
package app.vd.audio;

import com.oplus.vd.log.Logger;

public class AudioDataArgs {
    public static int headerBits = 4;
    public static long validFlag = 0x1L << (Long.SIZE - headerBits);
    public static int bits = 16;
    public static int shift = Long.SIZE - headerBits - bits;

    public long timestamp = 0;
    public int flags = 0;

    // flags go into the bits above the timestamp, marked by validFlag
    public static long pack(long timestamp, long flags) {
        if (flags >= (1L << bits)) {
            Logger.e("AudioDataArgs", "invalid flags " + flags);
            return timestamp;
        }

        // With shift 44, flags take bits 44 to 59 and the marker takes bit 60, so timestamps must
        // fit in 44 bits. For example, pack(1000, 5) unpacks to flags 5 and timestamp 1000.
        return timestamp | (flags << shift) | validFlag;
    }

    public static boolean hasValidFlag(long originData) {
        return (originData & validFlag) != 0;
    }

    public static AudioDataArgs unpack(long originData) {
        AudioDataArgs instance = new AudioDataArgs();
        if (hasValidFlag(originData)) {
            instance.flags = (int)((originData << headerBits) >>> headerBits >>> shift);
            // Shifting left by 20 and then arithmetically right by 20 keeps the low 44 bits and
            // sign-extends bit 43.
            instance.timestamp = (originData << (headerBits + bits)) >> (headerBits + bits);
        } else {
            instance.flags = 0;
            instance.timestamp = originData;
        }

        return instance;
    }
}
