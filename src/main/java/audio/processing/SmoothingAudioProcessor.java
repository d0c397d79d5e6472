/*
 * Processor that passes input through an AudioAntiFluctuation smoother before resampling and
 * mixing. writeData gathers ByteBuffer bytes into packets of the length given to setBuffer and
 * pushes them to the smoother, retrying while it accepts nothing. The smoother returns data
 * through onAudioData, which resamples it or splits it into targetSize buffers for the sink.
 * TTS_START and TTS_END commands bracket each run of writes that ends with forcePlay. setBuffer
 * must come before writeData, because setBuffer allocates smoothBuffer.
 */
package audio.processing;

import com.oplus.odmf.AudioTranslationHelper;
import com.oplus.ortc.audio.AntiFluctuationListener;
import com.oplus.ortc.audio.AudioAntiFluctuation;
import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.log.Logger;

import java.nio.ByteBuffer;

public class SmoothingAudioProcessor extends AudioProcessor implements AntiFluctuationListener {

    public final AudioAntiFluctuation antiFluctuation;
    public byte[] smoothBuffer;
    /**
     * Starting at TTS_END makes the first writeData send TTS_START.
     */
    public AudioAntiFluctuation.CmdType cmdType = AudioAntiFluctuation.CmdType.TTS_END;
    public int stagedLen2Smooth = 0;
    /**
     * Serves as the retry sleep in pushToSmoother until setBuffer derives it from the packet
     * length.
     */
    public int packetMs = 40;

    /**
     * Volatile so that a pushToSmoother loop on the writing thread sees release and stops
     * retrying.
     */
    public volatile boolean stopped = false;

    public SmoothingAudioProcessor(String id, int apsr, int apc, int rsr, int rc, int targetSize, int smoothMs, BufferSink sink) {
        super(id, apsr, apc, rsr, rc, targetSize, smoothMs, sink, true);
        antiFluctuation = AudioTranslationHelper.createAudioAntiFluctuation(apsr, apc, this);
        antiFluctuation.setParameter(AudioAntiFluctuation.CmdType.NO_ACCELERATE);
        antiFluctuation.enableAudioLog(Logger.isLogVerbose());
        antiFluctuation.enableAudioDump(Logger.isLogVerbose());
    }

    @Override
    public void setBuffer(ByteBuffer data, int len) {
        super.setBuffer(data, len);
        // Packet duration in ms: 3840 bytes at 96000 bytes per second gives 40.
        this.packetMs = len * 1000 / super.bytesPerSecond;
        Logger.i(TAG, "prepare result: smooth " + this.packetMs + "ms");
        this.smoothBuffer = new byte[len];
        antiFluctuation.setPacketSize(this.packetMs);
    }

    @Override
    public void release() {
        super.release();
        antiFluctuation.stop();
        // Setting stopped lets a blocked pushToSmoother exit.
        stopped = true;
        // The base constructor always initialises AudioTranslationHelper here, because
        // processSmooth is true.
        AudioTranslationHelper.dispose();
    }

    @Override
    public void writeData(int len, boolean forcePlay) {
        Logger.t(TAG, "writeData " + len + ", force " + forcePlay + ", cmd " + cmdType.name() + ", mStagedLen2Smooth " + stagedLen2Smooth);
        // A new segment starts with the first write ever or the first write after a forcePlay.
        if (cmdType == AudioAntiFluctuation.CmdType.TTS_END) {
            cmdType = AudioAntiFluctuation.CmdType.TTS_START;
            antiFluctuation.setParameter(cmdType);
        }
        int remain = len;
        while (remain > 0) {
            int need = Math.min(remain, this.smoothBuffer.length - this.stagedLen2Smooth);
            if (!readData(this.smoothBuffer, this.stagedLen2Smooth, need)) {
                Logger.e(TAG, "push2Smoother failed.");
                return;
            }
            remain -= need;
            this.stagedLen2Smooth += need;
            if (this.stagedLen2Smooth == smoothBuffer.length) {
                pushToSmoother(this.smoothBuffer);
                this.stagedLen2Smooth = 0;
            }
        }
        if (forcePlay) {
            if (stagedLen2Smooth != 0) {
                // The copy keeps the exact partial length, so the smoother gets no padding, unlike
                // the resample and mixer paths, which pad with zeros.
                byte[] force = new byte[stagedLen2Smooth];
                System.arraycopy(this.smoothBuffer, 0, force, 0, stagedLen2Smooth);
                pushToSmoother(force);
                stagedLen2Smooth = 0;
            }
            // Ends the segment; the next writeData sends TTS_START again.
            cmdType = AudioAntiFluctuation.CmdType.TTS_END;
            antiFluctuation.setParameter(cmdType);
        }
    }

