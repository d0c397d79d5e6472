/*
 * A bounded ThreadPoolExecutor whose defaults are 6 core and 10 maximum threads, a 2-second
 * keep-alive and a queue of 20. When both the threads and the queue are full, the rejection
 * handler logs and then runs the task on the submitting thread. Each new worker comes from
 * createThread, which first warns if the pool is at its thread limit or the queue is full, then
 * returns a max-priority thread named from a process-wide counter.
 */
package app.system.monitor;

import com.oplus.vd.log.Logger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TimeOutThreadPool extends ThreadPoolExecutor {
    public static final AtomicInteger threadCount = new AtomicInteger(0);
    public final int maxThreads;

    public TimeOutThreadPool() {
        this(6, 10, 2, TimeUnit.SECONDS, 20);
    }

    public TimeOutThreadPool(int coreSize, int maxSize, long keepAlive, TimeUnit unit, int maxQueue) {
        super(coreSize, maxSize, keepAlive, unit, new LinkedBlockingQueue<>(maxQueue), new CallerRunsPolicy() {
                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                        Logger.w("TimeOutThreadPool", "run in caller thread, size:" + e.getQueue().size());
                        super.rejectedExecution(r, e);
                    }
                }
		);
		// Kept because checkPoolHealth compares the live pool size against it.
		maxThreads = maxSize;
        setThreadFactory(this::createThread);
    }

    public final void checkPoolHealth() {
        int concurrentThread = getPoolSize();
        if (concurrentThread >= maxThreads) {
            Logger.w("TimeOutThreadPool", "more than expect threads using " + concurrentThread);
        }
        if (getQueue().remainingCapacity() == 0) {
            Logger.w("TimeOutThreadPool", "more than expect task inserted " + getQueue().size());
        }
    }

    public final Thread createThread(Runnable r) {
        checkPoolHealth();
        Thread thread = new Thread(r);
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.setName("TTP_" + threadCount.getAndIncrement());
        return thread;
    }
}
