/*
 * Tracks a readable state reported by the audio HAL device controller and publishes it as event 0
 * when it changes. It starts with the manager. The callback is built on the first start and reused
 * on any later start. Both callback forms compare against the shared volatile state field to
 * suppress repeated values.
 */
package system.monitor;

import androidx.annotation.NonNull;

import com.oplus.vd.log.Logger;
import com.oplus.vdc.audio.AudioHalDevice;
import com.oplus.vdc.audio.AudioHalDeviceController;

public class AudioReadableMonitor implements SystemMonitor {


    public AudioHalDevice.IReadableCallback readableCallback = null;
    /**
     * Starts at 0, so a first report of 0 or false sends no event.
     */
    public volatile int state = 0;

    @Override
    public int[] getEventIds() {
        return new int[]{0};
    }

    @Override
    public boolean startsImmediately() {
        return true;
    }

    @Override
    public void start(@NonNull final SystemMonitorManager manager) {
        if (null == readableCallback) {
            readableCallback = new AudioHalDevice.IReadableCallback() {
                public void onReadableChanged(boolean enabled) {
                    Logger.d("AudioReadableMonitor", "onReadable changed " + enabled);
                    // true becomes 2 and false becomes 0; for example, true while state is 0 sends
                    // value 2.
                    int readable = enabled ? 2 : 0;
                    if (readable != state) {
                        state = readable;
                        manager.notifyEvent(MonitorEvent.ofValue(0, readable));
                    }
                }

                public void onReadableChanged(int readableState) {
                    Logger.d("AudioReadableMonitor", "onReadable changed " + readableState);
                    if (readableState != state) {
                        state = readableState;
                        manager.notifyEvent(MonitorEvent.ofValue(0, readableState));
                    }
                }
            };
        }
        // The result is only logged; on failure no readable events arrive, but start still returns
        // normally.
        boolean result = AudioHalDeviceController.registerReadableCallback(readableCallback);
        Logger.d("AudioReadableMonitor", String.format("register readable callback %s.", result ? "successful" : "failed"));
    }

    @Override
    @NonNull
    public String getName() {
        return "AudioReadableMonitor";
    }
}
