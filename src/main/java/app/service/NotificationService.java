package app.service;

import android.app.INotificationManager;

import app.core.ThreadBoundHolder;

public class NotificationService extends ThreadBoundHolder<INotificationManager> {

    /**
     * Only the inherited label is set here; the held type comes from the type argument.
     */
    public NotificationService() {
        label = "notification";
    }
}
