/*
 * Wraps one Android MediaCodec in synchronous buffer mode for audio encoding or decoding;
 * subclasses supply only the MediaFormat. Callers call start, push data with feedInput or
 * queueInput, pull results with readOutput as pooled AudioBufferInfo copies, then call
 * sendEndOfStream and stop. The stopped flag starts true, and start and stop flip it with
 * compare-and-set so each runs once per cycle. feedInput and readOutput refuse to work while the
 * flag is set. Timestamps arrive in nanoseconds and are passed to MediaCodec in microseconds.
 */
package app.audio;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.log.Logger;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AudioCodec {
    public boolean encoder;
    public int bitrate;
    /**
     * Pool of output holders, created with size 10, that fillBufferInfo draws from.
     */
    public BufferQueue bufferPool = new BufferQueue(AudioBufferInfo.class, 10);
    public MediaCodec mediaCodec = null;
    /**
     * Nanosecond time of the first input chunk. It is the origin of the encoder's expected
     * timeline and the fallback for output buffers that report time 0.
     */
    public long firstTimestamp = 0;
    public long lastTimestamp = 0;
    /**
     * Bytes fed so far. Only encoder input advances it, so sendEndOfStream always computes time 0
     * for a decoder.
     */
    public long inputBytes = 0;
    /**
     * Notified after a successful start and after stop, so threads waiting on it can recheck
     * isRunning.
     */
    public final Object lock = new Object();
    public final AtomicBoolean stopped = new AtomicBoolean(true);
    public final boolean verbose = Logger.isLogVerbose();

    public final int channelCount;
    public final int maxInputSize;
    public final String tag;
    public final int sampleRate;

    public abstract MediaFormat createMediaFormat();

    public AudioCodec(String tag, int sampleRate, int channelCount, int maxInputSize) {
        this.tag = tag;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.maxInputSize = maxInputSize;
    }

    public AudioBufferInfo acquireBufferInfo(int bufferSize) {
        return bufferPool.acquireOrCreate(bufferSize, true);
    }

    public int bytesPerFrame() {
        // Assumes two bytes per sample, so stereo gives 4 bytes per frame; feedInput uses this to
        // derive bytes per second.
        return this.channelCount * 2;
    }

    /**
     * Copies len bytes from the read buffer's current position into a pooled holder, advancing
     * that position, and stores pts in mArgs. If the pool yields null, nothing is read and null is
     * returned.
     */
    public AudioBufferInfo fillBufferInfo(final int len, final ByteBuffer readBuffer, final long pts) {
        AudioBufferInfo info = acquireBufferInfo(len);
        if (info != null) {
            readBuffer.get(info.mData, 0, len);
        }
        if (info != null) {
            info.mArgs = pts;
            info.mValidLen = len;
        }
        return info;
    }

    public void sendEndOfStream() {
        try {
            // Waits up to 100 ms for an input slot; if none frees up, no end-of-stream is queued
            // and nothing is logged.
            int index = mediaCodec.dequeueInputBuffer(100 * 1000);
            if (index >= 0) {
                // Uses a fixed divisor of 4 bytes per frame whatever channelCount is. 192000 bytes
                // at 48000 Hz gives 1000000.
                long timestamp = inputBytes * 1000000L / sampleRate / 4L;
                mediaCodec.queueInputBuffer(index,
                        /*offset*/0,
                        /*size*/0,
                        /*presentationTimeUs*/timestamp,
                        MediaCodec.BUFFER_FLAG_END_OF_STREAM
                );
                Logger.d("AudioCodec", tag + " end stream");
            }
        } catch (Exception e) {
            Logger.e("AudioCodec", "codec error " + e);
        }
    }

    /**
     * Returning null makes start create the codec by MIME type rather than by component name; a
     * subclass may override this to name a component.
     */
    public String findCodecName(boolean isEncoder, MediaFormat format) {
        return null;
    }

    public boolean isRunning() {
        return this.mediaCodec != null && !this.stopped.get();
    }

    public boolean start() {
        // Only a stopped codec may start, so a second start without stop fails here and logs.
        if (!this.stopped.compareAndSet(true, false)) {
            Logger.e("AudioCodec", this.tag + " codec re-prepared.");
            return false;
        }
        MediaFormat mediaFormat = createMediaFormat();
        String codecName = findCodecName(this.encoder, mediaFormat);
        boolean isEncoder = this.encoder;
        // 1 is MediaCodec's encode flag for configure; decoders pass 0.
        int flags = isEncoder ? 1 : 0;
        try {
            if (codecName != null) {
                this.mediaCodec = MediaCodec.createByCodecName(codecName);
            } else if (isEncoder) {
                this.mediaCodec = MediaCodec.createEncoderByType(mediaFormat.getString("mime"));
            } else {
                this.mediaCodec = MediaCodec.createDecoderByType(mediaFormat.getString("mime"));
            }
            if (this.verbose) {
                MediaCodecInfo codecInfo = this.mediaCodec.getCodecInfo();
                Logger.d("AudioCodec", String.format("%s %s(%s-%s) smp %d, bitRate %d", this.tag, codecInfo.isEncoder() ? "encode" : "decode", codecInfo.getName(), codecInfo.isHardwareAccelerated() ? "hw" : "sft", mediaFormat.getInteger("sample-rate"), mediaFormat.getInteger("bitrate")));
            }
            mediaFormat.setInteger("priority", 0);
            // max-input-size is added only when non-zero, so 0 leaves the codec's own default.
            int i = this.maxInputSize;
            if (i != 0) {
                mediaFormat.setInteger("max-input-size", i);
            }
            this.mediaCodec.configure(mediaFormat, null, null, flags);
            if (this.mediaCodec.getInputFormat().containsKey("latency")) {
                Logger.d("AudioCodec", "input latency " + this.mediaCodec.getInputFormat().getInteger("latency"));
            }
            this.mediaCodec.start();
            synchronized (this.lock) {
                this.lock.notifyAll();
            }
            return true;
        } catch (Exception e) {
            Logger.e("AudioCodec", this.tag + " create mediacodec error, msg = " + e.getMessage());
            if (this.mediaCodec != null) {
                this.mediaCodec.release();
            }
            this.stopped.set(true);
            return false;
        }
    }

    public void queueInput(final AudioBufferInfo info) {
        // Feeds a holder's valid bytes with the nanosecond time stored in mArgs, the same shape
        // that fillBufferInfo produces.
        feedInput(info.mData, info.mValidLen, info.mArgs);
    }

    public void feedInput(final byte[] data, final int length, long timestampInNanos) {
        if (this.mediaCodec == null || this.stopped.get()) {
            Logger.e("AudioCodec", this.tag + "input error status");
        } else if (data != null && length != 0) {
            // Input bytes per second; 48000 Hz stereo gives 192000.
            int frameRate = this.sampleRate * bytesPerFrame();
            int retryCount = 0;
            int remaining = length;
            int offset = 0;
            // Splits the data into chunks no larger than one input buffer, all queued with the
            // same timestamp. If no buffer becomes free, the rest of the data is dropped.
            while (true) {
                if (remaining <= 0) {
                    break;
                }
                try {
                    int inputBufferIndex;
                    // the retry budget is shared by all chunks of this call
                    while (true) {
                        // At 100 ms per wait, at most six waits (about 600 ms) happen before
                        // giving up.
                        inputBufferIndex = this.mediaCodec.dequeueInputBuffer(100 * 1000);
                        if (inputBufferIndex != -1) {
                            break;
                        }
                        if (retryCount++ >= 5) {
                            break;
                        }
                    }
                    if (inputBufferIndex < 0) {
                        Logger.w("AudioCodec", this.tag + " no input buffer available " + inputBufferIndex + "/" + retryCount);
                        break;
                    }
                    ByteBuffer inBuffer = this.mediaCodec.getInputBuffer(inputBufferIndex);
                    // clear resets position and limit, so each chunk is written from the start of
                    // the slot.
                    inBuffer.clear();
                    int bufferSize = inBuffer.capacity();
                    int chunkSize = Math.min(remaining, bufferSize);
                    inBuffer.put(data, offset, chunkSize);
                    remaining -= chunkSize;
                    offset += chunkSize;
                    if (remaining > 0) {
                        Logger.w("AudioCodec", String.format("%s more data to handle total/rm:%d-%d, c/r:%d-%d", this.tag, Integer.valueOf(length), Integer.valueOf(remaining), Integer.valueOf(bufferSize), Integer.valueOf(chunkSize)));
                    }
                    // firstTimestamp stays unset until a call brings a positive timestamp, then it
                    // is kept.
                    if (this.firstTimestamp <= 0) {
                        this.firstTimestamp = timestampInNanos;
                    }
                    if (this.encoder) {
                        // Expected nanosecond time of this chunk, based on bytes already fed:
                        // after 96000 bytes at 192000 bytes per second, dts is 500000000. Its gap
                        // to the caller's timestamp is only logged.
                        long dts = (this.inputBytes * 1000000000) / frameRate;
                        long timeUs = this.firstTimestamp + dts;
                        this.inputBytes += chunkSize;
                        long delayTimeUs = timestampInNanos - timeUs;
                        if (this.verbose) {
                            Logger.v("AudioCodec", this.tag + " input size " + chunkSize + ", delay=" + (delayTimeUs / 1000000) + ", dts " + (timestampInNanos / 1000000));
                        }
                    } else if (this.verbose) {
                        Logger.v("AudioCodec", this.tag + " input size " + chunkSize + ", dts " + (timestampInNanos / 1000000));
                    }
                    // Dividing nanoseconds by 1000 gives the microseconds MediaCodec expects; the
                    // caller's timestamp is used, not the computed dts.
                    this.mediaCodec.queueInputBuffer(inputBufferIndex, 0, chunkSize, timestampInNanos / 1000, 0);
                } catch (IllegalStateException e) {
                    // A transient CodecException stops the codec, and a non-transient one returns
                    // without logging. Any other IllegalStateException is logged. In every case
                    // the remaining data is discarded.
                    if (e instanceof MediaCodec.CodecException) {
                        if (((MediaCodec.CodecException) e).isTransient()) {
                            Logger.w("AudioCodec", this.tag + " dequeue input failed and stopped, " + e.getMessage());
                            stop();
                            return;
                        }
                        return;
                    }
                    Logger.w("AudioCodec", this.tag + " dequeue input buffer error, msg = " + e.getMessage());
                    return;
                }
            }
        } else {
            Logger.w("AudioCodec", "invalid data");
        }
    }

    public AudioBufferInfo readOutput(long timeoutInUs) {
        if (this.mediaCodec == null || this.stopped.get()) {
            Logger.e("AudioCodec", this.tag + " output error status");
            return null;
        }
        AudioBufferInfo bufferInfo = null;
        try {
            MediaCodec.BufferInfo outputBufferInfo = new MediaCodec.BufferInfo();
            int count = 0;
            int index;
            do {
                // A timeout of 0 means the 100 ms default, not a non-blocking poll.
                long timeout = 100 * 1000;
                if (timeoutInUs != 0) {
                    timeout = timeoutInUs;
                }
                index = this.mediaCodec.dequeueOutputBuffer(outputBufferInfo, timeout);
                // -2 signals an output format change; the new format and its csd-0 bytes are
                // logged and the loop polls again.
                if (index == -2) {
                    MediaFormat format = this.mediaCodec.getOutputFormat();
                    String csdInfo = "";
                    ByteBuffer byteBuffer = format.getByteBuffer("csd-0", null);
                    if (byteBuffer != null) {
                        for (byte b : byteBuffer.array()) {
                            csdInfo = csdInfo + String.format("%02x ", b);
                        }
                    }
                    Logger.w("AudioCodec", this.tag + " media format changed " + format + "\ncsd:" + csdInfo);
                }
            } while ((index == -1 || index == -2) && ++count < 5);
            if (index < 0) {
                Logger.w("AudioCodec", this.tag + " invalid buffer " + index + ", cnt " + count);
                return null;
            } else if ((outputBufferInfo.flags & 4) != 0) {
                Logger.w("AudioCodec", this.tag + " dequeued EOS.");
                stop();
                return null;
            } else {
                long presentationTime = outputBufferInfo.presentationTimeUs;
                // A zero output time falls back to the first input time, converted from
                // nanoseconds to microseconds.
                if (presentationTime == 0) {
                    presentationTime = this.firstTimestamp / 1000;
                }
                if (this.verbose) {
                    Logger.v("AudioCodec", this.tag + " output size " + outputBufferInfo.size + ", pts=" + (presentationTime / 1000));
                }
                if (outputBufferInfo.size > 0) {
                    ByteBuffer outputBuffer = this.mediaCodec.getOutputBuffer(index);
                    outputBuffer.position(outputBufferInfo.offset);
                    // The data is copied out before the slot is released, because a released
                    // buffer goes back to the codec. The holder receives the time in nanoseconds
                    // again.
                    bufferInfo = fillBufferInfo(outputBufferInfo.size, outputBuffer, presentationTime * 1000);
                    this.mediaCodec.releaseOutputBuffer(index, false);
                } else {
                    Logger.e("AudioCodec", "invalid info size");
                    this.mediaCodec.releaseOutputBuffer(index, false);
                }
            }
        } catch (IllegalStateException e) {
            Logger.w("AudioCodec", this.tag + " media codec error, msg = " + e.getMessage());
        }
        return bufferInfo;
    }

    public void stop() {
        // compareAndSet lets only the first of several stop calls stop and release the codec,
        // including the call readOutput makes on end of stream. release runs even if stop throws.
        if (this.mediaCodec != null && this.stopped.compareAndSet(false, true)) {
            try {
                this.mediaCodec.stop();
            } catch (IllegalStateException ie) {
                Logger.w("AudioCodec", this.tag + " release codec error, msg = " + ie.getMessage());
            } finally {
                this.mediaCodec.release();
            }
            synchronized (this.lock) {
                this.lock.notifyAll();
            }
        }
        // Logged on every call, including calls that did nothing.
        Logger.d("AudioCodec", this.tag + " released codec");
    }
}
