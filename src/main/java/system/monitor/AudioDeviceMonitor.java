/*
 * Reports the current list of audio output devices as event 2. The monitor is lazy: the registry
 * keeps it on standby until an observer registers for event 2, then starts it once. Start caches
 * the initial list, and later add or remove callbacks re-query the full output list and have the
 * manager deliver it to observers on its executor.
 */
package system.monitor;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import androidx.annotation.NonNull;

import com.oplus.vd.utils.ContextUtil;
import com.oplus.vdc.audio.DapmPolicyManager;

public class AudioDeviceMonitor implements SystemMonitor {

    public AudioDeviceCallback audioCallback;

    @Override
    public int[] getEventIds() {
        return new int[]{2};
    }

    @Override
    public boolean startsImmediately() {
        return false;
    }

    @Override
    public void start(SystemMonitorManager manager) {
        AudioManager audioManager = (AudioManager) ContextUtil.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (null == audioManager) {
            return;
        }
        AudioDeviceInfo[] deviceInfos = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        // cacheEvent only stores this as the latest event for id 2, so observers that register
        // later receive it; it is not delivered to anyone at this point.
        manager.cacheEvent(MonitorEvent.ofPayload(2, deviceInfos));

        audioCallback = new AudioDeviceCallback() {
            @Override
            public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
                // The added array is ignored, so the payload is always the complete current output
                // list and observers never merge deltas.
                AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                manager.notifyEvent(MonitorEvent.ofPayload(2, devices));
            }

            @Override
            public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
                AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                manager.notifyEvent(MonitorEvent.ofPayload(2, devices));
                // The removed devices also go to the policy manager, after the event has been
                // queued for observers.
                DapmPolicyManager.getInstance().onDevicesRemoved(removedDevices);
            }
        };
        audioManager.registerAudioDeviceCallback(audioCallback, null);
    }

    @Override
    @NonNull
    public String getName() {
        return "AudioDeviceMonitor";
    }
}
