package util;

/**
 * Changes the speed and the gain of interleaved 16-bit PCM. Bytes go in with writeBytesToStream or
 * putBytes and come out, resampled by linear interpolation at the set speed and scaled by the set
 * volume, with readBytesFromStream or readBytes. At speed 1 the frames pass through unchanged.
 */
public class SonicSpeedProcessor {
    private final int sampleRate;
    private final int channels;
    private float speed = 1f;
    private float volume = 1f;
    private short[] input = new short[0];
    private int inputFrames = 0;
    // Fractional read position in input frames.
    private double position = 0;
    private short[] output = new short[0];
    private int outputFrames = 0;

    public SonicSpeedProcessor(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    public synchronized void setSpeed(float speed) {
        if (speed > 0) {
            this.speed = speed;
        }
    }

    public synchronized void setVolume(float volume) {
        this.volume = volume;
    }

    public void writeBytesToStream(byte[] data, int length) {
        putBytes(data, length);
    }

    public int readBytesFromStream(byte[] data, int length) {
        return readBytes(data, length);
    }

    public int samplesAvailable() {
        return availableFrames();
    }

    public synchronized int availableFrames() {
        return outputFrames;
    }

    public synchronized void putBytes(byte[] data, int length) {
        int frames = length / (2 * channels);
        input = ensure(input, (inputFrames + frames) * channels);
        for (int i = 0; i < frames * channels; i++) {
            input[inputFrames * channels + i] = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
        }
        inputFrames += frames;
        process();
    }

    /**
     * Copies up to length bytes of whole frames into data and returns how many bytes were copied.
     */
    public synchronized int readBytes(byte[] data, int length) {
        int frames = Math.min(outputFrames, length / (2 * channels));
        int samples = frames * channels;
        for (int i = 0; i < samples; i++) {
            data[2 * i] = (byte) output[i];
            data[2 * i + 1] = (byte) (output[i] >> 8);
        }
        System.arraycopy(output, samples, output, 0, (outputFrames - frames) * channels);
        outputFrames -= frames;
        return samples * 2;
    }

    private void process() {
        int base;
        while ((base = (int) position) < inputFrames) {
            double frac = position - base;
            // Interpolation needs the next frame, except on a whole position.
            if (frac > 0 && base + 1 >= inputFrames) {
                break;
            }
            output = ensure(output, (outputFrames + 1) * channels);
            for (int c = 0; c < channels; c++) {
                double a = input[base * channels + c];
                double b = frac > 0 ? input[(base + 1) * channels + c] : a;
                long v = Math.round((a + (b - a) * frac) * volume);
                output[outputFrames * channels + c] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
            }
            outputFrames++;
            position += speed;
        }
        // Drops the consumed frames and keeps the rest for the next call.
        int consumed = Math.min((int) position, inputFrames);
        System.arraycopy(input, consumed * channels, input, 0, (inputFrames - consumed) * channels);
        inputFrames -= consumed;
        position -= consumed;
    }

    private static short[] ensure(short[] buffer, int size) {
        if (buffer.length >= size) {
            return buffer;
        }
        short[] bigger = new short[Math.max(size, buffer.length * 2)];
        System.arraycopy(buffer, 0, bigger, 0, buffer.length);
        return bigger;
    }
}
