package probe;

import android.content.Context;
import android.content.pm.PackageManager;

import onet.ContextInitializer;
import logging.OnetSdkLogger;

/**
 * Looks for the ONet system service package and compares its version with the levels the client
 * needs. A negative answer means not installed or older than asked.
 */
public final class ONetServiceProbe {
    static final String SERVICE_PACKAGE = "com.oplus.onet";

    public static boolean isONetServiceExisted() {
        return installedVersion() >= 0;
    }

    /**
     * The installed service's version when it reaches minVersion, else -1.
     */
    public static int getServiceVersion(int minVersion) {
        long version = installedVersion();
        return version >= minVersion ? (int) version : -1;
    }

    /**
     * level when the installed service supports it, else -1.
     */
    public static int supportLevel(int level) {
        return installedVersion() >= level ? level : -1;
    }

    static long installedVersion() {
        Context context = ContextInitializer.getContext();
        if (context == null) {
            return -1;
        }
        try {
            return context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            OnetSdkLogger.warn("ONetServiceProbe", "no ONet service: " + e.getMessage());
            return -1;
        }
    }
}
