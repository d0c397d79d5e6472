package app.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;

/** Codec-specific data the decoders are configured with. */
@RunWith(RobolectricTestRunner.class)
public class AudioCodecTest {

    private static byte[] csd(AudioCodec codec, String key) {
        ByteBuffer buffer = codec.createMediaFormat().getByteBuffer(key);
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return bytes;
    }

    @Test
    public void aacDecoderCsdShortAndEscapedForms() {
        // codec 1 is AAC-LC (object type 2): 44100 Hz stereo
        assertArrayEquals(new byte[]{0x12, 0x10}, csd(AudioCodecFactory.createAudioCodec("t", 1, 44100, 2, 0, false, 0), "csd-0"));
        // codec 3 is profile 39, written with the escaped object type
        assertArrayEquals(new byte[]{(byte) 0xf8, (byte) 0xe6, 0x40, 0x00},
                csd(AudioCodecFactory.createAudioCodec("t", 3, 48000, 2, 0, false, 0), "csd-0"));
        assertArrayEquals(new byte[]{(byte) 0xf8, (byte) 0xf0, 0x41, 0x34, 0, 0},
                csd(AudioCodecFactory.createAudioCodec("t", 3, 16000, 2, 0, false, 0), "csd-0"));
        // encoders get no csd
        assertFalse(AudioCodecFactory.createAudioCodec("t", 1, 48000, 2, 0, true, 0).createMediaFormat().containsKey("csd-0"));
    }

    @Test
    public void opusDecoderHeaders() {
        AudioCodec opus = AudioCodecFactory.createAudioCodec("t", 6, 48000, 2, 0, false, 0);
        assertArrayEquals(new byte[]{'O', 'p', 'u', 's', 'H', 'e', 'a', 'd', 1, 2, 0, 0, (byte) 0x80, (byte) 0xbb, 0, 0, 0, 0, 0},
                csd(opus, "csd-0"));
        assertArrayEquals(new byte[8], csd(opus, "csd-1"));
        assertArrayEquals(new byte[8], csd(opus, "csd-2"));
        assertTrue(opus.createMediaFormat().getString(MediaFormat.KEY_MIME).equals("audio/opus"));
    }
}
