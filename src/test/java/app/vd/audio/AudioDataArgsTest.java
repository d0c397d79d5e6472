package app.vd.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Transfer flags packed above a frame's timestamp. */
@RunWith(RobolectricTestRunner.class)
public class AudioDataArgsTest {

    @Test
    public void packedFlagsAndTimestampComeBack() {
        long packed = AudioDataArgs.pack(123456789L, 0x2a);
        assertTrue(AudioDataArgs.hasValidFlag(packed));
        AudioDataArgs args = AudioDataArgs.unpack(packed);
        assertEquals(0x2a, args.flags);
        assertEquals(123456789L, args.timestamp);
    }

    @Test
    public void unmarkedValuesAreBareTimestamps() {
        // flags wider than 16 bits are refused and the timestamp goes out unmarked
        long refused = AudioDataArgs.pack(77L, 1 << 16);
        assertEquals(77L, refused);
        assertFalse(AudioDataArgs.hasValidFlag(refused));
        AudioDataArgs args = AudioDataArgs.unpack(refused);
        assertEquals(0, args.flags);
        assertEquals(77L, args.timestamp);
    }
}
