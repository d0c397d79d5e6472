package settings;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;

/**
 * Access to the app's switches in Settings.System, where the rest of the app keeps its keys.
 */
public final class SettingsUtil {
    private SettingsUtil() {
    }

    public static final class SettingsKeys {
        private SettingsKeys() {
        }

        public static Uri getUri(String key) {
            return Settings.System.getUriFor(key);
        }

        /** A missing or non-integer value gives defaultValue. */
        public static int getInt(ContentResolver resolver, String key, int defaultValue) {
            return Settings.System.getInt(resolver, key, defaultValue);
        }
    }
}
