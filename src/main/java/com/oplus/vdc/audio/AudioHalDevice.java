/*
 * Wraps a native virtual-audio library and the Android AudioManager to run six numbered virtual
 * channels (0 to 5), each tied to a fixed device address and name. The static part loads the
 * library once, finds AudioManager's device-connection methods by reflection, and keeps a
 * process-wide bit mask of which channels are in use. Instances either bind one channel when
 * built, or, through the singleton, take the channel on each call. Routing rules are recorded in
 * DapmPolicyManager and loaded into VirtualAudioPolicyRegistry for the channel's connected output
 * device. When that device is missing on newer OS versions, the device is connected first and
 * checkChannelHasPolicy loads the rule once it is given the device. Every native call is skipped
 * with a fixed return value when the library did not load.
 */
package com.oplus.vdc.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioTimestamp;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.oplus.os.OplusBuild;
import com.oplus.vd.log.Logger;

import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * State is split in two. Library status, reflected methods and the channel mask are process-wide.
 * The AudioManager, channel and priority belong to each instance, so instances built by the public
 * constructors keep their own manager while the singleton has none.
 */
@Keep
public class AudioHalDevice {
    /**
     * Length of the "127.0." prefix, which getHiddenAddr cuts off.
     */
    private static final int ADDR_HIDE_POS = 6;
    public static final int CHANNEL_EXPORT_CUSTOM_1 = 2;
    public static final int CHANNEL_EXPORT_CUSTOM_2 = 3;
    public static final int CHANNEL_EXPORT_CUSTOM_3 = 4;
    public static final int CHANNEL_EXPORT_CUSTOM_4 = 5;
    public static final int CHANNEL_EXPORT_DEFAULT = 1;
    /**
     * Channel ids: 0 is the only input channel, 1 the default output, and 2 to 5 the custom
     * outputs. getDeviceAddr, getDeviceName and getDeviceChannel all key on these values.
     */
    public static final int CHANNEL_IMPORT_DEFAULT = 0;
    /**
     * Binary 111100, that is bits 2 to 5 of sHALChannelFlags, one per custom channel.
     * isAllCustomChannelIdle therefore ignores channels 0 and 1.
     */
    public static final int CUSTOM_CHANNEL_MASK = 60;
    public static final int DEFAULT_SAMPLE_RATE = 48000;
    /**
     * Device types passed to the reflected connection methods. getVirtualDeviceType picks the
     * first for channel 0 and the second for every other channel.
     */
    private static final int DEVICE_IN_VIRTUAL = -2146959360;
    private static final int DEVICE_OUT_VIRTUAL = 8388608;
    /**
     * The connection calls pass the literals 1 and 0 in place of these.
     */
    private static final int DEVICE_STATE_AVAILABLE = 1;
    private static final int DEVICE_STATE_UNAVAILABLE = 0;
    /**
     * The stream calls that need the library return the literal -100, this value, when it failed
     * to load.
     */
    private static final int ERROR_NOT_SUPPORTED = -100;
    public static final String OS_VERSION_RELEASE = OplusBuild.VERSION.RELEASE;
    /**
     * Read once at class load. setPolicyMatchInt compares it with 29, the value of
     * OS_VERSION_13_2.
     */
    public static final int OS_VERSION = OplusBuild.getOplusOSVERSION();
    public static final int OS_VERSION_13_2 = 29;
    /**
     * Equals the default mChannelPriority, so an instance built without a priority passes -1 into
     * the policy records.
     */
    public static final int PRIOR_IGNORE = -1;
    private static final String TAG = "AudioHalDevice";
    private AudioManager mAudioManager;
    private int mChannelPriority = -1;
    private int mVirtualChannel;
    /**
     * Starts true and turns false only when the static block loads the native library. Every
     * public wrapper of a native call checks it first.
     */
    private static boolean sIsHalNotAccessible = true;
    /**
     * Bit n set means channel n is in use. For channels 0 and 1 it follows the device connection
     * state; for 2 to 5 it follows whether a policy rule is loaded. It is written only in the
     * synchronized mark methods and read without the lock.
     */
    private static int sHALChannelFlags = 0;
    /**
     * Filled by findDeviceConnectionStateMethod. Either may stay null when the lookup fails, and
     * setWiredDeviceConnectionState tries the IP variant first.
     */
    private static Method setWiredDeviceConnectionStateInt = null;
    private static Method setIPDeviceConnectionStateInt = null;