    /**
     * Works like DirectAudioProcessor.distributeResampled: fills staged targetSize buffers,
     * submits each full one and zero-pads the last one when forcePlay is set.
     */
    public final int distributeToMixer(byte[] data, boolean forcePlay) {
        Logger.t(TAG, () -> "distributeTargetData to mixer " + data.length + ", forcePlay " + forcePlay + ", mStagedLen2Mix " + this.stagedLen2Mix);
        int inserted = 0;
        AudioBufferInfo buffer = getStagedInfo();
        synchronized (this) {
            for (int pos = 0; pos < data.length; ) {
                int add = Math.min(data.length - pos, super.targetSize - super.stagedLen2Mix);
                System.arraycopy(data, pos, buffer.mData, super.stagedLen2Mix, add);
                pos += add;
                super.stagedLen2Mix += add;
                if (super.stagedLen2Mix == super.targetSize) {
                    submitBuffer(buffer);
                    inserted++;
                    // 避免后面创建多余的info
                    if (pos < data.length) {
                        buffer = getStagedInfo();
                    }
                }
            }
            if (forcePlay && super.stagedLen2Mix > 0 && buffer != null) {
                Logger.t(TAG, "force play " + super.stagedLen2Mix);
                for (int i = super.stagedLen2Mix; i<super.targetSize; i++) {
                    buffer.mData[i] = (byte) 0;
                }
                submitBuffer(buffer);
                inserted++;
            }
        }
        return inserted;
    }

    /**
     * Retries until the smoother accepts the packet, sleeping one packet duration between
     * attempts; an interrupt is only logged and the loop continues.
     */
    public final void pushToSmoother(byte[] inputs) {
        int pushed;
        do {
            pushed = antiFluctuation.pushAudioBuffer(inputs);
            if (pushed == 0 && !stopped) {
                try {
                    Thread.sleep(packetMs);
                } catch (InterruptedException e) {
                    Logger.w(TAG, "push2Smoother interrupted");
                }
            }
        } while (pushed == 0 && !stopped);
    }

    /**
     * Smoother callback, where endFlag acts as forcePlay so the end of a segment flushes partial
     * buffers; it always returns 0.
     */
    @Override
    public synchronized int onAudioData(byte[] data, boolean endFlag) {
        int inserted;
        if (super.resampler != null) {
            inserted = resampleInput(data, endFlag);
        } else {
            inserted = distributeToMixer(data, endFlag);
        }
        if (inserted > 0) {
            // 只要写入了一次数据就刷新空数据的计时点
            super.lastInsertTime = System.nanoTime();
            requestInsert();
        }
        return 0;
    }

    public final int resampleInput(byte[] data, boolean forcePlay) {
        Logger.t(TAG, () -> "resampleSmoothedData total " + data.length + ", forcePlay " + forcePlay
                + ", mStagedLen2Resample " + super.stagedResampleLen);
        // remain counts the bytes already consumed from data, not the bytes left.
        int remain = 0, inserted = 0;
        while (remain < data.length) {
            int need = Math.min(data.length - remain, super.resampleBuffer.length - super.stagedResampleLen);
            System.arraycopy(data, remain, super.resampleBuffer, super.stagedResampleLen, need);
            super.stagedResampleLen += need;
            remain += need;
            if (super.stagedResampleLen == super.resampleBuffer.length) {
                byte[] inputs = super.resampler.resample(super.resampleBuffer, resampleBuffer.length);
                // Only the chunk that consumes the last of data may flush the mixer's partial
                // buffer.
                inserted += distributeToMixer(inputs, remain == data.length && forcePlay);
                super.stagedResampleLen = 0;
            }
        }
        // Zero-pads the partial chunk so that a full resample buffer goes in.
        if (forcePlay && super.stagedResampleLen > 0) {
            Logger.t(TAG, "force resample " + super.stagedResampleLen);
            for (int i = super.stagedResampleLen; i<super.resampleBuffer.length; i++) {
                super.resampleBuffer[i] = (byte) 0;
            }
            byte[] inputs = super.resampler.resample(super.resampleBuffer, resampleBuffer.length);
            inserted += distributeToMixer(inputs, true);
            super.stagedResampleLen = 0;
        }
        return inserted;
    }


}
