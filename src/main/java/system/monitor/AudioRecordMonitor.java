/*
 * Publishes the list of active audio recording configurations as event 1. It starts with the
 * manager and caches the current list at start. It then registers a recording callback that logs
 * each change and forwards it with the list the platform supplies. Logging happens only when
 * verbose logging is on, and it reads a few fields from each configuration, plus its device when
 * one is present.
 */
package system.monitor;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;

import androidx.annotation.NonNull;

import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import java.util.List;

public class AudioRecordMonitor implements SystemMonitor {

    public AudioManager.AudioRecordingCallback recordingCallback;

    @Override
    public int[] getEventIds() {
        return new int[]{1};
    }

    @Override
    public boolean startsImmediately() {
        return true;
    }

    @Override
    public void start(SystemMonitorManager manager) {
        AudioManager audioManager = (AudioManager) ContextUtil.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (null == audioManager) {
            return;
        }
        // The list is read before the callback is registered, so the cached event holds a starting
        // value even if no change ever fires.
        List<AudioRecordingConfiguration> configurations = audioManager.getActiveRecordingConfigurations();
        printRecordConfigs(configurations);
        manager.cacheEvent(MonitorEvent.ofPayload(1, configurations));

        recordingCallback = new AudioManager.AudioRecordingCallback() {

            @Override
            public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configurations) {
                AudioRecordMonitor.this.printRecordConfigs(configurations);
                // Unlike the device monitor, the callback's list is forwarded as is rather than
                // re-queried.
                manager.notifyEvent(MonitorEvent.ofPayload(1, configurations));
            }
        };
        audioManager.registerAudioRecordingCallback(recordingCallback, null);
    }

    /**
     * Returns at once unless verbose logging is on, so normal runs do not build any log strings.
     */
    public final void printRecordConfigs(List<AudioRecordingConfiguration> configurations) {
        if (!Logger.isLogVerbose()) {
            return;
        }
        // A null or empty list logs a single line and stops.
        if (null == configurations || configurations.size() == 0) {
            Logger.d("AudioRecordMonitor", "printRecordConfigs, no record found.");
            return;
        }
        Logger.d("AudioRecordMonitor", "printRecordConfigs start " + configurations.size());
        for (AudioRecordingConfiguration config : configurations) {
            AudioDeviceInfo dev = config.getAudioDevice();
            String log = "record config" +
                    ", source " + config.getAudioSource() +
                    ", clientSource " + config.getClientAudioSource() +
                    ", isSilenced " + config.isClientSilenced();
            // Device type, address and the configuration's hash are appended only when the
            // configuration has a device.
            if (dev != null) {
                log += ", dev type " + dev.getType() + ", dev name " + dev.getAddress() + ","
                        + "hash " + config.hashCode();
            }
            Logger.d("AudioRecordMonitor", log);
        }
        Logger.d("AudioRecordMonitor", "printRecordConfigs end");
    }

    @NonNull
    @Override
    public String getName() {
        return "AudioRecordMonitor";
    }
}
