// Stand-in for the platform's audio service (AudioService and the audio policy engine of the system
// server), which the Robolectric host lacks: it extends Robolectric's ShadowAudioManager, keeping all of it,
// with the two hidden jobs the virtual audio HAL code relies on. Registered for every run in
// src/test/resources/robolectric.properties. As on a device, its state is one for the whole process (every
// AudioManager instance sees the same devices and policies); the host clears it after each test.
// - setWiredDeviceConnectionState(type, state, address, name): connects or disconnects a device of that
//   internal type and address, so getDevices() reports it (TYPE_IP for the virtual HAL's channels) and the
//   device callbacks hear of it.
// - getDevicesForAttributes(attributes): routes the attributes' usage as the policy engine does: the first
//   registered AudioPolicy mix (in registration order) that matches the usage and renders to a connected
//   output wins; without one, Robolectric's configured answer stands.
// - getParameters(keys): answers from what setParameters stored, "" (not null) for keys it does not hold;
//   the audio-focus dodging state query answers whether dodging is enabled (the platform supports it).
package host;

import android.media.AudioAttributes;
import android.media.AudioDeviceAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioGain;
import android.media.AudioManager;
import android.media.audiopolicy.AudioMix;
import android.media.audiopolicy.AudioPolicy;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(AudioManager.class)
public class AudioServiceShadow extends ShadowAudioManager {

    private static int sNextHandle = 1000;

    private static final List<AudioPolicy> sPolicies = new CopyOnWriteArrayList<>();
    private static final List<AudioDeviceInfo> sConnected = new CopyOnWriteArrayList<>();

    @Resetter
    public static void reset() {
        ShadowAudioManager.reset();
        sPolicies.clear();
        sConnected.clear();
    }

    @Implementation
    protected void setWiredDeviceConnectionState(int type, int state, String address, String name) {
        AudioDeviceInfo connected = null;
        for (AudioDeviceInfo device : sConnected) {
            if (device.getPort().type() == type && device.getAddress().equals(address)) {
                connected = device;
            }
        }
        if (state != 0 && connected == null) {
            connected = newDevice(type, address, name);
            sConnected.add(connected);
        } else if (state == 0 && connected != null) {
            sConnected.remove(connected);
        } else {
            return;
        }
        ReflectionHelpers.callInstanceMethod(ShadowAudioManager.class, this, "notifyAudioDeviceCallbacks",
                ClassParameter.from(List.class, Collections.singletonList(connected)),
                ClassParameter.from(boolean.class, state != 0));
    }

    @Implementation
    @Override
    public AudioDeviceInfo[] getDevices(int flags) {
        List<AudioDeviceInfo> devices = new ArrayList<>(Arrays.asList(super.getDevices(flags)));
        for (AudioDeviceInfo device : sConnected) {
            if ((flags & (device.isSource() ? AudioManager.GET_DEVICES_INPUTS : AudioManager.GET_DEVICES_OUTPUTS)) != 0) {
                devices.add(device);
            }
        }
        return devices.toArray(new AudioDeviceInfo[0]);
    }

    @Implementation
    @Override
    protected int registerAudioPolicy(@ClassName("android.media.audiopolicy.AudioPolicy") Object policy) {
        int ret = super.registerAudioPolicy(policy);
        if (ret == AudioManager.SUCCESS) {
            sPolicies.add((AudioPolicy) policy);
        }
        return ret;
    }

    @Implementation
    @Override
    protected void unregisterAudioPolicy(@ClassName("android.media.audiopolicy.AudioPolicy") Object policy) {
        super.unregisterAudioPolicy(policy);
        sPolicies.remove(policy);
    }

    @Implementation
    @Override
    protected List<?> getDevicesForAttributes(AudioAttributes attributes) {
        for (AudioPolicy policy : sPolicies) {
            for (AudioMix mix : policy.getMixes()) {
                if (!mix.containsMatchAttributeRuleForUsage(attributes.getUsage())) {
                    continue;
                }
                for (AudioDeviceInfo device : getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                    if (mix.isRoutedToDevice(AudioDeviceInfo.convertDeviceTypeToInternalDevice(device.getType()),
                            device.getAddress())) {
                        return Collections.singletonList(new AudioDeviceAttributes(device));
                    }
                }
            }
        }
        return super.getDevicesForAttributes(attributes);
    }

    /** The audio service takes a "key=value" list with or without a closing ';'. */
    @Implementation
    @Override
    protected void setParameters(String keyValuePairs) {
        super.setParameters(keyValuePairs.endsWith(";") ? keyValuePairs : keyValuePairs + ";");
    }

    /** Answers "key=value" for each asked key that was set or is a state (';' between them), "" when none was. */
    @Implementation
    @Override
    protected String getParameters(String keys) {
        StringBuilder answer = new StringBuilder();
        for (String key : keys.split(";")) {
            String value = "OPLUS_AUDIO_GET_EXAUDIOFOCUS_STATE".equals(key)
                    ? ("1".equals(getParameter("oplus_exaudiofocus_enable")) ? "1" : "0") : getParameter(key);
            if (value != null) {
                answer.append(answer.length() == 0 ? "" : ";").append(key).append('=').append(value);
            }
        }
        return answer.toString();
    }

    /** A device port as the audio service describes a newly connected device (no profiles, no gains). */
    private static AudioDeviceInfo newDevice(int type, String address, String name) {
        try {
            Object handle = ReflectionHelpers.callConstructor(Class.forName("android.media.AudioHandle"),
                    ClassParameter.from(int.class, sNextHandle++));
            Object port = ReflectionHelpers.callConstructor(Class.forName("android.media.AudioDevicePort"),
                    ClassParameter.from(handle.getClass(), handle),
                    ClassParameter.from(String.class, name),
                    ClassParameter.from(List.class, new ArrayList<>()),
                    ClassParameter.from(AudioGain[].class, new AudioGain[0]),
                    ClassParameter.from(int.class, type),
                    ClassParameter.from(String.class, address),
                    ClassParameter.from(int[].class, new int[0]),
                    ClassParameter.from(int[].class, new int[0]),
                    ClassParameter.from(List.class, new ArrayList<>()));
            return ReflectionHelpers.callConstructor(AudioDeviceInfo.class, ClassParameter.from(port.getClass(), port));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
