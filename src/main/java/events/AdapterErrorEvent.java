package events;

/**
 * Payload of "event_virtual_device_adapter": an adapter of a channel failed with an error type.
 */
public class AdapterErrorEvent {
    public final int channel;
    public final int error;

    public AdapterErrorEvent(int channel, int error) {
        this.channel = channel;
        this.error = error;
    }
}
