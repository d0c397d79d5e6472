package onet;

import android.content.Context;

/**
 * Keeps the application context for the ONet client parts that take none, such as the service probe.
 */
public final class ContextInitializer {
    private static volatile Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