    /**
     * Passed to the native layer through registerReadableCallback and unregisterReadableCallback.
     * Implementers must supply both overloads, the int state form and the boolean form.
     */
    @Keep
    public interface IReadableCallback {
        void onReadableChanged(int readableState);

        void onReadableChanged(boolean readable);
    }

    /**
     * These are the native entry points. Each public wrapper guards its call with
     * sIsHalNotAccessible, so none runs unless the library loaded.
     */
    private native int native_close();

    private native int native_closeStream(int channel);

    private native String native_getChannelAddress(int channel);

    private native int native_getStreamBufferSize(int channel);

    private native int native_get_out_timestamp(int channel, AudioTimestamp audioTimestamp, int count);

    private static native boolean native_isAllowMuteCallDownLink();

    private static native boolean native_isSupportAudioPatch();

    private native int native_open();

    private native int native_openStream(int channel, int sampleRate, int channelConfig, int format);

    private native int native_read(int channel, int byteCount, int readCount, byte[] data);

    private static native boolean native_registerReadableCallback(IReadableCallback iReadableCallback);

    private native int native_standby(int channel);

    private static native boolean native_unregisterReadableCallback(IReadableCallback iReadableCallback);

    private native int native_write(int channel, int sampleCount, byte[] buffer);

    static {
        // Catching Error as well covers UnsatisfiedLinkError. The class then finishes loading with
        // the HAL marked inaccessible instead of failing.
        try {
            System.loadLibrary("OplusVirtualAudio");
            sIsHalNotAccessible = false;
        } catch (Exception | Error e) {
            Logger.e(TAG, "fail load OplusVirtualAudio");
        }
        // Runs whether or not the library loaded, since the connection methods belong to
        // AudioManager rather than to the native layer.
        try {
            findDeviceConnectionStateMethod();
        } catch (ClassNotFoundException e) {
            Logger.e(TAG, "fail to get setWiredDeviceConnectionState method");
        }
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, made thread-safe by
     * class initialization.
     */
    private static class SingletonHolder {
        private static final AudioHalDevice instance = new AudioHalDevice();
    }

    /**
     * One device for all channels: every stream call names its channel. Policies and the IP
     * device connection are AudioHalDeviceController's part.
     */
    public static AudioHalDevice getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Leaves mAudioManager null, mVirtualChannel 0 and mChannelPriority -1. The overloads that
     * take a channel argument ignore all three fields.
     */
    private AudioHalDevice() {
        Logger.i(TAG, "sIsHalNotAccessible " + sIsHalNotAccessible);
    }

    public boolean isValid() {
        return !sIsHalNotAccessible;
    }

    /**
     * The HAL's address of a channel; an AIDL HAL answers "invalid channel addr". Without the HAL
     * the answer is empty.
     */
    public String getChannelAddress(int channel) {
        return !sIsHalNotAccessible ? native_getChannelAddress(channel) : "";
    }

    /**
     * Binds an instance to one channel with priority -1.
     */
    public AudioHalDevice(Context context, int id) {
        this(context, id, -1);
    }

    /**
     * The id is stored as given, with no check against the 0 to 5 range.
     */
    public AudioHalDevice(Context context, int id, int priority) {
        this.mVirtualChannel = id;
        this.mAudioManager = (AudioManager) context.getSystemService("audio");
        this.mChannelPriority = priority;
        Logger.i(TAG, "sIsHalNotAccessible " + sIsHalNotAccessible);
    }

    public static String getDeviceAddr(int channel) {
        return channel != 0 ? channel != 2 ? channel != 3 ? channel != 4 ? channel != 5 ? "127.0.0.1" : "127.0.0.5" : "127.0.0.4" : "127.0.0.3" : "127.0.0.2" : "127.0.1.1";
    }

    /**
     * Unlike getDeviceAddr, an out-of-range channel gets an empty name rather than channel 1's
     * name.
     */
    public static String getDeviceName(int channel) {
        return channel != 0 ? channel != 1 ? channel != 2 ? channel != 3 ? channel != 4 ? channel != 5 ? "" : "Virtual Host Out5" : "Virtual Host Out4" : "Virtual Host Out3" : "Virtual Host Out2" : "Virtual Host Out" : "Virtual Host In";
    }

    private static int getVirtualDeviceType(int channel) {
        if (channel == 0) {
            return DEVICE_IN_VIRTUAL;
        }
        return DEVICE_OUT_VIRTUAL;
    }

    public static String getHiddenAddr(String addr) {
        return addr.indexOf("127.0.") >= 0 ? addr.substring(ADDR_HIDE_POS) : addr;
    }

    /**
     * True for 0 and 1 and any negative id. The bits of these channels follow connection state;
     * all others follow policy load.
     */
    private static boolean isDefaultChannel(int channel) {
        return channel <= 1;
    }

    public String getDeviceAddr() {
        return getDeviceAddr(this.mVirtualChannel);
    }

    /**
     * Sets bit n: channel 3 with mask 0x0 gives 0x8. Synchronizing on the class keeps concurrent
     * read-modify-writes from losing bits.
     */
    private static synchronized void markHalChannelInUse(int channel) {
        int mask = (1 << channel) | sHALChannelFlags;
        sHALChannelFlags = mask;
        Logger.d(TAG, String.format("after set, channel mask 0x%x", Integer.valueOf(mask)));
    }

    /**
     * Clears bit n: channel 3 with mask 0xc gives 0x4.
     */
    private static synchronized void markHalChannelNoUse(int channel) {
        int mask = (~(1 << channel)) & sHALChannelFlags;
        sHALChannelFlags = mask;
        Logger.d(TAG, String.format("after clear, channel mask 0x%x", Integer.valueOf(mask)));
    }

    /**
     * Prints the mask in hex, for example 0x3 when channels 0 and 1 are connected and no custom
     * rule is loaded.
     */
    public static void dump(PrintWriter pw) {
        pw.println("\nVirtualAudioHAL:");
        pw.println(String.format("channel mask 0x%x", Integer.valueOf(sHALChannelFlags)));
    }

    public static boolean isHalNotAccessible() {
        return sIsHalNotAccessible;
    }

    /**
     * Without the library these report fixed answers: no patch support, and true for register,
     * unregister and the mute permission.
     */
    public static boolean isSupportAudioPatch() {
        return !sIsHalNotAccessible ? native_isSupportAudioPatch() : false;
    }

    public static boolean registerReadableCallback(IReadableCallback cb) {
        return !sIsHalNotAccessible ? native_registerReadableCallback(cb) : true;
    }

    public static boolean unregisterReadableCallback(IReadableCallback cb) {
        return !sIsHalNotAccessible ? native_unregisterReadableCallback(cb) : true;
    }

    public static boolean isAllowMuteCallDownLink() {
        return !sIsHalNotAccessible ? native_isAllowMuteCallDownLink() : true;
    }

    /**
     * With mask 0x3, 0x3 & 0x3c is 0, so all custom channels are idle. With mask 0x13 the result
     * is 0x10, busy, because channel 4 is set.
     */
    public static boolean isAllCustomChannelIdle() {
        return (sHALChannelFlags & CUSTOM_CHANNEL_MASK) == 0;
    }

    /**
     * Channel 2 with mask 0x4 gives 4, so the channel is not idle; with mask 0x3 it gives 0, idle.
     */
    public static boolean isHalChannelIdle(int channel) {
        return ((1 << channel) & sHALChannelFlags) <= 0;
    }

    /**
     * Connects or disconnects a channel's virtual device in the audio service. It returns false
     * without touching the mask when neither reflected method exists or the call throws.
     */
    public static boolean setWiredDeviceConnectionState(@NonNull AudioManager am, int channel, boolean isEnable, boolean always) {
        String devAddr = getDeviceAddr(channel);
        Logger.i(TAG, "channel = " + getHiddenAddr(devAddr) + " linked = " + isEnable);
        // Runs before the connection change, with no attribute filter, so an idle channel is
        // skipped. A busy one has its rule unloaded while the device is still listed.
        clearPolicy(am, channel);
        try {
            // The IP variant also carries the always flag. The wired fallback has no slot for it,
            // so there it is dropped.
            Method ipMethod = setIPDeviceConnectionStateInt;
            if (ipMethod != null) {
                ipMethod.invoke(am, new Object[]{Integer.valueOf(getVirtualDeviceType(channel)), Integer.valueOf(isEnable ? 1 : 0), devAddr, getDeviceName(channel), Boolean.valueOf(always)});
            } else {
                Method wiredMethod = setWiredDeviceConnectionStateInt;
                if (wiredMethod != null) {
                    wiredMethod.invoke(am, new Object[]{Integer.valueOf(getVirtualDeviceType(channel)), Integer.valueOf(isEnable ? 1 : 0), devAddr, getDeviceName(channel)});
                } else {
                    Logger.e(TAG, "no method to setWiredDeviceConnectionState");
                    return false;
                }
            }
            // Only channels 0 and 1 track connection in the mask. Custom channels' bits are set
            // and cleared by policy load and clear.
            if (isDefaultChannel(channel)) {
                if (isEnable) {
                    markHalChannelInUse(channel);
                } else {
                    markHalChannelNoUse(channel);
                }
            }
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "setWiredDeviceConnectionState Exception " + e.getMessage());
            return false;
        }
    }

