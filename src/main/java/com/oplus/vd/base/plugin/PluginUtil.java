/*
 * Holds a plugin version constant and a numeric compatibility check between version strings.
 */
package com.oplus.vd.base.plugin;

public class PluginUtil {

    public static final String GPS_VERSION_REPLACE_DIALOG = "1.1";

    public static boolean isVersionCompat(String compatibleVersion, String version) {
        // Parsing as doubles makes "1.1" and "1.10" equal; non-numeric input throws
        // NumberFormatException.
        Double doubleCompVersion = Double.valueOf(compatibleVersion);
        Double doubleVersion = Double.valueOf(version);
        return doubleCompVersion.compareTo(doubleVersion) <= 0;
    }
}
