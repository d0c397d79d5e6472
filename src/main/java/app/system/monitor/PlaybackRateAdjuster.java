package app.system.monitor;

public class PlaybackRateAdjuster {
    /**
     * Returns the rate to use for the given count; higher counts raise the rate.
     *
     * @param event the count
     * @param rate  the last received rate
     */
    public static float adjustRate(int event, float rate) {
        // Counts 1 to 5 keep the current rate.
        if (event <= 5) {
            if (rate > 1.0f && event < 1) {
                // 重置到1.0f
                return 1.0f;
            }
        } else if (event <= 10) {
            // Rates are raised here, never lowered. For example, 7 with rate 1.2 keeps 1.2.
            if (rate <= 1.0f) {
                return 1.1f;
            }
        } else {
            if (rate <= 1.1f) {
                return 1.2f;
            }
        }

        return rate;
    }
}
