package app.audio;

/**
 * Receives the holder commands registered for one command type.
 */
public interface DeviceListener {
    void onEvent(Command command);
}
