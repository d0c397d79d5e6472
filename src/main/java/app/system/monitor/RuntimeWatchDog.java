/*
 * Runs per-token timeouts on a dedicated handler thread. addDog arms a task that calls its
 * listener after 5 seconds unless feedDog restarts the countdown or cancelDog removes it first.
 * Tasks sit in a concurrent map keyed by token and are posted with that token, so
 * removeCallbacksAndMessages(token) can clear an earlier post for the same token.
 */
package app.system.monitor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.oplus.vd.log.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RuntimeWatchDog {
    private static final long TIME_OUT = 1000 * 5;
    public final Handler handler;
    public final Map<Object, DogTask> dogs = new ConcurrentHashMap<>();

    public static RuntimeWatchDog getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void cancelDog(@NonNull Object token) {
        DogTask task = dogs.get(token);
        if (null != task) {
            // Disarming first means a run that is already past the removal step finds active false
            // and skips the listener.
            task.disarm();
            dogs.remove(token);
            handler.removeCallbacks(task);
            Logger.d("RuntimeWatchDog", "abandonDog bark " + task + ", token = " + token);
        }
        Logger.d("RuntimeWatchDog", "DogMap size=" + dogs.size());
    }

    public void addDog(@NonNull BarkListener callback, @NonNull Object token) {
        DogTask task = new DogTask(callback);
        Logger.d("RuntimeWatchDog", "addDog bark " + task + ", token = " + token);
        // A second addDog for the same token replaces the map entry, and clearing by token on the
        // next line drops the old task's pending post.
        dogs.put(token, task);
        handler.removeCallbacksAndMessages(token);
        handler.postDelayed(task, token, TIME_OUT);
        Logger.d("RuntimeWatchDog", "DogMap size=" + dogs.size());
    }

    public void feedDog(@NonNull Object token) {
        DogTask task = dogs.get(token);
        if (null != task) {
            handler.removeCallbacks(task);
            // Reposting restarts the full 5-second countdown from now rather than extending the
            // earlier one.
            handler.postDelayed(task, token, TIME_OUT);
        } else {
            Logger.w("RuntimeWatchDog", "feed invalid dog, token = " + token);
        }
    }

    /**
     * getLooper waits until the new thread has a looper and returns null only if the thread is not
     * alive, which aborts construction.
     */
    public RuntimeWatchDog() {
        Logger.d("RuntimeWatchDog", "create runtime watch dog");
        dogs.clear();
        HandlerThread handlerThread = new HandlerThread("RuntimeWatchDog");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        if (null != looper) {
            handler = new Handler(looper);
        } else {
            throw new RuntimeException();
        }
    }

    public static class InstanceHolder {
        public static final RuntimeWatchDog INSTANCE = new RuntimeWatchDog();
    }

    public static class DogTask implements Runnable {
        public final BarkListener callback;
        public boolean active = true;

        public DogTask(@NonNull BarkListener callback) {
            this.callback = callback;
        }

        public void disarm() {
            active = false;
        }

        @Override
        public void run() {
            if (active) {
                callback.onBark();
            }
        }
    }

    public interface BarkListener {
        void onBark();
    }
}