    public static void clearPolicy(@NonNull AudioManager am, int channel) {
        clearPolicyInt(am, channel);
    }

    /**
     * Passing attributes lets an idle channel still be cleared when those attributes currently
     * route to its device.
     */
    public static void clearPolicyCondition(@NonNull AudioManager am, int channel, AudioAttributes ctrl) {
        clearPolicyInt(am, channel, ctrl);
    }

    private static void clearPolicyInt(@NonNull AudioManager am, int channel) {
        clearPolicyInt(am, channel, null);
    }

    /**
     * The steps run in order: skip if the channel is idle, unless ctrl shows the rule in force;
     * find the connected device; unregister the rule from the registry and DapmPolicyManager; then
     * clear a custom channel's bit. If the device is gone nothing is unregistered and the bit
     * stays set, so a later call can retry.
     */
    private static void clearPolicyInt(@NonNull AudioManager am, int channel, AudioAttributes ctrl) {
        Logger.d(TAG, "clear policy in channel (" + channel + ") start");
        if (isHalChannelIdle(channel)) {
            // With a null ctrl there is nothing to test, so an idle channel is left alone.
            if (ctrl == null || !isPolicyApplied(am, channel, ctrl)) {
                Logger.d(TAG, "skip clear policy on idle channel " + channel);
                return;
            } else {
                Logger.w(TAG, "do clear policy");
            }
        }
        AudioDeviceInfo device = getDeviceInfoOfEnabledChannel(am, channel);
        if (device == null) {
            Logger.w(TAG, "no dev for policy clear");
            return;
        }
        VirtualAudioPolicyRegistry.getInstance().unregisterPolicy(device);
        // DapmPolicyManager drops this channel's record.
        DapmPolicyManager.getInstance().unregisterPolicy(channel);
        if (!isDefaultChannel(channel)) {
            markHalChannelNoUse(channel);
        }
        Logger.d(TAG, "clear policy in channel (" + channel + ") end");
    }

