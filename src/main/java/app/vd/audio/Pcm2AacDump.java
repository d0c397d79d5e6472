/*
 * Encodes incoming PCM to AAC and writes it to a timestamped .aac file in the app's external files
 * directory. write queues each chunk with its timestamp. start spawns a thread that opens the
 * file, starts an encoder, spawns drainEncoder and then runs runEncodeLoop itself. The encode loop
 * pads timing gaps with zero bytes and feeds the encoder through a fixed staging buffer, while
 * drainEncoder writes the encoded output to the file. writeCount gates all three: 2 after
 * construction, 3 while running and 1 after close.
 */
package app.vd.audio;

import androidx.annotation.Nullable;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.audio.AudioCodec;

import app.audio.AudioCodecFactory;

import app.stream.AudioDumpSink;

import app.config.AacDumpConfig;

public class Pcm2AacDump extends AudioDumpSink {
    public AudioCodec encoder = null;
    public ByteBuffer buffer = null;
    public int sampleRate = 0;
    public int channelCount = 0;
    public long lastTimestamp = 0;
    public long frameIndex = 0;
    public int frameBytes = 0;
    public long durationThreshold = 0;
    public String dumpName;

    public Pcm2AacDump() {
        client = new BufferQueue(AudioBufferInfo.class, 6);
        writeCount.set(2);
    }

    /**
     * Starts a dump for the given stream; returns null if it cannot start.
     */
    public static AudioDumpSink create(String name, int sampleRate, int channelMask) {
        Pcm2AacDump dump = new Pcm2AacDump();
        if (0 == dump.start(name, sampleRate, channelMask)) {
            Logger.d("PCM2AACDump", String.format("create dump for %s [%d,%d]", name, sampleRate, channelMask));
            return dump;
        } else {
            Logger.e("PCM2AACDump", String
                    .format("create dump for %s [%d,%d] failed.", name, sampleRate, channelMask));
            return null;
        }
    }

    private void runEncodeLoop() {
        readCount.incrementAndGet();
        // Staging buffer for encoder input. The encoder is fed whole 204800-byte chunks,
        // and the last part chunk at close.
        buffer = ByteBuffer.allocate(204800);
        ((Buffer) buffer).clear();

        while (writeCount.get() == 3) {
            @Nullable AudioBufferInfo pcm;
            // Waits longer for the first chunk. Once data flows, short polls let the loop notice
            // close quickly.
            if (0 == lastTimestamp) {
                pcm = client.pollTimeout(300);
            } else {
                pcm = client.pollTimeout(20);
            }

            if (null != pcm && pcm.mValidLen > 0) {
                long duration = bytesToMs(pcm.mValidLen, sampleRate, frameBytes);
                long diff = 0;
                long fill = 0;
                // The first chunk has no chunk before it, so it gets no padding and logs duration
                // 0.
                if (0 == lastTimestamp) {
                    duration = 0;
                } else {
                    diff = pcm.mArgs - lastTimestamp;
                    fill = diff - duration;
                    // A gap larger than the threshold is filled with zero bytes, sized by
                    // msToAlignedBytes, ahead of the chunk. For example, chunks 30 apart whose
                    // first held 20 ms of audio give fill 10, and with threshold 5 about 10 ms of
                    // silence is padded.
                    if (fill > durationThreshold) {
                        long pad = msToAlignedBytes(fill, sampleRate, frameBytes);
                        padSilence((byte) 0, pad);
                    }
                }

                Logger.d("PCM2AACDump", String.format("f:%d diff/dur:%d %d fill:%d ts:%d",
                        frameIndex++, diff, duration, fill, pcm.mArgs));
                feedEncoder(pcm.mData, 0, pcm.mValidLen);

                // The next gap is measured from this chunk's timestamp, so fill is the time this
                // chunk's audio doesn't cover.
                lastTimestamp = pcm.mArgs;
                pcm.recycle();
            }
        }

        closeResources();
    }

    @Override
    public int write(byte[] data, int validLen, long timestamp) {
        // compareAndSet(3, 3) only checks that the dump is running.
        if (!writeCount.compareAndSet(3, 3)) {
            Logger.e("PCM2AACDump", "invalid state " + writeCount.get());
            return -1;
        }

        // Read once into a local because closeResources can null client on another thread.
        BufferQueue queue = client;
        if (null == queue) {
            Logger.e("PCM2AACDump", "invalid state " + writeCount.get());
            return -1;
        }
        AudioBufferInfo buffer = queue.acquire(validLen);
        if (null != buffer) {
            buffer.mArgs = timestamp;
            System.arraycopy(data, 0, buffer.mData, 0, validLen);
            buffer.mValidLen = validLen;
            queue.put(buffer);
            return 0;
        }

        Logger.w("PCM2AACDump", "acquire buffer failed.");
        return -1;
    }

    @Override
    public void close() {
        // Only changes the state. Both loops see the change within their timeouts, and the last
        // one to exit flushes and frees the resources.
        if (!writeCount.compareAndSet(3, 1)) {
            Logger.e("PCM2AACDump", ("no need to release"));
            return;
        }

        Logger.d("PCM2AACDump", dumpName + " AACDump releasing");
    }

