package tracker;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Keeps the app's open activities, without holding them alive. */
public final class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.removeIf(ref -> {
            Activity a = ref.get();
            return a == null || a.isDestroyed();
        });
        activities.add(new WeakReference<>(activity));
    }
}
