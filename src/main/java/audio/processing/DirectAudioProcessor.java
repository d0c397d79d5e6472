/*
 * Processor that pushes input straight into mixer buffers, with no smoothing stage. writeData
 * drains the shared ByteBuffer either through the 10 ms resample buffer and distributeResampled,
 * or directly through distributeTargetData. Any submitted buffer resets the blank-insert timer.
 * forcePlay pads partial chunks with zeros so that everything read gets submitted.
 */
package audio.processing;

import com.oplus.odmf.AudioTranslationHelper;
import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.log.Logger;

public class DirectAudioProcessor extends AudioProcessor {

    public DirectAudioProcessor(String id, int apsr, int apc, int rsr, int rc, int targetSize, int smoothMs, BufferSink sink) {
        super(id, apsr, apc, rsr, rc, targetSize, smoothMs, sink, false);
    }

    @Override
    public void release() {
        super.release();
        // AudioTranslationHelper was initialised only when resampling, because this class passes
        // processSmooth false.
        if (this.resampler != null) {
            AudioTranslationHelper.dispose();
        }
    }

    @Override
    public synchronized void writeData(int len, boolean forcePlay) {
        int inserted;
        if (this.resampler != null) {
            inserted = resampleInput(len, forcePlay);
        } else {
            inserted = distributeTargetData(len, forcePlay);
        }
        if (inserted > 0) {
            // 只要写入了一次数据就刷新空数据的计时点
            this.lastInsertTime = System.nanoTime();
            requestInsert();
        }
    }

    /**
     * Example: with a 1920-byte resample buffer, nothing staged and len 5000, two full chunks are
     * resampled and 1160 bytes stay staged; with forcePlay those are padded with 760 zeros and
     * resampled too.
     */
    public final int resampleInput(int len, boolean forcePlay) {
        Logger.t(TAG, "resampleOriData total " + len + ", forcePlay " + forcePlay + ", mStagedLen2Resample " + this.stagedResampleLen);
        int remain = len, inserted = 0;
        while (remain > 0) {
            // Reads no more than the space left in the 10 ms buffer, so each resample call gets
            // exactly one full chunk.
            int need = Math.min(remain, this.resampleBuffer.length - this.stagedResampleLen);
            if (!readData(this.resampleBuffer, this.stagedResampleLen, need)) {
                Logger.e(TAG, "resampleOriData failed.");
                return inserted;
            }
            remain -= need;
            this.stagedResampleLen += need;
            if (this.stagedResampleLen == resampleBuffer.length) {
                byte[] inputs = resampler.resample(this.resampleBuffer, resampleBuffer.length);
                // Only the chunk that ends the input may flush the mixer's partial buffer; earlier
                // chunks keep accumulating.
                inserted += distributeResampled(inputs, remain == 0 && forcePlay);
                this.stagedResampleLen = 0;
            }
        }
        // Without forcePlay, the partial chunk stays staged for the next call.
        if (forcePlay && this.stagedResampleLen > 0) {
            Logger.t(TAG, "force resample " + this.stagedResampleLen);
            for (int i = this.stagedResampleLen; i < resampleBuffer.length; i++) {
                resampleBuffer[i] = (byte) 0;
            }
            byte[] inputs = resampler.resample(this.resampleBuffer, resampleBuffer.length);
            inserted += distributeResampled(inputs, true);
            this.stagedResampleLen = 0;
        }
        return inserted;
    }

    /**
     * Returns how many targetSize buffers were submitted; leftover bytes stay staged in stagedInfo
     * for later calls. The inner synchronized block re-enters the monitor already held by
     * writeData.
     */
    public final int distributeResampled(byte[] data, boolean forcePlay) {
        Logger.t(TAG, () -> "distributeResampledData to mixer " + data.length + ", forcePlay " + forcePlay + ", mStagedLen2Mix " + this.stagedLen2Mix);
        int inserted = 0;
        AudioBufferInfo buffer = getStagedInfo();
        synchronized (this) {
            for (int pos = 0; pos < data.length; ) {
                int add = Math.min(data.length - pos, targetSize - this.stagedLen2Mix);
                System.arraycopy(data, pos, buffer.mData, this.stagedLen2Mix, add);
                pos += add;
                this.stagedLen2Mix += add;
                if (this.stagedLen2Mix == targetSize) {
                    submitBuffer(buffer);
                    inserted++;
                    // 避免后面创建多余的info
                    if (pos < data.length) {
                        buffer = getStagedInfo();
                    }
                }
            }
            // Pads the tail with silence so the partial buffer can be submitted at full
            // targetSize.
            if (forcePlay && this.stagedLen2Mix > 0 && buffer != null) {
                Logger.t(TAG, "force play " + this.stagedLen2Mix);
                for (int i = this.stagedLen2Mix; i < targetSize; i++) {
                    buffer.mData[i] = (byte) 0;
                }
                submitBuffer(buffer);
                inserted++;
            }
        }
        return inserted;
    }


    /**
     * Same staging as distributeResampled, but reads from the ByteBuffer directly into the staged
     * buffer, with no intermediate array.
     */
    public final int distributeTargetData(int len, boolean forcePlay) {
        Logger.t(TAG, () -> "distributeTargetData to mixer " + len + ", forcePlay " + forcePlay + ", mStagedLen2Mix " + this.stagedLen2Mix);
        int inserted = 0;
        AudioBufferInfo buffer = getStagedInfo();
        synchronized (this) {
            for (int rest = len; rest > 0; ) {
                int need = Math.min(rest, targetSize - this.stagedLen2Mix);
                if (readData(buffer.mData, this.stagedLen2Mix, need)) {
                    rest -= need;
                    this.stagedLen2Mix += need;
                    if (this.stagedLen2Mix == targetSize) {
                        submitBuffer(buffer);
                        inserted++;
                        if (rest > 0) {
                            // 避免后面创建多余的info
                            buffer = getStagedInfo();
                        }
                    }
                } else {
                    // On a read failure the partial buffer stays staged and the count so far is
                    // still returned.
                    return inserted;
                }
            }

            if (forcePlay && this.stagedLen2Mix > 0 && buffer != null) {
                Logger.t(TAG, "force play " + this.stagedLen2Mix);
                for (int i = this.stagedLen2Mix; i < targetSize; i++) {
                    buffer.mData[i] = (byte) 0;
                }
                submitBuffer(buffer);
                inserted++;
            }
        }
        return inserted;
    }
}
