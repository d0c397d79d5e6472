// Stand-in for the statistics SDK behind VDCTracker (not served). It keeps what it is given in
// memory, for the process's own reading, and sends nothing anywhere. Called members only.
package track;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StubSdkFactory {
    private static Application sApplication;
    private static final List<String> sEvents = new ArrayList<>();
    private static final Map<String, Map<String, String>> sStaticData = new HashMap<>();

    private StubSdkFactory() {
    }

    public static synchronized void initialize(Application application) {
        sApplication = application;
    }

    /** Records the event; false until the SDK is initialized, as nothing could be kept then. */
    public static synchronized boolean track(Context context, String appId, String eventType,
            String eventId, Map<String, String> customData) {
        if (sApplication == null) {
            return false;
        }
        sEvents.add(appId + "/" + eventType + "/" + eventId + " " + customData);
        return true;
    }

    public static synchronized void updateStaticData(Context context, String eventType, String eventId,
            Map<String, String> data) {
        sStaticData.put(eventType + "/" + eventId, data == null ? null : new HashMap<>(data));
    }
}
