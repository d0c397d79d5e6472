// Stand-in for the Oplus framework wrapper com.oplus.wrapper.app.ActivityThread: hands on to the hidden
// android.app.ActivityThread of the platform (android-all). Called members only.
package com.oplus.wrapper.app;

import android.app.Application;

public class ActivityThread {

    public static Application currentApplication() {
        return android.app.ActivityThread.currentApplication();
    }
}
