/*
 * Mixes several 16-bit little-endian PCM buffers into one sink buffer by weighted averaging, then
 * recycles each source buffer.
 */
package audio.processing;

import com.oplus.vd.base.AudioBufferInfo;

import kotlin.Pair;

import java.util.List;

public class AudioMixer {

    /**
     * Decodes a little-endian signed sample: b[off] supplies the low eight bits unsigned, and
     * b[off + 1] supplies the sign-carrying high byte.
     */
    public static short readShort(byte[] b, int off) {
        int higher = b[off] & 0xFF;
        int lower = b[off + 1] << 8;
        return (short) (lower | higher);
    }

    /**
     * Each source sample is weighted by its first value divided by sum; weights 1 and 3 with sum 4
     * turn samples 1000 and -2000 into 250 - 1500 = -1250, which is clamped to the short range
     * before being written back little-endian.
     */
    public static void mixInto(List<Pair<Double, AudioBufferInfo>> pairs, double sum, int sz, AudioBufferInfo sink) {
        for (int i = 0; i < sz; i++) {
            float summary = 0;
            for (Pair<Double, AudioBufferInfo> pair : pairs) {
                summary = (float) (summary + readShort(pair.getSecond().mData, i * 2) * (pair.getFirst() / sum));
            }
            float max =  Math.max(Math.min(summary, Short.MAX_VALUE), Short.MIN_VALUE);
            sink.mData[i * 2] = (byte) ((short)max & 0xFF);
            sink.mData[i * 2 + 1] = (byte) (((short)max >> 8) & 0xFF);
        }
        sink.mValidLen = sz * 2;
        for (Pair<Double, AudioBufferInfo> item : pairs) {
            item.getSecond().recycle();
        }
    }


}
