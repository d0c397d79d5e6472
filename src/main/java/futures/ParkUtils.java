package futures;

import java.util.concurrent.locks.LockSupport;

public final class ParkUtils {

    /**
     * The blocker is recorded for thread dumps while the thread is parked.
     */
    public static void parkNanos(Object blocker, long nanos) {
        // clamp the wait to a bounded maximum
        LockSupport.parkNanos(blocker, Math.min(nanos, 2147483647999999999L));
    }
}
