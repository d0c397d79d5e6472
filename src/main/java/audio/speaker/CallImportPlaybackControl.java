/*
 * Buffering policy for the call path, built on the monitor's PlaybackControl. canFlush first holds
 * playback until prepareSize frames are queued. During the first 0.7 s it drops head frames older
 * than deadline, then ends the start-up phase. After that, every call retunes prepareSize from
 * TransferSync statistics through onBufferEvent. computeGain maps the current buffer fill to a
 * factor relative to lowThreshold and highThreshold. updateThresholds recomputes those thresholds
 * and deadline each time prepareSize changes.
 */
package audio.speaker;

import android.media.AudioFormat;
import android.os.SystemClock;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.log.Logger;

import app.system.monitor.PlaybackControl;
import app.vd.audio.TransferSync;
import audio.config.AudioConfig;

public class CallImportPlaybackControl extends PlaybackControl {
    /**
     * nanoTime of the first start-up pass that finds a non-null head frame; it starts the 0.7 s
     * window.
     */
    private long firstFrameTime = 0L;

    private long lastAdjustTime = 0L;
    /**
     * True while the start-up wait is still running; canFlush clears it once and then switches to
     * retuning.
     */
    private boolean prepared = true;
    private int lowThreshold;
    private int highThreshold;
    private TransferSync syncState = TransferSync.getInstance();
    private long lastChangeTime = 0L;
    private int sampleRate;

    public CallImportPlaybackControl(AudioFormat format) {
        super(format);
        sampleRate = format.getSampleRate();
        // Defaults to 1 unless AudioConfig supplies a positive size.
        prepareSize = 1;
        int configured = AudioConfig.prepareSize;
        if (configured > 0) {
            prepareSize = configured;
        }
        updateThresholds();
    }

    @Override
    public void onBufferEvent(int queueSize) {
        // No retuning until TransferSync has more than 25 gaps and a maximum gap of at least 32.
        if (!syncState.isStable(32)) {
            return;
        }
        long maxInterval = syncState.getMaxInterval();
        long smoothedInterval = syncState.getSmoothedInterval();
        long maxDelay = syncState.getMaxDelay();
        long smoothedDelay = syncState.getSmoothedDelay();
        boolean fast = syncState.getTransferHint() == 2;
        // Example: maxInterval 40 / smoothedInterval 20 gives 0.8, maxDelay 50 / smoothedDelay 25
        // gives 1.6, and with 0.5 added the sum 2.9 truncates to 2.
        int target = (int) (maxInterval * 0.4 / smoothedInterval + maxDelay * 0.8 / smoothedDelay + 0.5);
        target = Math.min(queueSize, target);
        // we should reduce the latency every time
        if (!fast) {
            // Unless the hint equals 2, the target is lowered by 2, floored at 0.
            target = Math.max(0, target - 2);
        }

        if (target < 0) {
            return;
        }

        if (prepareSize != target) {
            long now = SystemClock.elapsedRealtime();
            // At most one change per 30 ms of elapsedRealtime; lastChangeTime moves only when a
            // change is applied.
            if (now - lastChangeTime < 30) {
                Logger.v("CallImportPlaybackControl",
                    "traffic change buf ignore, from " + prepareSize + ", to " + target);
                return;
            }
            lastChangeTime = now;
            int diff = Math.abs(target - prepareSize);
            // A drop of more than 2 goes only halfway: prepareSize 10 and target 4 give diff 6, so
            // the new target is 7. Increases are applied in full.
            if (diff > 2 && target < prepareSize) {
                target += diff / 2;
                Logger.v("CallImportPlaybackControl",
                    "traffic change buf smooth from " + prepareSize + ", to " + target + ",diff " + diff + ", " + syncState);
            } else {
                Logger.v("CallImportPlaybackControl",
                    "traffic change buf from " + prepareSize + ", to " + target + ", " + syncState);
            }
            // Also refreshes the thresholds and deadline through the override below.
            setPrepareSize(target);
        }
    }

