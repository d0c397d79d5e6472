/*
 * Encodes local audio and sends the encoded packets to the remote hub. attachAdapter ensures a
 * buffer queue and starts an encoder LoopThread running encodeLoop, then attaches the base.
 * encodeLoop creates the encoder lazily under encoderLock and waits on queueLock until audioWriter
 * exists, then feeds one queued buffer per pass. transfer waits on encoderLock for the encoder,
 * reads one encoded output and writes it with a millisecond timestamp. The static callActive is
 * shared by all instances, and each instance marks only the first packet it writes after a call
 * becomes active.
 */
package app.audio.transfer;

import android.os.Process;

import androidx.annotation.NonNull;

import app.audio.AudioCodec;
import app.audio.AudioCodecFactory;
import app.messages.TripleWithMessage;
import app.proto.CallStatus;
import app.vd.audio.AudioDataArgs;
import app.vd.audio.DirectAacDump;
import app.vd.audio.HelperException;
import app.config.AacDumpConfig;
import app.system.monitor.RuntimeWatchDog.BarkListener;
import util.TransferStatistics;
import worker.LoopThread;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.AdapterMessage;
import com.oplus.vd.base.client.DeviceAdapter;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.audio.RemoteAudioHub;
import com.oplus.vdc.audio.adapter.BaseAudioAdapter;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class RacExportTransfer extends RemoteAudioExportTransfer {
    private static final String TAG = "RACExportTransfer";

    /**
     * Static, so setCallActive affects every instance, and detach on any instance clears it for
     * all.
     */
    public static final AtomicBoolean callActive = new AtomicBoolean(false);
    public final boolean debugLog;
    public AudioCodec encoder;
    public final Object encoderLock;
    public final Object queueLock;
    public LoopThread encoderThread;
    public boolean encoderStarted;
    public final BarkListener dogBarkTask;
    public boolean callActiveNotified;

    public RacExportTransfer(RemoteAudioHub hub, VirtualDeviceInfo device) {
        super(hub, device);
        // When verbose or transfer logging is on, a TransferStatistics timer is created for the
        // device.
        debugLog = (Logger.isLogVerbose() || Logger.isTransferLog());
        encoder = null;
        encoderLock = new Object();
        queueLock = new Object();
        encoderThread = null;
        encoderStarted = false;
        dogBarkTask = () -> checkWatchdog();
        callActiveNotified = false;
        if (debugLog) {
            transferTimer = new TransferStatistics(device.getName());
        }
        Logger.v(TAG, "create codec for " + device.getName());
    }

    public static void setCallActive(boolean active) {
        callActive.set(active);
        Logger.i(TAG, "set call active " + active);
    }

    /**
     * Stores the result straight into encoder. The only caller, encodeLoop, already holds
     * encoderLock, so waiters in transfer see the assignment.
     */
    public final boolean createEncoder(TripleWithMessage audioConfig, int coderType) {
        encoder = Logger.logRunTime(TAG, "create encoder ", () -> openEncoder(coderType, audioConfig));
        return (encoder != null);
    }

    public final Boolean encodeLoop(TripleWithMessage audioConfig) throws Exception {
        synchronized (encoderLock) {
            // After the first success the encoder is non-null, so this loop creates at most one
            // encoder. notifyAll wakes transfer waiting for it. A failed creation returns false
            // from this pass.
            while (encoder == null && encoderThread.isRunning()) {
                boolean ok = createEncoder(audioConfig, info.getCodecType());
                if (!ok) {
                    Logger.e(TAG, "create aac encode failed");
                    return false;
                }

                Logger.v(TAG, "create codec done " + bufferQueue.size());
                encoderLock.notifyAll();
            }
        }

        synchronized (queueLock) {
            // The one-second timeout makes the thread recheck isRunning, so abandon can stop the
            // wait. attachAdapter also notifies queueLock after the base attach to wake it early.
            while (audioWriter == null && encoderThread.isRunning()) {
                try {
                    queueLock.wait(1000L);
                } catch (InterruptedException e) {
                }
            }
        }

        bufferQueue.drainAndRecycle();
        AudioBufferInfo buffer = bufferQueue.poll();
        // Only a buffer with data is handed to the encoder. The polled buffer is recycled in both
        // branches, and true is returned only when something was encoded.
        if (buffer != null && buffer.mValidLen > 0) {
            encoder.queueInput(buffer);
            buffer.recycle();
            return true;
        }
        if (buffer != null) {
            buffer.recycle();
        }
        return false;
    }

    public final AudioCodec openEncoder(int aacProfile, TripleWithMessage audioConfig) {
        // The channel count is the number of set bits in the channel mask; for example, a mask
        // with two bits set gives 2 channels. The coder is returned only when start succeeds and
        // it reports running, otherwise null.
        AudioCodec coder = AudioCodecFactory.createAudioCodec(info.getName(), aacProfile, audioConfig.getSampleRate(), Integer.bitCount(audioConfig.getChannelMask()), 32000, true, 0);
        if (coder != null && coder.start() && coder.isRunning()) {
            return coder;
        }
        return null;
    }

    /// DeviceAdapter
    @Override
    public boolean attachAdapter(@NonNull DeviceAdapter ada) {
        Logger.d(TAG, "bind " + info.getName());
        // The queue is created under the base lock only if absent, so encodeLoop has a queue to
        // read from as soon as the thread starts.
        lock.lock();
        try {
            if (bufferQueue == null) {
                bufferQueue = createBufferQueue();
            }
        } finally {
            lock.unlock();
        }

        TripleWithMessage audioConfig = buildRequest((BaseAudioAdapter) ada);

        // A running encoder thread is reused, so audioConfig captured by an earlier attach stays
        // in use. If the base attach fails, the new thread is abandoned.
        if (encoderThread == null || !encoderThread.isRunning()) {
            encoderThread = new LoopThread("encoder_t@" + info.getName(), dogBarkTask, () -> {
                return encodeLoop(audioConfig);
            }, Process.THREAD_PRIORITY_AUDIO);
            encoderThread.start();
        }

        boolean ret = super.attachAdapter(ada);
        if (!ret) {
            Logger.e(TAG, "bind transfer failed");
            encoderThread.abandon();
        }

        synchronized (queueLock) {
            queueLock.notifyAll();
        }
        return ret;
    }

    @Override
    public boolean detach() {
        Logger.d(TAG, "unbind " + info.getName());
        // The thread is abandoned before the encoder is stopped, and the encoder is stopped under
        // encoderLock, so transfer does not pick up a half-torn-down encoder. The call flags are
        // reset so the next session can notify again.
        if (encoderThread != null) {
            encoderThread.abandon();
        }
        synchronized (encoderLock) {
            if (encoder != null) {
                encoder.stop();
                encoder = null;
            }
        }
        callActive.set(false);
        callActiveNotified = false;
        return super.detach();
    }

    @Override
    public boolean transfer() {
        // Waits one second at a time until the encoder exists or the thread stops. false is
        // returned only once the thread is no longer running.
        synchronized (encoderLock) {
            while (encoder == null && encoderThread.isRunning()) {
                Logger.w(TAG, "wait for aac encoder");
                try {
                    encoderLock.wait(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger.e(TAG, "wait for aac encode failed.");
                }
            }
        }
        if (!encoderThread.isRunning()) {
            return false;
        }
        AudioBufferInfo out = encoder.readOutput(0);
        // No output or no writer returns true without writing. A failed write returns false.
        if (out != null && out.mValidLen > 0 && audioWriter != null) {
            long pts = System.nanoTime() / 1000000L;
            long args = pts;
            // Only the first packet after a call becomes active carries the flag. The flag bit is
            // 1 shifted by the CALL_ACTIVE ordinal and is packed together with the millisecond
            // pts. Later packets carry the plain pts until detach resets callActiveNotified.
            if (!callActiveNotified && callActive.get()) {
                callActiveNotified = true;
                int flag = 1 << CallStatus.CALL_ACTIVE.ordinal();
                args = AudioDataArgs.pack(pts, flag);
                Logger.d(TAG, "notify call active " + args + "/" + pts + ", flag " + flag);
            }

            boolean ret = false;
            try {
                audioWriter.write(out, args);
                if (Logger.isLogVerbose()) {
                    // mArgs holds nanoseconds and is converted to milliseconds, so the logged
                    // delay is the pts at send minus the buffer's own timestamp.
                    long dts = out.mArgs / 1000000L;
                    long duration = System.nanoTime() / 1000000L - pts;
                    Logger.d(TAG, String.format(Locale.US, "transfer size %d, delay %d, sc %d ms, dts=%d, pts=%d", out.mValidLen, pts - dts, duration, dts, pts));
                }
                ret = true;
            } catch (HelperException e) {
                Logger.e(TAG, "doTransfer device Exception " + e.getMessage());
                // Device errors are reported to the adapter as message 2. Other exceptions are
                // only logged; both end in false, and the output is recycled in every case.
                postMessage(new AdapterMessage(2));
            } catch (Exception e) {
                Logger.e(TAG, "doTransfer Exception " + e.getMessage());
            } finally {
                out.recycle();
            }
            return ret;
        }
        return true;
    }

    public final void checkWatchdog() {
        Logger.e(TAG, "aac export dog bark " + this.info.getName());
    }

    @Override
    public void dumpAac(String audioName, int sampleRate, int channelCount) {
        // The dump is attached to audioWriter only when AAC dumping is enabled for mode 2.
        if (AacDumpConfig.isEnabled(2)) {
            audioWriter.setDump(DirectAacDump.create(audioName, sampleRate, channelCount));
            Logger.v(TAG, "create aac dump done");
        }
    }
}
