/*
 * Buffering policy for the speaker path, built on the monitor's PlaybackControl. In the start-up
 * phase, canFlush derives prepareSize from the transfer hint and queue capacity and waits for two
 * frames more than that. During the first 0.7 s it also drops head frames older than deadline.
 * After start-up, each call retunes prepareSize from TransferSync statistics in onBufferEvent,
 * using the same hint rules in computeTarget. computeGain scales the factor in proportion to how
 * far the fill sits below lowThreshold or above prepareSize + 1.
 */
package audio.speaker;

import android.media.AudioFormat;
import android.os.SystemClock;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.log.Logger;

import app.vd.audio.TransferSync;
import audio.config.AudioConfig;

public class PlaybackControl extends app.system.monitor.PlaybackControl {
    private long firstFrameTime = 0L;
    private boolean prepared = true;

    private long lastAdjustTime = 0L;
    private int lowThreshold;
    private int highThreshold;
    private TransferSync syncState = TransferSync.getInstance();
    /**
     * Queue capacity recorded during start-up; it is the upper reference for the steepest factor
     * in computeGain.
     */
    private int lastQueueSize = 0;
    private long lastChangeTime = 0L;

    public PlaybackControl(AudioFormat format) {
        super(format);
        prepareSize = 2;
        int configured = AudioConfig.prepareSize;
        if (configured > 0) {
            prepareSize = configured;
        }
        updateThresholds();
    }

    @Override
    public float computeGain(int bufferSize, float factor, long currentNano) {
        // audio thread should adjust volume at the following conditions
        if (currentNano == 0 || currentNano - lastAdjustTime > 30000000) {
            if (bufferSize <= lowThreshold) {
                if (factor > 1) {
                    // gently change values. (correct)
                    factor = 1.f;
                } else {
                    if (lowThreshold <= 0) {
                        factor = 1 - 0.05f;
                    } else {
                        // Example: lowThreshold 3 and bufferSize 1 give 1 - 2 × 0.05 / 3 ≈ 0.967;
                        // bufferSize 0 gives 0.95.
                        factor = 1 - (lowThreshold - bufferSize) * (1 - 0.95f) / lowThreshold;
                    }
                }
            } else if (bufferSize > prepareSize + 1) {
                if (bufferSize <= highThreshold) {
                    if (factor <= 1 - 0.05f) {
                        factor = 1.0f;
                    } else {
                        // Example: prepareSize 10 and highThreshold 15 with bufferSize 12 give 1 +
                        // 2 × 0.1 / 5 = 1.04.
                        factor = 1 + (bufferSize - prepareSize) * (1.1f - 1) / (highThreshold - prepareSize);
                    }
                } else {
                    if (factor <= 1 - 0.05f) {
                        factor = 1.0f;
                    } else {
                        if (lastQueueSize > 0 && lastQueueSize > highThreshold) {
                            // Example: highThreshold 6, lastQueueSize 16 and bufferSize 11 give
                            // 1.1 + 5 × 0.05 / 10 = 1.125, which reaches 1.15 when the queue is at
                            // capacity.
                            factor = 1 + 0.1f + (bufferSize - highThreshold) * 0.05f / (lastQueueSize - highThreshold);
                        } else {
                            factor = 1 + 0.1f;
                        }
                    }
                }
            } else {
                // Fill between lowThreshold and prepareSize + 1 leaves the factor at 1.
                factor = 1.0f;
            }
            lastAdjustTime = currentNano;
        }
        return factor;
    }

    @Override
    public int getPrepareSize() {
        return prepareSize;
    }

    @Override
    public void setPrepareSize(int prepareSize) {
        this.prepareSize = prepareSize;
        updateThresholds();
    }

