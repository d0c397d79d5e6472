/*
 * Holds a five-slot ring of long samples for one named transfer and logs them oldest-first
 * starting at ringIndex. reset clears the samples and lastValue but leaves ringIndex and total
 * unchanged.
 */
package util;

import com.oplus.vd.log.Logger;

import java.util.Arrays;

public class TransferStatistics {
    private static final int STATISTIC_WINDOW_SIZE = 5;

    public String name;
    public final long[] samples;
    public long lastValue = -1;
    public int ringIndex = 0;
    public long total = 0;

    public TransferStatistics(String name) {
        this.name = name;
        samples = new long[STATISTIC_WINDOW_SIZE];
    }

    public void dumpStatistics() {
        int index = ringIndex;
        StringBuilder sb = new StringBuilder(name + " statics:");
        for (int i = 0; i < STATISTIC_WINDOW_SIZE; ++i) {
            sb.append(samples[index]).append(" ");
            // Wraps after the last slot: with ringIndex 3 the log order is slots 3, 4, 0, 1, 2.
            index = (index + 1 >= STATISTIC_WINDOW_SIZE) ? ((index + 1) % STATISTIC_WINDOW_SIZE)
                    : (index + 1);
        }
        Logger.v("DataTransfer", sb.toString());
    }

    public void reset() {
        lastValue = -1;
        Arrays.fill(samples, 0);
    }
}
