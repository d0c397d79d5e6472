/*
 * Receives encoded audio from the remote hub, decodes it and puts the PCM into the local buffer
 * queue. A decoder LoopThread runs decodeLoop, which creates the decoder and its own decodeQueue
 * under decoderLock. It then waits for audioReader, reads one encoded chunk into decodeQueue and
 * feeds it to the decoder. transfer waits for the decoder, takes one decoded output, zeroes it
 * when muted and hands it to bufferQueue. Encoded data therefore never shares a queue with decoded
 * PCM.
 */
package app.audio.transfer;

import android.os.Process;

import androidx.annotation.NonNull;

import app.audio.AudioCodec;
import app.audio.AudioCodecFactory;
import app.messages.TripleWithMessage;
import app.vd.audio.DirectAacDump;
import app.config.AacDumpConfig;
import app.system.monitor.RuntimeWatchDog.BarkListener;
import util.TransferStatistics;
import worker.LoopThread;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.base.client.DeviceAdapter;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.audio.RemoteAudioHub;
import com.oplus.vdc.audio.adapter.BaseAudioAdapter;

import java.util.Arrays;

public class RacImportTransfer extends RemoteAudioImportTransfer {
    private static final String TAG = "RACImportTransfer";

    public AudioCodec decoder = null;
    public BufferQueue decodeQueue = null;
    public LoopThread decoderThread = null;
    public final Object decoderLock = new Object();
    public final Object queueLock = new Object();
    public final BarkListener dogBarkTask;

    public RacImportTransfer(RemoteAudioHub hub, VirtualDeviceInfo info) {
        super(hub, info);
        dogBarkTask = () -> checkWatchdog();
        if (this.verboseLog) {
            transferTimer = new TransferStatistics(info.getName());
        }
        Logger.v(TAG, "create codec for " + info.getName());
    }

    private Boolean decodeLoop(TripleWithMessage audioConfig) throws Exception {
        synchronized (decoderLock) {
            while (decoder == null && decoderThread.isRunning()) {
                boolean ok = createDecoder(audioConfig, info.getCodecType());
                if (!ok) {
                    Logger.e(TAG, "create codec failed");
                    return false;
                }

                Logger.v(TAG, "create codec done " + bufferQueue.size());
                // decodeQueue is created together with the decoder, and detach closes both under
                // decoderLock.
                decodeQueue = createBufferQueue();
                decoderLock.notifyAll();
            }
        }

        synchronized (queueLock) {
            // Like the encoder side, the timed wait rechecks isRunning. attachAdapter notifies
            // queueLock after the base attach.
            while (audioReader == null && decoderThread.isRunning()) {
                try {
                    queueLock.wait(1000L);
                } catch (InterruptedException e) {
                }
            }
        }
        // audioReader can still be null here when the thread was stopped during the wait.
        if (audioReader == null) {
            return false;
        }

        // A non-positive read ends this pass with false; nothing is handed to the decoder.
        int retLen = audioReader.read(decodeQueue, false);
        if (retLen <= 0) {
            Logger.e(TAG, "data from remote len= " + retLen);
            return false;
        }

        // One buffer is taken per pass and recycled once the decoder has queued it.
        AudioBufferInfo buffer = decodeQueue.poll();
        if (buffer != null && buffer.mValidLen > 0) {
            decoder.queueInput(buffer);
            buffer.recycle();
            return true;
        }
        return false;
    }

    private void checkWatchdog() {
        Logger.e(TAG, "aac import dog bark " + this.info.getName());
    }

    public final boolean createDecoder(TripleWithMessage audioConfig, int aacProfile) {
        decoder = Logger.logRunTime(TAG, "create decoder ", () -> this.openDecoder(aacProfile, audioConfig));
        return (decoder != null);
    }

    public final AudioCodec openDecoder(int aacProfile, TripleWithMessage audioConfig) {
        // Same factory call as the export side's encoder. The coder is returned only when it
        // starts and reports running, with the channel count taken from the bits set in the mask.
        AudioCodec coder = AudioCodecFactory.createAudioCodec(info.getName(), aacProfile, audioConfig.getSampleRate(), Integer.bitCount(audioConfig.getChannelMask()), 0, false, 0);
        if (coder != null && coder.start() && coder.isRunning()) {
            return coder;
        }
        return null;
    }

    @Override
    public boolean attachAdapter(@NonNull DeviceAdapter ada) {
        Logger.d(TAG, "bind " + info.getName());
        // The queue is created under the base lock only if absent. A running decoder thread is
        // reused along with its original audioConfig, and the thread is abandoned if the base
        // attach fails.
        lock.lock();
        try {
            if (bufferQueue == null) {
                bufferQueue = this.createBufferQueue();
            }
        } finally {
            lock.unlock();
        }

        TripleWithMessage audioConfig = this.buildRequest((BaseAudioAdapter) ada);

        if (decoderThread == null || !decoderThread.isRunning()) {
            decoderThread = new LoopThread("decoder_t@" + info.getName(), dogBarkTask, () -> {
                return decodeLoop(audioConfig);
            }, Process.THREAD_PRIORITY_AUDIO);
            decoderThread.start();
        }

        boolean ret = super.attachAdapter(ada);
        if (!ret) {
            Logger.e(TAG, "bind transfer failed");
            decoderThread.abandon();
        }
        synchronized (queueLock) {
            queueLock.notifyAll();
        }
        return ret;
    }

    @Override
    public boolean detach() {
        Logger.i(TAG, "unbind " + info.getName());
        // The thread is stopped first. The decoder and decodeQueue are then released together
        // under decoderLock, and the base detach runs last.
        if (decoderThread != null) {
            decoderThread.abandon();
        }
        synchronized (decoderLock) {
            if (decoder != null) {
                decoder.stop();
                decoder = null;
            }
            if (decodeQueue != null) {
                decodeQueue.close();
                decodeQueue = null;
            }
        }
        return super.detach();
    }

    @Override
    public boolean transfer() {
        // Waits one second at a time for the decoder. Unlike the export side, an empty output
        // returns false.
        synchronized (decoderLock) {
            while (decoder == null && decoderThread.isRunning()) {
                Logger.w(TAG, "wait for decoder");
                try {
                    decoderLock.wait(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger.e(TAG, "wait for aac encode failed.");
                }
            }
        }
        if (!decoderThread.isRunning()) {
            return false;
        }
        AudioBufferInfo out = decoder.readOutput(0);
        if (out == null || out.mValidLen == 0) {
            return false;
        }
        if (this.muted) {
            // Only the valid bytes are zeroed, so a muted stream still delivers buffers of the
            // same length.
            Arrays.fill(out.mData, 0, out.mValidLen, (byte) 0x0);
        }
        // Ownership of the decoded buffer passes to bufferQueue. A negative length skips queueing
        // but still returns true.
        if (out.mValidLen > 0) {
            bufferQueue.putOwned(out, false);
        }
        return true;
    }

    @Override
    public void dumpAac(String audioName, int sampleRate, int channelCount) {
        // The dump is attached to audioReader only when AAC dumping is enabled for mode 2.
        if (AacDumpConfig.isEnabled(2)) {
            audioReader.setDump(DirectAacDump.create(audioName, sampleRate, channelCount));
            Logger.v(TAG, "create aac dump done");
        }
    }
}