    /**
     * The early mask check saves four device scans. Each clearPolicyInt call still rechecks its
     * own bit.
     */
    public static void clearAllCustomChannelPolicy(@NonNull AudioManager audioManager) {
        if (isAllCustomChannelIdle()) {
            Logger.d(TAG, "no custom channel has policy");
            return;
        }
        clearPolicyInt(audioManager, 2);
        clearPolicyInt(audioManager, 3);
        clearPolicyInt(audioManager, 4);
        clearPolicyInt(audioManager, 5);
    }

    // getDevicesForAttributes and AudioDeviceAttributes are reached by reflection.
    public static boolean isPolicyApplied(@NonNull AudioManager am, int customChannel, @NonNull AudioAttributes attributes) {
        // Both methods are looked up on every call. The result is true as soon as any device the
        // attributes route to has this channel's address. It is false on a null list, no match, or
        // a caught reflection failure.
        try {
            Method getDevicesForAttributesMethod = Class.forName("android.media.AudioManager").getDeclaredMethod("getDevicesForAttributes", new Class[]{AudioAttributes.class});
            Method getDeviceAddrMethod = Class.forName("android.media.AudioDeviceAttributes").getDeclaredMethod("getAddress", new Class[0]);
            String devAddr = getDeviceAddr(customChannel);
            List<?> deviceAttributesList = (List) getDevicesForAttributesMethod.invoke(am, new Object[]{attributes});
            if (deviceAttributesList == null) {
                Logger.e(TAG, "getDevicesForAttributes with null");
                return false;
            }
            Logger.i(TAG, "deviceAttributesList : " + deviceAttributesList.size());
            for (Object deviceAttributes : deviceAttributesList) {
                String address = (String) getDeviceAddrMethod.invoke(deviceAttributes, new Object[0]);
                Logger.i(TAG, "getDevicesForAttributes : " + getHiddenAddr(address));
                if (devAddr.equals(address)) {
                    return true;
                }
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            Logger.e(TAG, "getDevicesForAttributes Exception " + e.getMessage());
        }
        return false;
    }

    /**
     * Same lookup as isPolicyApplied, but it matches on device type rather than address. It tells
     * whether the attributes route to any device of the given type.
     */
    public static boolean getDeviceTypeForAttributes(@NonNull AudioManager am, @NonNull AudioAttributes attributes, int type) {
        try {
            Method getDevicesForAttributesMethod = Class.forName("android.media.AudioManager").getDeclaredMethod("getDevicesForAttributes", new Class[]{AudioAttributes.class});
            Method getDeviceTypeMethod = Class.forName("android.media.AudioDeviceAttributes").getDeclaredMethod("getType", new Class[0]);
            List<?> deviceAttributesList = (List) getDevicesForAttributesMethod.invoke(am, new Object[]{attributes});
            if (deviceAttributesList == null) {
                Logger.e(TAG, "getDevicesForAttributes with null");
                return false;
            }
            Logger.i(TAG, "deviceAttributesList : " + deviceAttributesList.size());
            for (Object deviceAttributes : deviceAttributesList) {
                // getType comes back boxed and is unboxed for the comparison.
                int gotType = ((Integer) getDeviceTypeMethod.invoke(deviceAttributes, new Object[0])).intValue();
                Logger.v(TAG, "attr " + attributes + " dev : " + gotType + " ?= " + type);
                if (gotType == type) {
                    return true;
                }
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            Logger.e(TAG, "getDevicesForAttributes Exception " + e.getMessage());
        }
        return false;
    }

    /**
     * Returns the first device listed by getDevices with flag 2 that has type 20 and this
     * channel's address. Null means the channel's device is absent, which clearPolicyInt and
     * setPolicyMatchInt treat as nothing to act on.
     */
    public static AudioDeviceInfo getDeviceInfoOfEnabledChannel(@NonNull AudioManager am, int channel) {
        String devAddr = getDeviceAddr(channel);
        AudioDeviceInfo[] list = am.getDevices(2);
        for (AudioDeviceInfo audioDeviceInfo : list) {
            if (audioDeviceInfo.getType() == 20 && audioDeviceInfo.getAddress().equals(devAddr)) {
                Logger.d(TAG, "channel (" + channel + ") is enabled");
                return audioDeviceInfo;
            }
        }
        return null;
    }

    public static int getDeviceChannel(String devAddr) {
        switch (devAddr) {
            case "127.0.0.2":
                return 2;
            case "127.0.0.3":
                return 3;
            case "127.0.0.4":
                return 4;
            case "127.0.0.5":
                return 5;
            case "127.0.1.1":
                return 0;
            default:
                return 1;
        }
    }

    /**
     * Each lookup is caught separately, so a missing IP method does not stop the wired one from
     * being found. setAccessible lets the later invoke calls reach methods that are not public.
     */
    private static void findDeviceConnectionStateMethod() throws ClassNotFoundException {
        Class<?> audioManager = Class.forName("android.media.AudioManager");
        try {
            Method ipMethod = audioManager.getDeclaredMethod("setIPDeviceConnectionState", new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class, Boolean.TYPE});
            setIPDeviceConnectionStateInt = ipMethod;
            ipMethod.setAccessible(true);
        } catch (NoSuchMethodException e) {
            Logger.w(TAG, "fail to get setIPDeviceConnectionState");
        }
        try {
            Method wiredMethod = audioManager.getDeclaredMethod("setWiredDeviceConnectionState", new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class});
            setWiredDeviceConnectionStateInt = wiredMethod;
            wiredMethod.setAccessible(true);
        } catch (NoSuchMethodException e) {
            Logger.w(TAG, "fail to get setWiredDeviceConnectionState method");
        }
    }

