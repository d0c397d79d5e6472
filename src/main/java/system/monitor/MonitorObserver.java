package system.monitor;

/**
 * Usually called on a manager pool thread while the manager holds this observer's lock.
 */
public interface MonitorObserver {
    /**
     * notify a monitor event.
     * @param event the event
     */
    void onEvent(MonitorEvent event);
}
