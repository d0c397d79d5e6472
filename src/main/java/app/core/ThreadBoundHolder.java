/*
 * Abstract holder with a thread-local string, a fair lock and a ready flag set on construction.
 * Its static className is shared, so it holds the runtime class of the most recently built
 * instance of any subclass.
 */
package app.core;

import java.util.concurrent.locks.ReentrantLock;

public abstract class ThreadBoundHolder<T>  {
    public static String className;
    public ThreadLocal<String> threadValue = new ThreadLocal<>();
    public String label;
    public boolean cacheEnabled;

    public ThreadBoundHolder() {
        className = this.getClass().getName();
        this.ready = true;
    }

    public boolean ready;
    public final ReentrantLock fairLock = new ReentrantLock(true);


}
