/*
 * Exposes one shared instance of the timeout thread pool, created on first getInstance through the
 * holder class, plus a one-line dump of peak and active thread counts.
 */
package app.system.monitor;

import java.io.PrintWriter;

public class AppThreadPool extends TimeOutThreadPool {

    public static class InstanceHolder {
        public static final AppThreadPool INSTANCE = new AppThreadPool();
    }

    public static AppThreadPool getInstance() {
        return AppThreadPool.InstanceHolder.INSTANCE;
    }

    public void dump(PrintWriter pw) {
        pw.println("ThreadPool Info:" + getLargestPoolSize() + "-" + getActiveCount());
    }
}