    @Override
    public boolean canFlush(BufferQueue bq) {
        if (prepared) {
            // Snapshot, so both size checks compare against the same value.
            int prepare_size = this.prepareSize;
            if (bq.size() < prepare_size) {
                // Waits once and then rechecks; if the queue is still short, returning false lets
                // the caller try again later.
                bq.awaitSignal();
            }
            if (bq.size() < prepare_size) {
                Logger.w("CallImportPlaybackControl", "wait for bq size " + bq.size() + ", expect " + prepare_size);
                return false;
            }

            AudioBufferInfo bufferInfo = bq.peek();
            if (bufferInfo == null) {
                Logger.w("CallImportPlaybackControl", "ignore empty data");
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
                // mArgs is compared against System.nanoTime, so it is taken as a frame timestamp
                // on that clock.
                long delay = current - bufferInfo.mArgs;
                // A stale head frame is removed and recycled; start-up stays active, so the next
                // call checks the new head.
                if (delay > deadline) {
                    BufferQueue.Buffer2 msg = bq.poll();
                    if (msg != null) {
                        msg.recycle();
                        Logger.w("CallImportPlaybackControl",
                            "ignore frames " + bufferInfo.mArgs + ", delay " + delay / 1000000);
                    }
                    return false;
                }
            } else {
                Logger.w("CallImportPlaybackControl", "reduce latency timeout");
            }
            // dispose last delay frames
            prepared = false;
            Logger.d("CallImportPlaybackControl", "prepare done " + bq.size());
        } else {
            // Capping at two below capacity keeps the target under the queue's size.
            onBufferEvent(bq.getCapacity() - 2);
        }
        return true;
    }

    @Override
    public float computeGain(int bufferSize, float factor, long currentNano) {
        // audio thread should adjust volume at the following conditions
        if (currentNano == 0 || currentNano - lastAdjustTime > 20000000) {
            int pS = prepareSize;
            // When the fill is low, a factor above 1 first steps to 1 and only on a later pass
            // drops to 0.95.
            if (pS > 0 && bufferSize <= lowThreshold) {
                if (factor > 1) {
                    // gently change values. (correct)
                    factor = 1.f;
                } else {
                    factor = 1 - 0.05f;
                }
            } else if (bufferSize > pS) {
                if (bufferSize <= highThreshold) {
                    if (factor <= 1 - 0.05f) {
                        factor = 1.0f;
                    } else {
                        // Example: pS 4 and bufferSize 5 give 1.05; bufferSize 6 gives 1.1, which
                        // is the cap.
                        factor = Math.min(1.1f, 1 + (bufferSize - pS) * 0.05f);
                    }
                } else {
                    if (factor <= 1 - 0.05f) {
                        factor = 1.0f;
                    } else {
                        // 1.15 once the fill exceeds highThreshold, unless the factor is currently
                        // at the slowed value or below.
                        factor = 1 + 0.1f + 0.05f;
                    }
                }
            } else {
                // Fill between lowThreshold and pS: a slowed factor stays at 0.95 while bufferSize
                // is at most pS - 1, and otherwise returns to 1.
                if (factor <= 1 - 0.05f) {
                    if (bufferSize <= pS - 1) {
                        factor = 1 - 0.05f;
                    } else {
                        factor = 1.0f;
                    }
                } else {
                    factor = 1.0f;
                }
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
        super.setPrepareSize(prepareSize);
        updateThresholds();
    }

    private void updateThresholds() {
        // Example: prepareSize 4 gives low 1, high 6 and deadline 200 ms; prepareSize 1 gives low
        // 0, high 2 raised to 3, and deadline 80 ms.
        lowThreshold = (int) (prepareSize * 0.4f);
        // if prepared, the highThreshold should be > 2
        highThreshold = Math.round(prepareSize * 1.5f);
        if (highThreshold <= prepareSize + 1) {
            highThreshold = prepareSize + 2;
        }
        // deadline in nanoseconds: 40 ms for each prepared frame plus one
        deadline = (prepareSize + 1) * 40000000L;
    }

}
