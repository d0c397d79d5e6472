// Stand-in for the Oplus framework wrapper com.oplus.wrapper.media.AudioManager: hands on to the hidden
// members of android.media.AudioManager (android-all). The platform has no setIPDeviceConnectionState; it
// reaches the hidden setWiredDeviceConnectionState(type, state, address, name), which reports the device
// (TYPE_IP for the virtual HAL's types); the "always" flag has no counterpart there and is dropped.
// Called members only.
package com.oplus.wrapper.media;

import android.media.AudioAttributes;

import com.oplus.wrapper.media.audiopolicy.AudioPolicy;

import java.util.ArrayList;
import java.util.List;

public class AudioManager {

    public static final int SUCCESS = android.media.AudioManager.SUCCESS;

    private final android.media.AudioManager mAudioManager;

    public AudioManager(android.media.AudioManager audioManager) {
        mAudioManager = audioManager;
    }

    public int registerAudioPolicy(AudioPolicy policy) {
        return mAudioManager.registerAudioPolicy(policy.getPolicy());
    }

    public void unregisterAudioPolicy(AudioPolicy policy) {
        mAudioManager.unregisterAudioPolicy(policy.getPolicy());
    }

    public int getDevicesForStream(int streamType) {
        return mAudioManager.getDevicesForStream(streamType);
    }

    public List<AudioDeviceAttributes> getDevicesForAttributesNew(AudioAttributes attributes) {
        List<android.media.AudioDeviceAttributes> devices = mAudioManager.getDevicesForAttributes(attributes);
        if (devices == null) {
            return null;
        }
        List<AudioDeviceAttributes> result = new ArrayList<>(devices.size());
        for (android.media.AudioDeviceAttributes device : devices) {
            result.add(new AudioDeviceAttributes(device));
        }
        return result;
    }

    public void setIPDeviceConnectionState(int deviceType, int state, String address, String name, boolean always) {
        mAudioManager.setWiredDeviceConnectionState(deviceType, state, address, name);
    }
}
