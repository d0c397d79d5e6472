/*
 * Builds ThreadFactory objects that take each thread from a backing factory (the JDK default
 * unless one is set), then rename it, set daemon status, change its priority or attach an
 * uncaught-exception handler. Setters and public fields fill the builder, and build() passes it to
 * buildThreadFactory, which copies the values at that moment, so later builder changes don't reach
 * factories already built. A null setting leaves the backing factory's choice untouched.
 */
package futures;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class ThreadFactoryBuilder {


    public String nameFormat = null;
    public Boolean daemon = null;
    public Integer priority = null;
    public Thread.UncaughtExceptionHandler uncaughtHandler = null;
    public ThreadFactory threadFactory = null;

    /**
     * The trial format with the argument 0 makes a bad pattern such as "pool-%d-%d", which needs
     * two arguments, throw here rather than at the first new thread.
     */
    public ThreadFactoryBuilder setNameFormat(String nameFormat) {
        formatMessage(nameFormat, 0);
        // fail fast if the format is bad or null
        this.nameFormat = nameFormat;
        return this;
    }

    public ThreadFactoryBuilder setDaemon(boolean daemon) {
        this.daemon = daemon;
        return this;
    }

    public static String formatName(String nameFormat, Object[] args) {
        return formatMessage(nameFormat, args);
    }

    public ThreadFactory build() {
        return buildThreadFactory(this);
    }

    public static ThreadFactory buildThreadFactory(ThreadFactoryBuilder builder) {
        final String nameFormat = builder.nameFormat;
        final Boolean daemon = builder.daemon;
        final Integer priority = builder.priority;
        final Thread.UncaughtExceptionHandler uncaughtHandler = builder.uncaughtHandler;
        final ThreadFactory backingFactory = (builder.threadFactory != null)
                ? builder.threadFactory
                : Executors.defaultThreadFactory();
        // Each built factory has its own counter starting at 0, so "worker-%d" names threads
        // worker-0, worker-1 and so on; no counter exists without a name format.
        final AtomicLong count = (nameFormat != null) ? new AtomicLong(0) : null;
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = backingFactory.newThread(runnable);
                Objects.requireNonNull(thread);
                if (nameFormat != null) {
                    thread.setName(formatName(nameFormat, new Object[] {
                            Objects.requireNonNull(count).getAndIncrement()
                    }));
                }
                if (daemon != null) {
                    thread.setDaemon(daemon);
                }
                if (priority != null) {
                    thread.setPriority(priority);
                }
                if (uncaughtHandler != null) {
                    thread.setUncaughtExceptionHandler(uncaughtHandler);
                }
                return thread;
            }

        };
    }

    /**
     * Locale.ROOT keeps number formatting in names independent of the default locale.
     */
    public static String formatMessage(String template, Object... args) {
        return String.format(Locale.ROOT, template, args);
    }

}
