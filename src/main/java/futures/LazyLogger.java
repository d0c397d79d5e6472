/*
 * Creates a java.util.logging Logger for a class's name on first use, using double-checked locking
 * so concurrent callers share one instance.
 */
package futures;

import java.util.logging.Logger;

public final class LazyLogger {

    public final String loggerName;

    public final Object lock = new Object();

    public volatile Logger logger;

    public LazyLogger(Class<?> ownerOfLogger) {
        this.loggerName = ownerOfLogger.getName();
    }

    public Logger getLogger() {
        // Reading the volatile field once into a local lets the common path return without taking
        // the lock.
        Logger tmp = logger;
        if (tmp != null) {
            return tmp;
        }
        synchronized (lock) {
            if (logger == null) {
                return logger = Logger.getLogger(loggerName);
            } else {
                return logger;
            }
        }
    }

}
