package hub;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import com.oplus.vd.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Feature flags of this device's audio: a feature is an AudioDeviceInfo type (7, a Bluetooth SCO
 * headset), present while a device of that type is connected. Listeners hear when their feature
 * comes or goes.
 */
public class DeviceHub {
    private static final String TAG = "DeviceHub";
    private static final DeviceHub INSTANCE = new DeviceHub();

    private final Map<Context, List<DeviceListener>> listeners = new HashMap<>();
    private final Map<Integer, Integer> connected = new HashMap<>();
    private AudioManager audioManager;
    private AudioDeviceCallback callback;

    public abstract static class DeviceListener {
        public final int feature;

        public DeviceListener(int feature) {
            this.feature = feature;
        }

        public abstract void onFlagChanged(int feature, boolean hasFlag);
    }

    public static DeviceHub getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Context context, DeviceListener listener) {
        listeners.computeIfAbsent(context, c -> new ArrayList<>()).add(listener);
        if (callback == null) {
            audioManager = context.getSystemService(AudioManager.class);
            callback = new AudioDeviceCallback() {
                @Override
                public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
                    update(addedDevices, 1);
                }

                @Override
                public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
                    update(removedDevices, -1);
                }
            };
            // the devices already connected arrive through onAudioDevicesAdded
            audioManager.registerAudioDeviceCallback(callback, null);
        }
    }

    public synchronized void unregister(Context context) {
        listeners.remove(context);
        if (listeners.isEmpty() && callback != null) {
            audioManager.unregisterAudioDeviceCallback(callback);
            callback = null;
            connected.clear();
        }
    }

    public synchronized boolean hasFeature(int feature) {
        return connected.getOrDefault(feature, 0) > 0;
    }

    private synchronized void update(AudioDeviceInfo[] devices, int delta) {
        for (AudioDeviceInfo device : devices) {
            int type = device.getType();
            boolean had = hasFeature(type);
            connected.put(type, Math.max(0, connected.getOrDefault(type, 0) + delta));
            boolean has = hasFeature(type);
            if (had == has) {
                continue;
            }
            Logger.d(TAG, "feature " + type + (has ? " on" : " off"));
            for (List<DeviceListener> list : listeners.values()) {
                for (DeviceListener listener : list) {
                    if (listener.feature == type) {
                        listener.onFlagChanged(type, has);
                    }
                }
            }
        }
    }
}
