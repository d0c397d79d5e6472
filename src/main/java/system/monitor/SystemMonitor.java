package system.monitor;

/**
 * Implementations are created through an accessible no-arg constructor. Each event id should map
 * to a single monitor.
 */
public interface SystemMonitor {

    /**
     * get event ids that this monitor provides.
     * dynamically allocate event id is not supported.
     * @return event id
     */
    int[] getEventIds();

    /**
     * set if this monitor start immediately.
     * if return false, {@link SystemMonitor#start} will be called only when event id is requested.
     * @return true if start immediately, otherwise, false
     */
    boolean startsImmediately();

    /**
     * start this monitor, call manager to notify changed events
     * @param manager api to send events
     */
    void start(SystemMonitorManager manager);

    /**
     * get name of this monitor
     * @return string name of this monitor.
     */
    String getName();
}