    /**
     * Runs under the channel's lock from HolderMessage, the same lock checkChannelHasPolicy takes,
     * so a reload cannot interleave with a new rule. The record is updated first, then the rule is
     * loaded on the channel's connected device if one exists.
     */
    private static boolean setPolicyMatchInt(boolean matchByUid, boolean exclusive, @NonNull AudioManager am, int customChannel, @NonNull int[] match, int prior) {
        Object matchAtom = HolderMessage.getInstance().getLock(customChannel);
        Logger.v(TAG, (matchByUid ? "registerPolicyMatchByUid+++ " : "registerPolicyMatchByUsages+++ ") + "channel " + customChannel);
        synchronized (matchAtom) {
            Logger.d(TAG, (matchByUid ? "registerPolicyMatchByUid--- " : "registerPolicyMatchByUsages--- ") + Arrays.toString(match) + " in " + customChannel);
            // The record is updated even when loading fails, so DapmPolicyManager holds the latest
            // match list whatever the result.
            DapmPolicyManager.PolicyRecord entry = DapmPolicyManager.getInstance().updateRecord(customChannel, prior, match, matchByUid, exclusive);
            AudioDeviceInfo device = getDeviceInfoOfEnabledChannel(am, customChannel);
            if (device == null) {
                // Example: with OS_VERSION 29, channel 3 and no device, the entry is marked
                // active, the device is connected, and true is returned with no rule loaded yet.
                // Channel 1, or an OS value below 29, returns false instead.
                if (OS_VERSION >= 29 && customChannel != 1) {
                    Logger.w(TAG, (matchByUid ? "no dev for policy config by uid " : "no dev for policy config by usage ") + "in channel " + customChannel);
                    // Connect the device now; the policy is loaded once the device shows up.
                    entry.setActive(true);
                    // The connect result is ignored. always is true here, so the IP variant
                    // receives it set.
                    setWiredDeviceConnectionState(am, customChannel, true, true);
                    return true;
                }
                Logger.w(TAG, matchByUid ? "no dev for policy config by uid" : "no dev for policy config by usage");
                return false;
            } else if (VirtualAudioPolicyRegistry.getInstance().registerPolicy(device, entry.matchByUid, entry.rule)) {
                // The bit is set only after registerPolicy succeeds, so a failed load leaves a custom
                // channel idle.
                if (!isDefaultChannel(customChannel)) {
                    markHalChannelInUse(customChannel);
                }
                // The record is handed over only after the rule loaded, so DapmPolicyManager
                // registers just rules that are in force.
                DapmPolicyManager.getInstance().registerPolicy(entry, customChannel, prior);
                return true;
            } else {
                Logger.w(TAG, matchByUid ? "setPolicyMatchByUid failed in channel " + customChannel : "setPolicyMatchByUsages failed in channel " + customChannel);
                return false;
            }
        }
    }

