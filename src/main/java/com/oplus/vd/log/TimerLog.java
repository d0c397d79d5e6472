package com.oplus.vd.log;

/**
 * Times one slice of work from construction to finish(); the cost is written as Logger's timing
 * lines are, or always when force is set.
 */
public final class TimerLog {
    private final String tag;
    private final String slice;
    private final boolean force;
    private final long start = System.nanoTime();

    public TimerLog(String tag, String slice, boolean force) {
        this.tag = tag;
        this.slice = slice;
        this.force = force;
    }

    public void finish() {
        Logger.logCost(force || Logger.isTransferLog() || Logger.isLogVerbose(), tag, slice, start);
    }
}
