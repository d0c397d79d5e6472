/*
 * Registers one AudioPolicy per virtual audio device address, routing matching playback to that
 * device. A mixing rule built from UIDs or from usages is wrapped in an AudioMix, whose format
 * comes from the device's advertised capabilities. The policy is registered through the wrapper
 * AudioManager and cached by address on success. Registering again for the same address first
 * unregisters the cached policy and pauses 50 ms; unregisterPolicy removes the cached entry.
 */
package com.oplus.vdc.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.os.Looper;

import com.oplus.vd.GlobalConstants;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;
import com.oplus.wrapper.media.AudioManager;
import com.oplus.wrapper.media.audiopolicy.AudioMix;
import com.oplus.wrapper.media.audiopolicy.AudioMixingRule;
import com.oplus.wrapper.media.audiopolicy.AudioPolicy;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VirtualAudioPolicyRegistry {

    private static final String TAG = "VirtualAudioPolicyRegistry";

    /**
     * Singleton via Holder.
     */
    static class SingletonHolder {
        private final static VirtualAudioPolicyRegistry instance = new VirtualAudioPolicyRegistry();

        public static VirtualAudioPolicyRegistry getInstance() {
            return instance;
        }
    }

    public static VirtualAudioPolicyRegistry getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Cache all virtual devices with associated AudioPolicy,key is device-address,value is AudioPolicy
     */
    private final Map<String, AudioPolicy> policiesByAddress = new ConcurrentHashMap<String, AudioPolicy>();

    /**
     * Left null when no context is available at construction, and both register and unregister use
     * it. A context must therefore exist when the singleton is first built.
     */
    private AudioManager audioManager;

    protected VirtualAudioPolicyRegistry() {
        Context context = ContextUtil.getContext();
        if (context != null) {
            audioManager = new AudioManager((android.media.AudioManager) context.getSystemService(android.content.Context.AUDIO_SERVICE));
        } else {
            Logger.e(TAG, "fail to get context");
        }
    }

    /**
     * System usages go to the wrapper builder's setSystemUsage, and other usages to setUsage.
     * Either way, the same platform builder is returned.
     */
    private AudioAttributes.Builder buildAudioAttributes(int usage) {
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        if (com.oplus.wrapper.media.AudioAttributes.isSystemUsage(usage)) {
            new com.oplus.wrapper.media.AudioAttributes.Builder(builder).setSystemUsage(usage);
        } else {
            builder.setUsage(usage);
        }
        return builder;
    }

    /**
     * The format uses the highest advertised sample rate and 16-bit PCM. It is stereo when any
     * channel mask has more than one bit set, and mono otherwise. ROUTE_FLAG_RENDER sends the
     * mixed audio to the given device.
     */
    private AudioMix buildAudioMix(AudioMixingRule rule, AudioDeviceInfo deviceInfo) {
        AudioFormat format = new AudioFormat.Builder()
                .setSampleRate(getSampleRate(deviceInfo))
                .setEncoding(getSampleEncoding(deviceInfo))
                .setChannelMask(getChannelCount(deviceInfo) > 1 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO)
                .build();
        return new AudioMix.Builder(rule)
                .setFormat(format)
                .setDevice(deviceInfo)
                .setRouteFlags(AudioMix.ROUTE_FLAG_RENDER)
                .build();
    }

    /**
     * Non-positive uids are skipped with a warning. Example: (0, 10123) yields a rule matching
     * only 10123, and if every uid is skipped the rule is built with no entries.
     */
    private AudioMixingRule createMixingRuleByUid(int... uids) {
        AudioMixingRule.Builder builder = new AudioMixingRule.Builder();
        for (int uid : uids) {
            if (uid > 0) {
                builder.addMixRule(AudioMixingRule.RULE_MATCH_UID, uid);
            } else {
                Logger.w(TAG, "createAudioMixingRuleMatchByUid failed for illegal uid(" + uid + ")");
            }
        }
        return builder.build();
    }

    private AudioMixingRule createMixingRuleByUsage(int... usage) {
        AudioMixingRule.Builder builder = new AudioMixingRule.Builder();
        for (int attr : usage) {
            builder.addRule(buildAudioAttributes(attr).build(), AudioMixingRule.RULE_MATCH_ATTRIBUTE_USAGE);
        }
        // This process's own uid is excluded only when it is non-zero and the compat flag is set.
        // If the exclusion throws, the rule is still built without it.
        if (GlobalConstants.getUid() != 0 && GlobalConstants.COMPAT_EXCLUDE_MIX_RULE) {
            // excluding a uid may fail, so errors are only logged
            try {
                builder.excludeMixRule(AudioMixingRule.RULE_MATCH_UID, GlobalConstants.getUid());
            } catch (Exception e) {
                Logger.e(TAG, "excludeMixRule failed, " + e.getMessage());
            }
        }
        return builder.build();
    }

    /**
     * Always 16-bit PCM; the device's supported encodings are not consulted.
     */
    private int getSampleEncoding(AudioDeviceInfo deviceInfo) {
        return AudioFormat.ENCODING_PCM_16BIT;
    }

    /**
     * Used only in log messages. If the address contains the marker anywhere, its first six
     * characters are dropped.
     */
    private String stripLoopbackPrefix(String address) {
        int indexOfLoopBack = address.indexOf("127.0.");
        if (indexOfLoopBack >= 0) {
            return address.substring(6);
        }
        return address;
    }

    /**
     * Returns the largest number of set bits in any mask, at least 1. Example: masks with 1 and 2
     * bits give 2; a null or empty array gives 1.
     */
    private int getChannelCount(AudioDeviceInfo deviceInfo) {
        int[] channelMasks = deviceInfo.getChannelMasks();
        if (channelMasks == null) {
            return 1;
        }
        int channelCount = 1;
        for (int channelMask : channelMasks) {
            int count = Integer.bitCount(channelMask);
            if (count > channelCount) {
                channelCount = count;
            }
        }
        return channelCount;
    }

    /**
     * Returns the largest advertised rate, or 48000 when none is reported. Example: [44100, 48000,
     * 16000] gives 48000.
     */
    private int getSampleRate(AudioDeviceInfo deviceInfo) {
        int[] sampleRates = deviceInfo.getSampleRates();
        if (sampleRates == null || sampleRates.length == 0) {
            return 48000;
        }
        int sampleRate = sampleRates[0];
        for (int i = 1; i < sampleRates.length; ++i) {
            int rate = sampleRates[i];
            if (rate > sampleRate) {
                sampleRate = rate;
            }
        }
        return sampleRate;
    }

    /**
     * Returns false for a null device or a failed registration. Because any earlier policy for the
     * address has already been unregistered and uncached by then, a failure leaves the device with
     * no policy.
     */
    public boolean registerPolicy(AudioDeviceInfo virtualDeviceInfo, boolean byUid, int... rules) {
        if (virtualDeviceInfo == null) {
            Logger.w(TAG, "refuse registerPolicy because virtualDeviceInfo is null");
            return false;
        }
        String address = virtualDeviceInfo.getAddress();
        AudioPolicy policy = null;

        if (policiesByAddress.containsKey(address)) {
            policy = policiesByAddress.get(address);
        }
        if (policy != null) {
            audioManager.unregisterAudioPolicy(policy);
            policiesByAddress.remove(address);
            Logger.w(TAG, "unregister previous policy before registerPolicy for device(" + address + ")");
            sleepMillis(50);    // short pause between unregister and register
        }

        AudioMixingRule mixRule = byUid ? createMixingRuleByUid(rules) : createMixingRuleByUsage(rules);
        // Policy callbacks are delivered on the main looper.
        AudioPolicy audioPolicy = new AudioPolicy.Builder(ContextUtil.getContext())
                .setLooper(Looper.getMainLooper())
                .addMix(buildAudioMix(mixRule, virtualDeviceInfo))
                .build();

        int ret = audioManager.registerAudioPolicy(audioPolicy);
        if (ret != AudioManager.SUCCESS) {
            Logger.e(TAG, "registerPolicy failed because " + ret + "-- device(" + stripLoopbackPrefix(address) + ") for (" + Arrays.toString(rules) + ")");
            return false;
        }
        // Cached only after registration succeeds, so the map never holds a policy the system
        // refused.
        policiesByAddress.put(address, audioPolicy);
        Logger.i(TAG, "registerPolicy successfully -- device(" + stripLoopbackPrefix(address) + ") for (" + Arrays.toString(rules) + ")"
                + "DeviceInfo list size = " + policiesByAddress.size() + "\n");
        return true;
    }

    private void sleepMillis(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Returns true only when a cached policy existed and was unregistered; an address with nothing
     * cached logs a warning and returns false.
     */
    public boolean unregisterPolicy(AudioDeviceInfo virtualDeviceInfo) {
        if (virtualDeviceInfo == null) {
            Logger.w(TAG, "refuse unregisterPolicy because virtualDeviceInfo is null");
            return false;
        }
        String address = virtualDeviceInfo.getAddress();
        String deviceInfo = stripLoopbackPrefix(address);
        AudioPolicy policy = null;
        if (policiesByAddress.containsKey(address)) {
            policy = policiesByAddress.get(address);
        }
        if (policy != null) {
            audioManager.unregisterAudioPolicy(policy);
            policiesByAddress.remove(address);
            Logger.i(TAG, "unregisterPolicy successfully for device(" + deviceInfo + ")");
            return true;
        }
        Logger.w(TAG, "unregisterPolicy failed for device " + deviceInfo);
        return false;
    }

}
