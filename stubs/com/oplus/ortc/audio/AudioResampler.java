// Stand-in for the vendor ORTC media library (com.oplus.ortc), written from this project's callers;
// not the vendor's code. Resamples interleaved 16-bit little-endian PCM: channels are mixed first
// (down to mono by averaging, up from mono by copying, otherwise channel i takes input channel
// i % inChannels), then the rate is converted by linear interpolation that carries its position and
// last frame from one call to the next, so consecutive buffers join without a seam.
package com.oplus.ortc.audio;

public class AudioResampler {
    private final int inRate;
    private final int inChannels;
    private final int outRate;
    private final int outChannels;
    /** Read position in input frames, relative to the start of the next buffer; -1 is the last frame kept. */
    private double position = 0;
    private int[] lastFrame = null;

    public AudioResampler(int inRate, int inChannels, int outRate, int outChannels) {
        if (inRate <= 0 || outRate <= 0 || inChannels <= 0 || outChannels <= 0) {
            throw new IllegalArgumentException("invalid format " + inRate + "/" + inChannels
                    + " -> " + outRate + "/" + outChannels);
        }
        this.inRate = inRate;
        this.inChannels = inChannels;
        this.outRate = outRate;
        this.outChannels = outChannels;
    }

    /** Mixes len bytes of input into frames of outChannels samples. */
    private int[][] mix(byte[] in, int len) {
        int frames = len / (2 * inChannels);
        int[][] out = new int[frames][outChannels];
        int[] src = new int[inChannels];
        for (int f = 0; f < frames; f++) {
            int sum = 0;
            for (int c = 0; c < inChannels; c++) {
                int i = (f * inChannels + c) * 2;
                src[c] = (short) ((in[i] & 0xff) | (in[i + 1] << 8));
                sum += src[c];
            }
            for (int c = 0; c < outChannels; c++) {
                out[f][c] = outChannels == 1 ? sum / inChannels : src[c % inChannels];
            }
        }
        return out;
    }

    public synchronized byte[] resample(byte[] in, int len) {
        int[][] frames = mix(in, Math.min(len, in.length));
        int n = frames.length;
        int[][] result;
        if (inRate == outRate) {
            result = frames;
        } else {
            double step = (double) inRate / outRate;
            int count = 0;
            int[][] buf = new int[(int) Math.ceil((n + 1) / step) + 1][];
            while (n > 0 && position < n - 1) {
                int i = (int) Math.floor(position);
                double frac = position - i;
                int[] a = i < 0 ? (lastFrame != null ? lastFrame : frames[0]) : frames[i];
                int[] b = frames[i + 1];
                int[] o = new int[outChannels];
                for (int c = 0; c < outChannels; c++) {
                    o[c] = (int) Math.round(a[c] + (b[c] - a[c]) * frac);
                }
                buf[count++] = o;
                position += step;
            }
            if (n > 0) {
                position -= n;
                lastFrame = frames[n - 1];
            }
            result = new int[count][];
            System.arraycopy(buf, 0, result, 0, count);
        }
        byte[] out = new byte[result.length * outChannels * 2];
        int k = 0;
        for (int[] frame : result) {
            for (int s : frame) {
                out[k++] = (byte) s;
                out[k++] = (byte) (s >> 8);
            }
        }
        return out;
    }

    public synchronized void release() {
        lastFrame = null;
        position = 0;
    }
}
