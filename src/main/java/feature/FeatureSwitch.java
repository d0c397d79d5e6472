package feature;

/**
 * The feature switch that gate/AccessGate asks; nothing turns it on, so it is off.
 */
public final class FeatureSwitch {
    private static final FeatureSwitch INSTANCE = new FeatureSwitch();

    private FeatureSwitch() {
    }

    public static FeatureSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return false;
    }
}
