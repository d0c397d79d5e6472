/*
 * Runs work on one shared scheduled executor with 10 core threads and blocks the caller until the
 * work finishes. runCallable and runTask submit, wait with get and log completion. An interrupt
 * restores the thread's interrupt flag and a task exception is logged, so neither reaches the
 * caller, and runCallable then returns null. Core threads time out after 5 idle seconds, so the
 * pool empties when unused.
 */
package app.system.monitor;

import com.oplus.vd.log.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UnlimitedThreadPool {
    /**
     * This executor type keeps a fixed core size with an unbounded queue, so extra work waits for
     * a thread instead of being rejected.
     */
    public final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(10);

    public static <T> T runCallable(String name, Callable<T> callable) {
        Future<T> future = InstanceHolder.INSTANCE.executor.submit(callable);
        try {
            T result = future.get();
            Logger.d("UnlimitedThreadPool", name + " done.");
            return result;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Logger.w("UnlimitedThreadPool", name + " interrupted.");
        } catch (ExecutionException e) {
            Logger.w("UnlimitedThreadPool", name + " exception occur, " + e.getMessage());
        }

        // A callable that itself returns null gives the same result, so callers cannot tell a
        // failure from a null value.
        return null;
    }

    public static void runTask(String name, Runnable task) {
        Future<?> future = InstanceHolder.INSTANCE.executor.submit(task);
        try {
            future.get();
            Logger.d("UnlimitedThreadPool", name + " done.");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Logger.w("UnlimitedThreadPool", name + " interrupted.");
        } catch (ExecutionException e) {
            Logger.w("UnlimitedThreadPool", name + " exception occur, " + e.getMessage());
        }
    }

    public static ScheduledThreadPoolExecutor getExecutor() {
        return InstanceHolder.INSTANCE.executor;
    }

    public UnlimitedThreadPool() {
        executor.allowCoreThreadTimeOut(true);
        executor.setKeepAliveTime(5, TimeUnit.SECONDS);
    }

    public static class InstanceHolder {
        public static final UnlimitedThreadPool INSTANCE = new UnlimitedThreadPool();
    }
}
