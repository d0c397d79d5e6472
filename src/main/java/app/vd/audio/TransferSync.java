/*
 * Estimates transport timing from pairs of receive and send timestamps, held in one process-wide
 * instance created lazily through Holder. updateSync keeps the smallest offset seen as a clock
 * baseline and measures each packet's delay against it. It also measures the gap since the
 * previous receive. Each delay and gap goes into a 50-entry window that tracks its maximum and an
 * exponentially smoothed mean. The playback controls read these values through the getters and
 * isStable, and also read a transfer hint stored here. Updates run under lock, while the volatile
 * fields let the getters read without it.
 */
package app.vd.audio;

import androidx.annotation.NonNull;

import com.oplus.vd.log.Logger;

import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingDeque;

public class TransferSync {
    /**
     * Weight of the old smoothed value; the new sample's weight of 0.05f is written inline.
     */
    private static final float factor = 0.95f;
    /**
     * Subtracted from each raw receive-send difference before the minimum is tracked; Holder
     * passes 10.
     */
    private final long clockBias;
    /**
     * Starts at Long.MAX_VALUE so the first valid sample always sets it, and reset does not clear
     * it.
     */
    private long minOffset = Long.MAX_VALUE;
    private Object lock = new Object();

    // delay sample
    private LinkedBlockingDeque<Long> delayWindow = new LinkedBlockingDeque<>(50);
    private volatile long smoothedDelay = 0L;
    private volatile long maxDelay = 0L;

    // interval sample
    private volatile long lastReceiveTime = 0L;
    private LinkedBlockingDeque<Long> intervalWindow = new LinkedBlockingDeque<>(50);
    private volatile long maxInterval = 0L;
    private volatile long smoothedInterval = 0L;


    private volatile int transferHint = 0;

    private TransferSync(long clockBias) {
        this.clockBias = clockBias;
        Logger.d("TransferSync", "create sync " + this.hashCode());
    }

    public static final TransferSync getInstance() {
        return Holder.instance;
    }

    /**
     * Example: isStable(32) needs a window maximum of at least 32 and over 25 gaps, which takes at
     * least 27 updates after a reset, because the first update records no gap.
     */
    public boolean isStable(long num) {
        synchronized (lock) {
            return maxInterval >= num && intervalWindow.size() > 25;
        }
    }

    public long getSmoothedDelay() {
        return smoothedDelay;
    }

    public long getSmoothedInterval() {
        return smoothedInterval;
    }


    private long computeDelay(long receiveTime, long presentTime) {
        // Since minOffset is the smallest (receive - send) minus clockBias, the fastest packet
        // gets a delay of 10; raw differences of 100 then 130 give delays of 10 then 40.
        long delay = receiveTime - presentTime - minOffset;
        if (delay > 10000) {
            Logger.w("TransferSync", "delay is " + delay);
            // Called while lock is held; the synchronized block inside reset re-enters it, and the
            // caller gets -1 so no delay sample is added.
            reset();
            delay = -1;
        }
        return delay;
    }

    public long getMaxDelay() {
        return maxDelay;
    }

    public long getMaxInterval() {
        return maxInterval;
    }

    public long getLastReceiveTime() {
        return lastReceiveTime;
    }

    public int getTransferHint() {
        return transferHint;
    }

    /**
     * update network delay
     *
     * @param receive receive timestamp
     * @param send    send timestamp
     */
    public long updateSync(long receive, long send) {
        // A zero timestamp leaves all state unchanged.
        if (receive == 0 || send == 0) {
            Logger.w("TransferSync", "invalid ts " + receive + "/" + send);
            return -1;
        }
        long delay;
        synchronized (lock) {
            long time = receive - send;
            long offset = time - clockBias;
            // The minimum is updated first, so this packet's delay is already measured against the
            // new baseline.
            if (offset < minOffset) {
                minOffset = offset;
                Logger.d("TransferSync", String.format("clock update (receive(%d) - send(%d))= %d ms, %s", receive, send,
                    minOffset, this));
            }

            delay = computeDelay(receive, send);
            if (delay > 0) {
                addDelaySample(delay);
            }
            // A lastReceiveTime of zero marks the first sample after construction or reset, which
            // has no gap to measure.
            if (lastReceiveTime != 0) {
                long interval = receive - lastReceiveTime;
                addIntervalSample(interval);
            }
            lastReceiveTime = receive;
        }
        return delay;
    }

    public void reset() {
        Logger.d("TransferSync", "reset sync info");
        synchronized (lock) {
            smoothedDelay = 0L;
            maxDelay = 0L;

            // minOffset is kept, so the clock baseline carries across a reset.
            smoothedInterval = maxInterval = 0L;
            lastReceiveTime = 0L;
            delayWindow.clear();
            intervalWindow.clear();
        }
    }

    public void setTransferHint(int hint) {
        if (this.transferHint != hint) {
            Logger.d("TransferSync", String.format(Locale.ROOT, "set transfer hint from %d to %d",
                this.transferHint, hint));
            this.transferHint = hint;
        }
    }

    private void addDelaySample(long delay) {
        long max = delay;
        // When the window is full, the oldest entry is removed. If it held the maximum, the rest
        // are rescanned. Example: max 80 is evicted, 60 remains the largest and the new value is
        // 30; maxDelay is set to 30, the scan finds 60, and the block below raises it to 60.
        if (delayWindow.remainingCapacity() == 0) {
            long current = delayWindow.removeFirst();
            if (maxDelay == current) {
                maxDelay = delay;
                Iterator<Long> iterator = delayWindow.iterator();
                do {
                    if (iterator.hasNext()) {
                        long t = iterator.next();
                        if (max < t) {
                            max = t;
                        }
                    } else {
                        break;
                    }
                } while (true);
            }
        }
        if (maxDelay < max) {
            maxDelay = max;
            Logger.v("TransferSync", "update max delay " + maxDelay);
        }
        delayWindow.addLast(delay);
        if (smoothedDelay == 0) {
            smoothedDelay = delay;
        } else {
            // The +0.5 rounds to nearest; for example, a smoothed value of 100 and a new delay of
            // 200 give 95 + 10 + 0.5 = 105.5, which truncates to 105.
            smoothedDelay = (long) (factor * smoothedDelay + 0.05f * delay + 0.5);
        }
    }

    /**
     * Same window and smoothing scheme as addDelaySample, applied to the gaps between receives.
     */
    private long addIntervalSample(long interval) {
        long max = interval;
        if (intervalWindow.remainingCapacity() == 0) {
            long current = intervalWindow.removeFirst();
            if (maxInterval == current) {
                maxInterval = interval;
                Iterator<Long> iterator = intervalWindow.iterator();
                do {
                    if (iterator.hasNext()) {
                        long t = iterator.next();
                        if (max < t) {
                            max = t;
                        }
                    } else {
                        break;
                    }
                } while (true);
            }
        }
        if (maxInterval < max) {
            maxInterval = max;
            Logger.v("TransferSync", "update max interval " + maxInterval);
        }
        intervalWindow.addLast(interval);
        if (smoothedInterval == 0) {
            smoothedInterval = interval;
        } else {
            smoothedInterval = (long) (factor * smoothedInterval + 0.05f * interval + 0.5);
        }

        return smoothedInterval;
    }

    @NonNull
    @Override
    public String toString() {
        return String.format("delay %d/%d, inter %d/%d", smoothedDelay, maxDelay, smoothedInterval,
            maxInterval);
    }

    private static class Holder {
        /**
         * Built on first use of getInstance with a clock bias of 10.
         */
        final static TransferSync instance = new TransferSync(10);
    }
}