    /**
     * enableMixPolicy becomes the exclusive flag of the record, and the priority is stored as
     * given.
     */
    public static boolean setPolicyMatchByUid(boolean enableMixPolicy, @NonNull AudioManager am, int customChannel, int[] uids, int priority) {
        return setPolicyMatchInt(true, enableMixPolicy, am, customChannel, uids, priority);
    }

    public static boolean setPolicyMatchByUsages(boolean enableMixPolicy, @NonNull AudioManager am, int customChannel, int[] usages, int priority) {
        return setPolicyMatchInt(false, enableMixPolicy, am, customChannel, usages, priority);
    }

    /**
     * Maps the device back to a channel by its address, so a device with an unrecognized address
     * is treated as channel 1.
     */
    public static void checkChannelHasPolicy(@NonNull AudioDeviceInfo deviceInfo) {
        String devAddr = deviceInfo.getAddress();
        int channel = getDeviceChannel(devAddr);
        Logger.d(TAG, "check policy of channel " + channel);
        DapmPolicyManager reg = DapmPolicyManager.getInstance();
        DapmPolicyManager.PolicyRecord entry = reg.getRecord(channel);
        // The entry and its flag are read before taking the lock. The flag stays set if
        // registerPolicy fails, so the next arrival of the device retries.
        if (entry != null && entry.getActive()) {
            Object matchAtom = HolderMessage.getInstance().getLock(channel);
            Logger.v(TAG, "checkChannelHasPolicy+++ channel " + channel);
            synchronized (matchAtom) {
                Logger.v(TAG, "checkChannelHasPolicy--- channel " + channel);
                if (VirtualAudioPolicyRegistry.getInstance().registerPolicy(deviceInfo, entry.matchByUid, entry.rule)) {
                    Logger.i(TAG, "reload policy in channel " + channel);
                    if (!isDefaultChannel(channel)) {
                        markHalChannelInUse(channel);
                    }
                    // Cleared only after a successful load, so a pending rule is loaded once.
                    entry.setActive(false);
                    reg.registerPolicy(entry, channel, entry.priority);
                }
            }
            return;
        }
        // Reached when there is no record or it is not pending. The record, possibly null, is only
        // logged.
        Logger.i(TAG, "channel " + channel + " applied policy " + entry);
    }

