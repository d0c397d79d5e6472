/*
 * Runs a high-priority thread that pulls fixed-size blocks of audio from a HAL device controller,
 * stamps each block with a nanosecond time and queues it for consumers. configure must supply the
 * device, the queue and the block size before start; otherwise run logs and returns at once. The
 * thread starts in standby: it puts the device in standby and parks on lock until
 * setStandby(false) wakes it. stopReading sets the stop flag, clears standby and waits briefly for
 * the loop to exit, after which the thread itself closes the stream and the device.
 */
package app.audio;

import android.media.AudioFormat;
import android.media.AudioTimestamp;
import android.os.Process;

import androidx.annotation.NonNull;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.audio.AudioHalDeviceController;

public class AudioReaderThread extends Thread {
    public String tag = "AudioReaderThread";
    public volatile boolean stopped = false;
    public volatile int readSize = 0x1000;
    public AudioHalDeviceController halDevice = null;
    public BufferQueue buffers;
    public long lastTimestamp = 0;
    /**
     * Forty milliseconds in nanoseconds, the same length configure gives each block; it is used
     * only to extrapolate missing timestamps.
     */
    public long fallbackIntervalNs = 1000 * 1000 * 40;
    public boolean standby = true;
    public Object lock = new Object();

    public AudioReaderThread() {
        Logger.i(tag, "AudioReaderThread create");
    }

    /**
     * Example: 48000 Hz with 4-byte frames gives 48000*4*40/1000 = 7680 bytes per read, and that
     * size is also returned.
     */
    public int configure(AudioFormat outputFormat, @NonNull AudioHalDeviceController halDevice, @NonNull BufferQueue buffers) {
        this.halDevice = halDevice;
        this.buffers = buffers;
        // 40 ms worth of audio per read
        this.readSize = outputFormat.getSampleRate() * outputFormat.getFrameSizeInBytes() * 40 / 1000;
        Logger.i(tag, "configure readSize is " + readSize);
        return readSize;
    }

    public void stopReading() {
        // The stop flag is set first, so the loop breaks before another read once it wakes. join
        // waits at most 100 ms, so the thread may still be closing the HAL after this returns.
        stopped = true;
        buffers.reopen();
        synchronized (lock) {
            standby = false;
            lock.notifyAll();
        }
        try {
            join(100);
        } catch (InterruptedException e) {
            Logger.w(tag, "thread quit error");
        }
        Logger.i(tag, "hal read stop ");
    }

    public void setStandby(boolean newStandby) {
        synchronized (lock) {
            // Only a change from standby to active wakes the thread; entering standby takes effect
            // on the loop's next pass, after any read in progress.
            if (!newStandby && this.standby) {
                lock.notifyAll();
            }
            this.standby = newStandby;
        }
    }

    @Override
    public void run() {
        Logger.i(tag, "hal read start");
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        if (halDevice == null || buffers == null) {
            Logger.e(tag, "hal and buffer is null");
            return;
        }
        while (!stopped) {
            synchronized (lock) {
                // Standby is rechecked after each wake, so an interrupted or spurious wake parks
                // again instead of reading; stopReading clears standby so this loop can exit.
                while (standby) {
                    try {
                        halDevice.standby();
                        lock.wait();
                    } catch (InterruptedException e) {
                        Logger.e(tag, "wait error ");
                    }
                }
            }

            // Catches a stop requested while parked, so no read follows it.
            if (stopped) {
                break;
            }
            AudioBufferInfo audioOut = buffers.acquireOrCreate(readSize, true);
            int writeLen = halDevice.read(0, readSize, audioOut.mData);
            // A read of zero or fewer bytes returns the buffer to the pool instead of queueing it.
            if (writeLen > 0) {
                AudioTimestamp audioTimestamp = new AudioTimestamp();
                halDevice.getOutTimestamp(audioTimestamp, 0);
                long timestampNanoTime = audioTimestamp.nanoTime;
                // without a HAL timestamp, extrapolate from the previous one
                if (timestampNanoTime == 0 && lastTimestamp != 0) {
                    // Example: a last stamp of 1,000,000,000 ns and a zero from the HAL give
                    // 1,040,000,000 ns. While no stamp has been non-zero yet, zeros pass through
                    // unchanged.
                    lastTimestamp += fallbackIntervalNs;
                    timestampNanoTime = lastTimestamp;
                } else {
                    lastTimestamp = timestampNanoTime;
                }
                audioOut.mArgs = timestampNanoTime;
                audioOut.setValidLen(writeLen);
                buffers.put(audioOut);
            } else {
                Logger.i(tag, "read empty");
                audioOut.recycle();
            }
        }
        // Device teardown runs here on the reader thread, after the loop exits.
        halDevice.closeStream();
        halDevice.closeDevice();
        Logger.i(tag, "hal read thread quit");
    }

}