    public final void closeResources() {
        // Each loop increments readCount on entry. Only the last one to exit frees the encoder,
        // queue, buffer and file, so the other loop never loses them while still running. It first
        // feeds the staged part chunk and writes what the encoder still holds.
        if (readCount.decrementAndGet() == 0) {
            if (null != encoder) {
                if (null != buffer && buffer.position() > 0) {
                    ((Buffer) buffer).flip();
                    encoder.feedInput(buffer.array(), buffer.limit(), System.currentTimeMillis() * 1000);
                }
                encoder.sendEndOfStream();
                for (AudioBufferInfo out = encoder.readOutput(0); null != out; out = encoder.readOutput(0)) {
                    try {
                        dumpFile.write(out.mData, 0, out.mValidLen);
                    } catch (IOException e) {
                        Logger.e("PCM2AACDump", "write failed " + e.getMessage());
                    }
                }
                encoder.stop();
                encoder = null;
            }
            if (null != client) {
                client.close();
                client = null;
            }
            if (null != buffer) {
                ((Buffer) buffer).clear();
                buffer = null;
            }
            // The file is closed last because the flush above writes the remaining encoder output
            // into it.
            if (null != dumpFile) {
                try {
                    dumpFile.close();
                } catch (IOException e) {
                    Logger.e("PCM2AACDump", "close dump failed " + e.getMessage());
                    e.printStackTrace();
                }
                dumpFile = null;
            }
        }
    }

    /**
     * Copies into the staging buffer. Each time the data needs more room than is left, it fills
     * the buffer to the end, hands all 204800 bytes to the encoder and starts over. For example,
     * with 100 bytes free and 250 to add, 100 complete a chunk that is fed and 150 stay staged.
     * Data that fills the buffer exactly stays staged until the next call.
     */
    public final void feedEncoder(byte[] data, int offset, int length) {
        while (length > 0) {
            int capacity = buffer.remaining();
            if (capacity < length) {
                buffer.put(data, offset, capacity);
                offset += capacity;
                length -= capacity;

                ((Buffer) buffer).flip();
                // The encoder gets wall-clock time in microseconds, not the PCM timestamp.
                encoder.feedInput(buffer.array(), buffer.limit(), System.currentTimeMillis() * 1000);

                ((Buffer) buffer).clear();
            } else {
                buffer.put(data, offset, length);
                length = 0;
            }
        }
    }

    /**
     * Uses the same chunking as feedEncoder but writes one repeated byte value, so a long gap can
     * span several encoder chunks.
     */
    public final void padSilence(byte value, long length) {
        while (length > 0) {
            int capacity = buffer.remaining();
            if (capacity < length) {
                for (int i = 0; i < capacity; i++) {
                    buffer.put(value);
                }
                length -= capacity;

                ((Buffer) buffer).flip();
                encoder.feedInput(buffer.array(), buffer.limit(), System.currentTimeMillis() * 1000);

                ((Buffer) buffer).clear();
            } else {
                for (int i = 0; i < length; i++) {
                    buffer.put(value);
                }
                length = 0;
            }
        }
    }

    public final void startDump(int sampleRate, int channelMask) {
        final Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-hh_mm_ss_SSS");
        String path = String.format("%s/%s_%s.aac", ContextUtil.getContext().
                getExternalFilesDir(null).getAbsolutePath(), sdf.format(cal.getTime()), dumpName);
        Logger.d("PCM2AACDump", String.format("%s dur threshold:%d, dump :\n%s", dumpName, durationThreshold, path));
        try {
            dumpFile = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            Logger.e("PCM2AACDump", "fail to create dump");
            e.printStackTrace();
            // This failure happens before readCount is raised, so the queue is closed here
            // directly instead of through closeResources. State 1 makes later writes fail.
            writeCount.set(1);
            if (null != client) {
                client.close();
                client = null;
            }
            return;
        }

        encoder = AudioCodecFactory.createAacEncoder("dump", 3, sampleRate, channelCount);
        encoder.start();
        // The drain runs on its own thread while this thread becomes the encode loop, so both
        // loops count in readCount.
        new Thread(this::drainEncoder).start();
        runEncodeLoop();
    }

    public final void drainEncoder() {
        readCount.incrementAndGet();
        Logger.d("PCM2AACDump", dumpName + "start output");
        while (writeCount.get() == 3) {
            // Sleeps 80 ms when no output arrives. An interrupted sleep is logged and the loop
            // goes on.
            AudioBufferInfo outBuffer = encoder.readOutput(80);
            if (null != outBuffer) {
                try {
                    dumpFile.write(outBuffer.mData, 0, outBuffer.mValidLen);
                } catch (IOException e) {
                    Logger.e("PCM2AACDump", "write failed " + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                try {
                    Thread.sleep(80);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        closeResources();
    }

    public int start(String name, int sampleRate, int channelMask) {
        if (!writeCount.compareAndSet(2, 3)) {
            Logger.e("PCM2AACDump", "fail to start dump");
            return -1;
        }

        dumpName = name;
        this.sampleRate = sampleRate;
        channelCount = Integer.bitCount(channelMask);
        frameBytes = channelCount * 2;
        // This level is the threshold that fill is compared with in runEncodeLoop before silence
        // is padded.
        durationThreshold = AacDumpConfig.getLevel();

        // Returns 0 at once; the file and the encoder are set up on the new thread.
        new Thread(() -> startDump(sampleRate, channelMask)).start();
        return 0;
    }
}