    /**
     * Builds attributes from the usage alone and checks them against this instance's channel. The
     * result is false when there is no AudioManager, as with the singleton.
     */
    public boolean isPolicyApplied(int usage) {
        Logger.w(TAG, "isPolicyApplied check usage[" + usage + "]");
        AudioManager audioManager = this.mAudioManager;
        if (audioManager == null) {
            Logger.w(TAG, "fail to isPolicyApplied for null AudioManager");
            return false;
        }
        return isPolicyApplied(audioManager, this.mVirtualChannel, new AudioAttributes.Builder().setUsage(usage).build());
    }

    /**
     * Device open and close are serialized on the class lock, the same lock the mask updates use.
     * Stream calls on a channel take no lock.
     */
    public int closeDevice() {
        if (!sIsHalNotAccessible) {
            synchronized (AudioHalDevice.class) {
                return native_close();
            }
        }
        return 0;
    }

    /**
     * Without the library, close, standby and buffer-size calls return 0, while open, read, write
     * and the timestamp call return -100.
     */
    public int closeStream() {
        if (sIsHalNotAccessible) {
            return 0;
        }
        return native_closeStream(this.mVirtualChannel);
    }

    public int getOutTimestamp(AudioTimestamp outTimestamp, int count) {
        if (sIsHalNotAccessible) {
            return -100;
        }
        return native_get_out_timestamp(this.mVirtualChannel, outTimestamp, count);
    }

    public int getStreamBufferSize() {
        if (sIsHalNotAccessible) {
            return 0;
        }
        return native_getStreamBufferSize(this.mVirtualChannel);
    }

