/*
 * Abstract sink that dumps audio bytes with timestamps, with helpers converting between
 * milliseconds and frame-aligned byte counts.
 */
package app.stream;

import com.oplus.vd.base.client.BufferQueue;

import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AudioDumpSink {

    public FileOutputStream dumpFile = null;

    public AtomicInteger readCount = new AtomicInteger(0);
    public AtomicInteger writeCount = new AtomicInteger(0);

    public BufferQueue client;

    public abstract int write(byte[] buffer, int length, long time);
    public abstract void close();

    /**
     * Example: 10 ms at 22050 Hz with 4-byte frames gives 882 bytes, rounded down to 880 so it
     * ends on a frame boundary; zero or negative ms give 0.
     */
    public long msToAlignedBytes(long ms, int sampleRate, int frameSize) {
        long bytes = ms > 0 ? (ms * sampleRate * frameSize / 1000L) : 0;
        return bytes / frameSize * frameSize;
    }

    public long bytesToMs(int bytes, int sampleRate, int frameSize) {
        // Example: 7680 bytes at 48000 Hz with 4-byte frames give 7680000/48000/4 = 40 ms.
        return bytes > 0 ? (bytes * 1000L) / sampleRate / frameSize : 0;
    }
}
