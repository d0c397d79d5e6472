package app.service;

import android.app.IActivityManager;

import app.core.ThreadBoundHolder;

public class ActivityService extends ThreadBoundHolder<IActivityManager> {

    /**
     * Only the inherited label is set here; the held type comes from the type argument.
     */
    public ActivityService() {
        label = "activity";
    }
}
