// Stand-in for the native library libOplusVirtualAudio, the virtual audio HAL device (channel 0 "Virtual
// Host In", 1 "Virtual Host Out", 2-5 custom outputs). How it is served: AudioHalDevice declares the JNI
// natives and loads the library with System.loadLibrary("OplusVirtualAudio") in its static block; that
// code stays as it is. This class is a Robolectric shadow of AudioHalDevice, registered in
// src/test/resources/robolectric.properties, so the host instruments that one class: there the host
// turns System.loadLibrary into a no-op (the load "succeeds") and serves each native_* method from the
// @Implementation of the same name here, in place of the JNI symbol. No project line changes for it.
// As a device it keeps one in-memory stream per channel: what is written to a channel is read back from
// it (up to one second is held; older data is dropped as an overrun), a read waits up to one buffer
// period for data, and the output timestamp advances with the frames written at the stream's rate.
// Callbacks hear the readable channels as a bit mask (bit n for channel n) when a stream starts taking data
// or goes to standby.
package host;

import android.media.AudioFormat;
import android.media.AudioTimestamp;

import com.oplus.vdc.audio.AudioHalDevice;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(AudioHalDevice.class)
public class OplusVirtualAudioShadow {

    private static final int CHANNELS = 6;
    private static final int BUFFER_MS = 20;
    private static final int ENODEV = -19;
    private static final int EINVAL = -22;

    private static final Stream[] sStreams = new Stream[CHANNELS];
    private static final List<AudioHalDevice.IReadableCallback> sCallbacks = new CopyOnWriteArrayList<>();
    private static int sOpenCount = 0;
    private static int sReadable = 0;

    private static final class Stream {
        final int sampleRate;
        final int frameSize;
        final byte[] ring;
        int head;
        int size;
        long framesWritten;
        long startNanos = System.nanoTime();
        boolean active;

        Stream(int sampleRate, int frameSize) {
            this.sampleRate = sampleRate;
            this.frameSize = frameSize;
            this.ring = new byte[sampleRate * frameSize];
        }
    }

    @Implementation
    protected int native_open() {
        synchronized (sStreams) {
            sOpenCount++;
            return 0;
        }
    }

    @Implementation
    protected int native_close() {
        synchronized (sStreams) {
            if (sOpenCount > 0) {
                sOpenCount--;
            }
            return 0;
        }
    }

    @Implementation
    protected String native_getChannelAddress(int channel) {
        if (channel < 0 || channel >= CHANNELS) {
            return "invalid channel addr";
        }
        return channel == 0 ? "127.0.1.1" : "127.0.0." + channel;
    }

    @Implementation
    protected int native_openStream(int channel, int sampleRate, int channelMask, int format) {
        if (channel < 0 || channel >= CHANNELS || sampleRate <= 0 || Integer.bitCount(channelMask) == 0) {
            return EINVAL;
        }
        synchronized (sStreams) {
            if (sOpenCount == 0) {
                return ENODEV;
            }
            sStreams[channel] = new Stream(sampleRate,
                    Integer.bitCount(channelMask) * AudioFormat.getBytesPerSample(format));
            return 0;
        }
    }

    @Implementation
    protected int native_closeStream(int channel) {
        synchronized (sStreams) {
            if (channel >= 0 && channel < CHANNELS) {
                sStreams[channel] = null;
                sStreams.notifyAll();
            }
        }
        updateReadable();
        return 0;
    }

    @Implementation
    protected int native_standby(int channel) {
        synchronized (sStreams) {
            Stream stream = stream(channel);
            if (stream != null) {
                stream.active = false;
                stream.head = 0;
                stream.size = 0;
                sStreams.notifyAll();
            }
        }
        updateReadable();
        return 0;
    }

    @Implementation
    protected int native_getStreamBufferSize(int channel) {
        synchronized (sStreams) {
            Stream stream = stream(channel);
            return stream == null ? 0 : stream.sampleRate * BUFFER_MS / 1000 * stream.frameSize;
        }
    }

    @Implementation
    protected int native_write(int channel, int byteCount, byte[] data) {
        synchronized (sStreams) {
            Stream stream = stream(channel);
            if (stream == null) {
                return ENODEV;
            }
            int count = Math.min(byteCount, data.length);
            for (int i = 0; i < count; i++) {
                stream.ring[(stream.head + stream.size) % stream.ring.length] = data[i];
                if (stream.size < stream.ring.length) {
                    stream.size++;
                } else {
                    stream.head = (stream.head + 1) % stream.ring.length;
                }
            }
            stream.framesWritten += count / stream.frameSize;
            stream.active = true;
            sStreams.notifyAll();
        }
        updateReadable();
        return byteCount;
    }

    @Implementation
    protected int native_read(int channel, int offset, int byteCount, byte[] data) {
        synchronized (sStreams) {
            Stream stream = stream(channel);
            if (stream == null) {
                return ENODEV;
            }
            if (stream.size == 0) {
                try {
                    sStreams.wait(BUFFER_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                if (stream != stream(channel)) {
                    return 0;
                }
            }
            int count = Math.min(Math.min(byteCount, data.length - offset), stream.size);
            for (int i = 0; i < count; i++) {
                data[offset + i] = stream.ring[(stream.head + i) % stream.ring.length];
            }
            stream.head = (stream.head + count) % stream.ring.length;
            stream.size -= count;
            return count;
        }
    }

    @Implementation
    protected int native_get_out_timestamp(int channel, AudioTimestamp timestamp, int clockId) {
        synchronized (sStreams) {
            Stream stream = stream(channel);
            if (stream == null) {
                return ENODEV;
            }
            timestamp.framePosition = stream.framesWritten;
            timestamp.nanoTime = stream.startNanos + stream.framesWritten * 1_000_000_000L / stream.sampleRate;
            return 0;
        }
    }

    @Implementation
    protected static boolean native_registerReadableCallback(AudioHalDevice.IReadableCallback callback) {
        sCallbacks.add(callback);
        return true;
    }

    @Implementation
    protected static boolean native_unregisterReadableCallback(AudioHalDevice.IReadableCallback callback) {
        return sCallbacks.remove(callback);
    }

    /** A plain device: the call downlink may be muted, and it has no audio patches. */
    @Implementation
    protected static boolean native_isAllowMuteCallDownLink() {
        return true;
    }

    @Implementation
    protected static boolean native_isSupportAudioPatch() {
        return false;
    }

    private static Stream stream(int channel) {
        return channel >= 0 && channel < CHANNELS ? sStreams[channel] : null;
    }

    private static void updateReadable() {
        int readable = 0;
        synchronized (sStreams) {
            for (int channel = 0; channel < CHANNELS; channel++) {
                readable |= sStreams[channel] != null && sStreams[channel].active ? 1 << channel : 0;
            }
            if (readable == sReadable) {
                return;
            }
            sReadable = readable;
        }
        for (AudioHalDevice.IReadableCallback callback : sCallbacks) {
            callback.onReadableChanged(readable);
        }
    }
}
