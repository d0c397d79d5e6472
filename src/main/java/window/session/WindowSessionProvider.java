/*
 * Supplies IWindowSession through ThreadBoundHolder, with label "window" and cacheEnabled false.
 */
package window.session;

import android.view.IWindowSession;

import app.core.ThreadBoundHolder;

public class WindowSessionProvider extends ThreadBoundHolder<IWindowSession> {

    public WindowSessionProvider() {
        label = "window";
        cacheEnabled = false;
    }
}
