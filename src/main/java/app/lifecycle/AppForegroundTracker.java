/*
 * Counts started activities through Application lifecycle callbacks and drives SessionManager from
 * that count. When the sole started activity resumes, the session is refreshed; when the last one
 * stops, the exit time is recorded. register must run once with the Application before any
 * counting happens.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Incremented on each start and decremented on each stop, so it equals the number of started
     * activities.
     */
    public int activeCount = 0;
    public boolean registered;

    public static AppForegroundTracker getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The registered flag stops a second call from adding this callback twice, which would count
     * every start and stop double.
     */
    public synchronized void register(Application application) {
        if (!registered) {
            application.registerActivityLifecycleCallbacks(this);
            registered = true;
        }
    }

    /**
     * True only when exactly one activity is started; with two started it is false.
     */
    public final boolean isForeground() {
        return activeCount == 1;
    }

    public final boolean isBackground() {
        return activeCount == 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activeCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Refreshes only when this is the sole started activity, e.g. when returning from
        // background. Moving from A to B resumes B while A is still started (count 2), so no
        // refresh happens.
        if (isForeground()) {
            SessionManager.getInstance().refreshSession(activity.getApplicationContext());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activeCount--;
        // Reaches 0 only when the last started activity stops; the stamped time is what the 30 s
        // check in SessionManager compares against.
        if (isBackground()) {
            SessionManager.getInstance().recordExit(activity.getApplicationContext());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public AppForegroundTracker() {
    }

    public static class SingletonHolder {
        public static final AppForegroundTracker INSTANCE = new AppForegroundTracker();

        public static AppForegroundTracker getInstance() {
            return INSTANCE;
        }
    }
}
