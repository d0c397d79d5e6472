package version;

/**
 * The ONet client SDK's version, one per process.
 */
public final class SdkVersion {
    public final String versionName = "14.1.20";

    private static final class Holder {
        static final SdkVersion INSTANCE = new SdkVersion();
    }

    public static SdkVersion getInstance() {
        return Holder.INSTANCE;
    }
}