    @Override
    public void onBufferEvent(int queueSize) {
        if (!syncState.isStable(32)) {
            Logger.v("wait for traffic ready");
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // Unlike the call-path control, every stable pass restarts the 16 ms gap, whether or not
        // the size changes.
        if (lastChangeTime > 0 && now - lastChangeTime < 16) {
            return;
        }
        lastChangeTime = now;
        long maxInterval = syncState.getMaxInterval();
        long smoothedInterval = syncState.getSmoothedInterval();
        long maxDelay = syncState.getMaxDelay();
        long smoothedDelay = syncState.getSmoothedDelay();

        // Same ratio formula as the call path; for example, 40/20 × 0.4 + 50/25 × 0.8 + 0.5 = 2.9,
        // which truncates to 2.
        int target = (int) (maxInterval * 0.4 / smoothedInterval + maxDelay * 0.8 / smoothedDelay + 0.5);
        target = computeTarget(queueSize, target);
        if (prepareSize != target) {
            int diff = Math.abs(target - prepareSize);
            // A drop of more than 4 goes only halfway: prepareSize 12 and target 4 give diff 8, so
            // the new target is 8.
            if (diff > 4 && target < prepareSize) {
                target += diff / 2;
                Logger.v("PlaybackControl", "traffic change buf smooth from " + prepareSize + ", to " + target +",diff "+diff+", " + syncState);
            } else {
                Logger.v("PlaybackControl", "traffic change buf from " + prepareSize + ", to " + target + ", " + syncState);
            }
            setPrepareSize(target);
        }
    }

    /**
     * Hint bits with values 2 and 1 each add 2 before the cap at queueSize; the bit with value 4
     * subtracts 2 after it, and the result is floored at 0. Example: hint 3, target 2 and
     * queueSize 10 give 6; hint 4 and target 1 give 0.
     */
    private int computeTarget(int queueSize, int target) {
        int hint = syncState.getTransferHint();
        if ((hint & 2) != 0) {
            target = target + 2;
        }
        if ((hint & 1) != 0) {
            target = target + 2;
        }
        target = Math.min(queueSize, target);
        if ((hint & 4) != 0) {
            target = target - 2;
        }
        return Math.max(0, target);
    }

    private void updateThresholds() {
        // if prepared, the highThreshold should be > 2
        lowThreshold = prepareSize - 1;
        highThreshold = Math.round(prepareSize * 1.5f);
        if (highThreshold <= prepareSize + 1) {
            highThreshold = prepareSize + 2;
        }
        // deadline in nanoseconds: 50 ms for each prepared frame plus two
        deadline = (prepareSize + 2) * 50000000L;
        Logger.d("PlaybackControl", "update prepare size " + prepareSize + ", max " + highThreshold);
    }

    @Override
    public boolean canFlush(BufferQueue bq) {
        if (prepared) {
            // The start-up target always begins from 2, is adjusted by the hint, and is capped at
            // capacity.
            int prepare_size = computeTarget(bq.getCapacity(), 2);
            if (prepare_size != prepareSize) {
                setPrepareSize(prepare_size);
            }
            // Playback waits for two frames beyond prepareSize before it starts.
            int size = prepare_size + 2;
            lastQueueSize = bq.getCapacity();
            if (bq.size() < size) {
                // Waits once and then rechecks; if the queue is still short, returning false lets
                // the caller retry.
                bq.awaitSignal();
            }
            if (bq.size() < size) {
                Logger.w("PlaybackControl", "wait for bq size " + bq.size() + ", expect " + size);
                return false;
            }
            AudioBufferInfo bufferInfo = bq.peek();
            if (bufferInfo == null) {
                Logger.w("PlaybackControl", "ignore empty data");
                return false;
            }
            long current = System.nanoTime();
            if (firstFrameTime == 0) {
                firstFrameTime = current;
            }
            /*
             * if we are disturbed, only ignore the data and continue waiting to receive the
             * message
             * time for which is less than 0.7 seconds
             */
            if (current - firstFrameTime < 700000000) {
                long delay = current - bufferInfo.mArgs;
                // A stale head frame is removed and recycled, and start-up continues on the next
                // call.
                if (delay > deadline) {
                    BufferQueue.Buffer2 msg = bq.poll();
                    if (msg != null) {
                        msg.recycle();
                        Logger.w("PlaybackControl", "ignore frames " + bufferInfo.mArgs + ", delay " + delay / 1000000);
                    }
                    return false;
                }
            } else {
                Logger.w("PlaybackControl", "reduce latency timeout");
            }
            // dispose last delay frames
            prepared = false;
            Logger.d("PlaybackControl", "prepare done " + bq.size());
        } else {
            // Passes the full capacity as the cap, whereas the call path passes two less.
            onBufferEvent(bq.getCapacity());
        }
        return true;
    }

}
