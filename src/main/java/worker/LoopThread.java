/*
 * Runs a thread that keeps evaluating a condition until abandon() clears the running flag, feeding
 * a RuntimeWatchDog each time the condition holds and a bark listener is set. run() applies the
 * requested priority, registers with the watchdog when a listener is given, and cancels its
 * watchdog entry once the loop ends.
 */
package worker;

import android.os.Process;

import androidx.annotation.NonNull;

import app.system.monitor.RuntimeWatchDog;

import com.oplus.vd.log.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoopThread extends Thread {

    public final AtomicBoolean running = new AtomicBoolean(true);
    public final RuntimeWatchDog.BarkListener callback;
    public final Callable<Boolean> condition;
    public int priority;

    public LoopThread(String name, @NonNull RuntimeWatchDog.BarkListener callback,
            @NonNull Callable<Boolean> condition, int priority) {
        super(name);
        this.callback = callback;
        this.condition = condition;
        this.priority = priority;
    }

    public void abandon() {
        Logger.d("LoopThread", "try abandon " + this);
        // Clearing the flag before interrupt() lets the loop see it at its next check, and the
        // interrupt reaches a condition that is waiting interruptibly.
        running.set(false);
        interrupt();
        Logger.d("LoopThread", "finish abandon " + this);
    }

    public boolean isRunning() {
        return running.get();
    }

    public final boolean checkCondition() {
        try {
            final Boolean result = condition.call();
            // A null result or any thrown Exception counts as false, so the watchdog is not fed
            // for it.
            return result != null ? result : false;
        } catch (Exception ex) {
            Logger.e("LoopThread", "call error: " + ex.getMessage());
            return false;
        }
    }

    @Override
    public void run() {
        if (priority != Process.THREAD_PRIORITY_DEFAULT) {
            Process.setThreadPriority(priority);
        }
        Logger.d("LoopThread", "run " + this + ", pri" + Process.getThreadPriority(Process.myTid()));
        if (callback != null) {
            RuntimeWatchDog.getInstance().addDog(callback, this);
        }
        while (running.get()) {
            if (checkCondition() && callback != null) {
                RuntimeWatchDog.getInstance().feedDog(this);
            }
        }
        RuntimeWatchDog.getInstance().cancelDog(this);
        Logger.d("LoopThread", "quit " + this);
    }

}
