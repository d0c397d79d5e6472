package logging;

import com.oplus.vd.log.Logger;

import java.util.function.Supplier;

/**
 * Debug lines of the in-memory preferences, written through the app's Logger.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void log(String tag, Supplier<String> msg) {
        Logger.d(tag, msg.get());
    }
}
