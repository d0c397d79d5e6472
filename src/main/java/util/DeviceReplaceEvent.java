package util;

/**
 * Payload of "event_virtual_device_replace": the device sourceId gives its place to deviceId.
 */
public class DeviceReplaceEvent {
    private final long sourceId;
    private final long deviceId;

    public DeviceReplaceEvent(long sourceId, long deviceId) {
        this.sourceId = sourceId;
        this.deviceId = deviceId;
    }

    public long getSourceId() {
        return sourceId;
    }

    public long getDeviceId() {
        return deviceId;
    }
}
