package util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The speed changer VirtualMicAdapter and CallSpeakerAdapter feed with 16-bit PCM. */
public class SonicSpeedProcessorTest {

    private static byte[] ramp(int frames, int channels) {
        byte[] pcm = new byte[frames * channels * 2];
        for (int i = 0; i < frames * channels; i++) {
            pcm[2 * i] = (byte) (i * 10);
            pcm[2 * i + 1] = (byte) ((i * 10) >> 8);
        }
        return pcm;
    }

    @Test
    public void normalSpeedPassesFramesThrough() {
        SonicSpeedProcessor sonic = new SonicSpeedProcessor(48000, 2);
        byte[] in = ramp(480, 2);
        sonic.writeBytesToStream(in, in.length);
        assertEquals(480, sonic.samplesAvailable());
        byte[] out = new byte[in.length];
        assertEquals(in.length, sonic.readBytesFromStream(out, out.length));
        assertArrayEquals(in, out);
        assertEquals(0, sonic.samplesAvailable());
    }

    @Test
    public void speedChangesTheFrameCountAndVolumeScales() {
        SonicSpeedProcessor sonic = new SonicSpeedProcessor(16000, 1);
        sonic.setSpeed(2f);
        byte[] in = ramp(1000, 1);
        sonic.putBytes(in, in.length);
        assertEquals(500, sonic.availableFrames());

        sonic = new SonicSpeedProcessor(16000, 1);
        sonic.setSpeed(0.5f);
        sonic.putBytes(in, in.length);
        // one output frame per half input frame, the last half waits for the next input
        assertEquals(1999, sonic.availableFrames());

        sonic = new SonicSpeedProcessor(16000, 1);
        sonic.setVolume(0.5f);
        sonic.putBytes(new byte[]{(byte) 0xe8, 0x03}, 2);
        byte[] out = new byte[4];
        assertEquals(2, sonic.readBytes(out, 4));
        assertEquals(500, (out[0] & 0xff) | (out[1] << 8));
    }
}
