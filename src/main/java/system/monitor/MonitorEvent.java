/*
 * Holds one monitor event: an id plus either an int value or an object payload, each set by its
 * own factory. The manager keeps unconsumed events as the latest one per id and drops that id when
 * an event is consumed.
 */
package system.monitor;

public class MonitorEvent {
    public int eventId;
    public int value;
    public Object payload;
    public boolean consumed = false;

    public MonitorEvent() {}

    public static MonitorEvent ofValue(int eventId, int value) {
        MonitorEvent event = new MonitorEvent();
        event.value = value;
        event.eventId = eventId;
        return event;
    }

    public static MonitorEvent ofPayload(int eventId, Object payload) {
        MonitorEvent event = new MonitorEvent();
        event.payload = payload;
        event.eventId = eventId;
        return event;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