    public int openDevice() {
        if (sIsHalNotAccessible) {
            return -100;
        }
        synchronized (AudioHalDevice.class) {
            return native_open();
        }
    }

    public int openStream(int sampleRate, int channelConfig, int format) {
        if (sIsHalNotAccessible) {
            return -100;
        }
        return native_openStream(this.mVirtualChannel, sampleRate, channelConfig, format);
    }

    public int read(int byteCount, int readCount, byte[] data) {
        if (sIsHalNotAccessible) {
            return -100;
        }
        return native_read(this.mVirtualChannel, byteCount, readCount, data);
    }

    public void setPriority(int priority) {
        this.mChannelPriority = priority;
    }

    public int standby() {
        if (sIsHalNotAccessible) {
            return 0;
        }
        return native_standby(this.mVirtualChannel);
    }

    public int write(int sampleCount, byte[] buffer) {
        if (sIsHalNotAccessible) {
            return -100;
        }
        return native_write(this.mVirtualChannel, sampleCount, buffer);
    }

    /**
     * The instance form for this channel returns false when the instance was built without an
     * AudioManager.
     */
    public boolean setWiredDeviceConnectionState(boolean isEnable, boolean always) {
        AudioManager audioManager = this.mAudioManager;
        if (audioManager == null) {
            Logger.w(TAG, "fail to getSystemService for AudioManager");
            return false;
        }
        return setWiredDeviceConnectionState(audioManager, this.mVirtualChannel, isEnable, always);
    }

    public void clearPolicy() {
        clearPolicy(this.mAudioManager, this.mVirtualChannel);
    }

    /**
     * The instance forms always ask for an exclusive rule and use the priority set at construction
     * or by setPriority.
     */
    public boolean setPolicyMatchByUid(int[] uids) {
        return setPolicyMatchInt(true, true, this.mAudioManager, this.mVirtualChannel, uids, this.mChannelPriority);
    }

    public boolean setPolicyMatchByUsages(int[] usages) {
        return setPolicyMatchInt(false, true, this.mAudioManager, this.mVirtualChannel, usages, this.mChannelPriority);
    }

    /**
     * Same as closeDevice. The overloads below take the channel as an argument and are the
     * singleton's counterparts to the instance methods above.
     */
    public int close() {
        if (!sIsHalNotAccessible) {
            synchronized (AudioHalDevice.class) {
                return native_close();
            }
        }
        return 0;
    }

    public int closeStream(int channel) {
        if (sIsHalNotAccessible) {
            return 0;
        }
        return native_closeStream(channel);
    }

    public int getOutTimestamp(int channel, AudioTimestamp outTimestamp, int count) {
        if (sIsHalNotAccessible) {
            return -100;
        }
        return native_get_out_timestamp(channel, outTimestamp, count);
    }

    public int getStreamBufferSize(int channel) {
        if (sIsHalNotAccessible) {
            return 0;
        }
        return native_getStreamBufferSize(channel);
    }

    public int open() {
        if (sIsHalNotAccessible) {
            return -100;
        }
        synchronized (AudioHalDevice.class) {
            return native_open();
        }
    }

    public int openStream(int channel, int sampleRate, int channelConfig, int format) {
        if (sIsHalNotAccessible) {
            return -100;
        }
        return native_openStream(channel, sampleRate, channelConfig, format);
    }

    public int read(int channel, int byteCount, int readCount, byte[] data) {
        if (sIsHalNotAccessible) {
            return -100;
        }
        return native_read(channel, byteCount, readCount, data);
    }

    public int standby(int channel) {
        if (sIsHalNotAccessible) {
            return 0;
        }
        return native_standby(channel);
    }

    /**
     * The channel is passed on unchecked, and the mask is not consulted, so stream calls work on a
     * channel whatever its connection bit.
     */
    public int write(int channel, int sampleCount, byte[] buffer) {
        if (sIsHalNotAccessible) {
            return -100;
        }
        return native_write(channel, sampleCount, buffer);
    }
}
