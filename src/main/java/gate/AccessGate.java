/*
 * Lazily creates one shared gate through double-checked locking on a volatile field. It reports
 * access as blocked whenever the feature switch singleton is not enabled.
 */
package gate;

import feature.FeatureSwitch;

/**
 * Global access control gate
 */
public class AccessGate {
    public volatile boolean enabled = false;

    public static volatile AccessGate instance;

    public static AccessGate getInstance() {
        if (instance == null) {
            synchronized (AccessGate.class) {
                // The second null check stops two threads that both passed the first check from
                // each creating an instance.
                if (instance == null) {
                    instance = new AccessGate();
                }
            }
        }
        return instance;
    }

    public boolean isBlocked() {
        return !FeatureSwitch.getInstance().isEnabled();
    }

    public boolean canAccess(String pkgName, int callingUid) {
        throw null;
    }

}
