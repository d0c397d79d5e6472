/*
 * Manages virtual IP audio channels. It maps each channel number to a fixed device address and
 * name, connects or disconnects the matching IP device through a wrapper around AudioManager, and
 * routes audio to that device by registering uid-based or usage-based policies. A static bitmask,
 * shared by all instances, records which channels are in use. A default channel sets its bit on
 * connect, a custom channel sets its bit when a policy registers, and clearing a policy drops a
 * custom channel's bit again. Policy changes for one channel are serialized on a per-channel lock
 * from HolderMessage, and DapmPolicyManager keeps the records, so a policy set before its device
 * exists can be replayed by checkChannelHasPolicy. Instance methods bind one channel number and
 * forward stream work to the AudioHalDevice singleton.
 */
package com.oplus.vdc.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioTimestamp;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.oplus.vd.GlobalConstants;
import com.oplus.vd.log.Logger;
import com.oplus.wrapper.media.AudioDeviceAttributes;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.List;

/**
 * Each instance wraps one channel number and the AudioManager obtained from its Context. All
 * channel bookkeeping is static and shared between instances.
 */
@Keep
public class AudioHalDeviceController {

    private static final String AUDIO_MANAGER_CLASS_NAME = "android.media.AudioManager";

    private static final String TAG = "AudioHalDeviceController";

    /**
     * Channel numbers 0 to 5. Besides selecting an address and a name, each number is the bit
     * position of that channel in sHALChannelFlags.
     */
    public static final int CHANNEL_IMPORT_DEFAULT = 0;
    public static final int CHANNEL_EXPORT_DEFAULT = 1;
    public static final int CHANNEL_EXPORT_CUSTOM_1 = 2;
    public static final int CHANNEL_EXPORT_CUSTOM_2 = 3;
    public static final int CHANNEL_EXPORT_CUSTOM_3 = 4;
    public static final int CHANNEL_EXPORT_CUSTOM_4 = 5;

    public static final int DEFAULT_SAMPLE_RATE = 48000;
    public static final int DEFAULT_AIDL_SAMPLE_RATE = 44100;
    /**
     * Default priority when none is given. The instance policy setters pass it unchanged to
     * DapmPolicyManager.
     */
    public static final int PRIOR_IGNORE = -1;

    private final AudioManager mAudioManager;
    private final int mVirtualChannel;
    private int mChannelPriority = PRIOR_IGNORE;

    /**
     * Address of each channel's IP device. getDeviceAddr and getDeviceChannel translate between
     * these strings and channel numbers, and a device is matched to a channel by this address
     * alone.
     */
    private static final String CHANNEL_IMPORT_DEFAULT_ADDRESS = "127.0.1.1";
    private static final String CHANNEL_EXPORT_DEFAULT_ADDRESS = "127.0.0.1";
    private static final String CHANNEL_EXPORT_CUSTOM_1_ADDRESS = "127.0.0.2";
    private static final String CHANNEL_EXPORT_CUSTOM_2_ADDRESS = "127.0.0.3";
    private static final String CHANNEL_EXPORT_CUSTOM_3_ADDRESS = "127.0.0.4";
    private static final String CHANNEL_EXPORT_CUSTOM_4_ADDRESS = "127.0.0.5";

    /**
     * Device types handed to setIPDeviceConnectionState. The import channel uses the input value,
     * and every other channel uses the output value.
     */
    private static final int DEVICE_IN_VIRTUAL = 0x80080000;
    private static final int DEVICE_OUT_VIRTUAL = 0x00800000;
    private static final int DEVICE_STATE_AVAILABLE = 1;
    private static final int DEVICE_STATE_UNAVAILABLE = 0;

    /**
     * Length of the six-character prefix that getHiddenAddr drops before an address is logged.
     */
    private static final int ADDR_HIDE_POS = 6;
    /**
     * Bits 2 to 5 are set, so the mask is 0x3C. isAllCustomChannelIdle tests against it.
     */
    public static final int CUSTOM_CHANNEL_MASK = (1 << CHANNEL_EXPORT_CUSTOM_1) | (1 << CHANNEL_EXPORT_CUSTOM_2) | (1 << CHANNEL_EXPORT_CUSTOM_3) | (1 << CHANNEL_EXPORT_CUSTOM_4);

    /**
     * Bit n set means channel n is in use. Writes go through the class-synchronized mark methods,
     * while reads in the idle checks and in dump are unsynchronized.
     */
    private static int sHALChannelFlags = 0;

    static {
        // Runs once at class initialization, so the first use of this class also reaches the
        // AudioHalDevice singleton.
        Logger.d(TAG, "Audio hal is valid " + AudioHalDevice.getInstance().isValid());
    }

    /**
     * Uses PRIOR_IGNORE as the priority.
     */
    public AudioHalDeviceController(final Context context, final int channel) {
        this(context, channel, PRIOR_IGNORE);
    }

    public AudioHalDeviceController(final Context context, final int channel, final int priority) {
        super();
        mVirtualChannel = channel;
        // getSystemService can return null. isPolicyApplied and setIPDeviceConnectionState test
        // for that before calling the static versions.
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mChannelPriority = priority;
    }

    /**
     * Replays a policy that was stored while its channel had no device. The device address picks
     * the channel, and only a record with its active flag set is applied; absent or inactive
     * records are left alone. Under the channel lock, the rule is registered on the given device,
     * a custom channel is marked in use, and the record loses its active flag and is registered
     * with DapmPolicyManager. If registration fails, the record stays active and nothing else
     * changes.
     */
    public static void checkChannelHasPolicy(@NonNull final AudioDeviceInfo dev) {
        final int virtualChannel = getDeviceChannel(dev.getAddress());
        Logger.d(TAG, "check policy of channel " + virtualChannel);
        final DapmPolicyManager.PolicyRecord recordApplied = DapmPolicyManager.getInstance().getRecord(virtualChannel);
        if (recordApplied == null || !recordApplied.getActive()) {
            Logger.d(TAG, "channel " + virtualChannel + " applied policy " + recordApplied);
            return;
        }
        // Uses the same per-channel lock as setPolicyMatchByUid and setPolicyMatchByUsages, so a
        // replay cannot interleave with a new policy for that channel.
        final Object lock = HolderMessage.getInstance().getLock(virtualChannel);
        Logger.v(TAG, "checkChannelHasPolicy+++ channel " + virtualChannel);
        synchronized (lock) {
            Logger.v(TAG, "checkChannelHasPolicy--- channel " + virtualChannel);
            if (VirtualAudioPolicyRegistry.getInstance().registerPolicy(dev, recordApplied.matchByUid, recordApplied.rule)) {
                Logger.d(TAG, "reload policy in channel " + virtualChannel);
                if (!isDefaultChannel(virtualChannel)) {
                    markHalChannelInUse(virtualChannel);
                }
                recordApplied.setActive(false);
                DapmPolicyManager.getInstance().registerPolicy(recordApplied, virtualChannel, recordApplied.priority);
            }
        }
    }

    /**
     * Returns at once when no custom bit is set. Otherwise each custom channel is cleared in turn,
     * and clearPolicyInt itself skips any channel whose bit is clear.
     */
    public static void clearAllCustomChannelPolicy(@NonNull final AudioManager manager) {
        if (isAllCustomChannelIdle()) {
            Logger.i(TAG, "no custom channel has policy");
            return;
        }
        clearPolicyInt(manager, CHANNEL_EXPORT_CUSTOM_1);
        clearPolicyInt(manager, CHANNEL_EXPORT_CUSTOM_2);
        clearPolicyInt(manager, CHANNEL_EXPORT_CUSTOM_3);
        clearPolicyInt(manager, CHANNEL_EXPORT_CUSTOM_4);
    }

    public static void clearPolicy(@NonNull final AudioManager manager, final int channel) {
        clearPolicyInt(manager, channel);
    }

    /**
     * Unlike clearPolicy, this still clears an idle channel when routing for attr currently
     * reaches the channel's address.
     */
    public static void clearPolicyCondition(@NonNull final AudioManager manager, final int channel, final AudioAttributes attr) {
        clearPolicyInt(manager, channel, attr);
    }

    private static void clearPolicyInt(@NonNull final AudioManager manager, final int channel) {
        clearPolicyInt(manager, channel, null);
    }

    /**
     * An idle channel is skipped unless attr shows that audio is still routed to it. This lets a
     * caller remove a policy whose bit was never set or was already dropped. Clearing needs the
     * channel's device to be present; without it, nothing is unregistered and the bit stays.
     * Default-channel bits are left alone here because setIPDeviceConnectionState maintains them
     * from the connection state.
     */
    private static void clearPolicyInt(@NonNull final AudioManager manager, final int channel, final AudioAttributes attr) {
        Logger.i(TAG, "clear policy in channel (" + channel + ") start");
        if (isHalChannelIdle(channel)) {
            if (attr != null && isPolicyApplied(manager, channel, attr)) {
                Logger.w(TAG, "do clear policy");
            } else {
                Logger.i(TAG, "skip clear policy on idle channel " + channel);
                return;
            }
        }
        final AudioDeviceInfo dev = getDeviceInfoOfEnabledChannel(manager, channel);
        if (dev == null) {
            Logger.w(TAG, "no dev for policy clear");
            return;
        }
        VirtualAudioPolicyRegistry.getInstance().unregisterPolicy(dev);
        DapmPolicyManager.getInstance().unregisterPolicy(channel);
        if (!isDefaultChannel(channel)) {
            markHalChannelNoUse(channel);
        }
        Logger.i(TAG, "clear policy in channel (" + channel + ") end");
    }

    /**
     * Prints the in-use bitmask in hex. For example, it prints 0x6 when channels 1 and 2 are in
     * use.
     */
    public static void dump(final PrintWriter pw) {
        pw.println("\nVirtualAudioHAL:");
        pw.println(String.format("channel mask 0x%x", sHALChannelFlags));
    }

    /**
     * Any number outside 0 to 5 falls back to the export default address.
     */
    public static String getDeviceAddr(final int channel) {
        final String addr;
        switch (channel) {
            case CHANNEL_IMPORT_DEFAULT:
                addr = CHANNEL_IMPORT_DEFAULT_ADDRESS;
                break;
            case CHANNEL_EXPORT_DEFAULT:
                addr = CHANNEL_EXPORT_DEFAULT_ADDRESS;
                break;
            case CHANNEL_EXPORT_CUSTOM_1:
                addr = CHANNEL_EXPORT_CUSTOM_1_ADDRESS;
                break;
            case CHANNEL_EXPORT_CUSTOM_2:
                addr = CHANNEL_EXPORT_CUSTOM_2_ADDRESS;
                break;
            case CHANNEL_EXPORT_CUSTOM_3:
                addr = CHANNEL_EXPORT_CUSTOM_3_ADDRESS;
                break;
            case CHANNEL_EXPORT_CUSTOM_4:
                addr = CHANNEL_EXPORT_CUSTOM_4_ADDRESS;
                break;
            default:
                addr = CHANNEL_EXPORT_DEFAULT_ADDRESS;
                break;
        }
        return addr;
    }

    /**
     * Inverse of getDeviceAddr. Any unrecognized address maps to CHANNEL_EXPORT_DEFAULT, and a
     * null addr throws, as a switch on a String does.
     */
    public static int getDeviceChannel(final String addr) {
        final int channel;
        switch (addr) {
            case CHANNEL_IMPORT_DEFAULT_ADDRESS:
                channel = CHANNEL_IMPORT_DEFAULT;
                break;
            case CHANNEL_EXPORT_CUSTOM_1_ADDRESS:
                channel = CHANNEL_EXPORT_CUSTOM_1;
                break;
            case CHANNEL_EXPORT_CUSTOM_2_ADDRESS:
                channel = CHANNEL_EXPORT_CUSTOM_2;
                break;
            case CHANNEL_EXPORT_CUSTOM_3_ADDRESS:
                channel = CHANNEL_EXPORT_CUSTOM_3;
                break;
            case CHANNEL_EXPORT_CUSTOM_4_ADDRESS:
                channel = CHANNEL_EXPORT_CUSTOM_4;
                break;
            case CHANNEL_EXPORT_DEFAULT_ADDRESS:
            default:
                channel = CHANNEL_EXPORT_DEFAULT;
                break;
        }
        return channel;
    }

    /**
     * Scans the current output devices for the first one of type TYPE_IP whose address equals the
     * channel's. A null result means the channel's device is not connected, and callers then
     * cannot register or clear a policy on it.
     */
    public static AudioDeviceInfo getDeviceInfoOfEnabledChannel(@NonNull final AudioManager manager, final int channel) {
        final String addr = getDeviceAddr(channel);
        final AudioDeviceInfo[] devInfoArr = manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        for (AudioDeviceInfo devInfo : devInfoArr) {
            if (devInfo.getType() == AudioDeviceInfo.TYPE_IP && devInfo.getAddress().equals(addr)) {
                Logger.i(TAG, "channel (" + channel + ") is enabled");
                return devInfo;
            }
        }
        return null;
    }

    /**
     * Name sent with the connection request. Numbers outside 0 to 5 get an empty name.
     */
    public static String getDeviceName(final int channel) {
        final String name;

        switch (channel) {
            case CHANNEL_IMPORT_DEFAULT:
                name = "Virtual Host In";
                break;
            case CHANNEL_EXPORT_DEFAULT:
                name = "Virtual Host Out";
                break;
            case CHANNEL_EXPORT_CUSTOM_1:
                name = "Virtual Host Out2";
                break;
            case CHANNEL_EXPORT_CUSTOM_2:
                name = "Virtual Host Out3";
                break;
            case CHANNEL_EXPORT_CUSTOM_3:
                name = "Virtual Host Out4";
                break;
            case CHANNEL_EXPORT_CUSTOM_4:
                name = "Virtual Host Out5";
                break;
            default:
                name = "";
                break;
        }
        return name;
    }

    /**
     * Returns true when any device the system would route attr to has expectedType. A null list
     * from the wrapper counts as false.
     */
    public static boolean getDeviceTypeForAttributes(@NonNull final AudioManager manager, @NonNull final AudioAttributes attr, int expectedType) {
        final List<AudioDeviceAttributes> deviceAttributesList = new com.oplus.wrapper.media.AudioManager(manager)
                .getDevicesForAttributesNew(attr);
        if (deviceAttributesList == null) {
            Logger.e(TAG, "getDevicesForAttributes with null");
            return false;
        }
        Logger.d(TAG, "deviceAttributesList : " + deviceAttributesList.size());
        for (AudioDeviceAttributes deviceAttributes : deviceAttributesList) {
            int devType = deviceAttributes.getType();
            Logger.v(TAG, "attr " + attr + " dev : " + devType + " ?= " + expectedType);
            if (devType == expectedType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the six-character prefix before an address is logged. Once the prefix occurs
     * anywhere in addr, the cut is made at position six; an address without the prefix is returned
     * unchanged.
     */
    public static String getHiddenAddr(final String addr) {
        int pos = addr.indexOf("127.0.");
        return pos >= 0 ? addr.substring(ADDR_HIDE_POS) : addr;
    }

    private static int getVirtualDeviceType(final int channel) {
        return channel == CHANNEL_IMPORT_DEFAULT ? DEVICE_IN_VIRTUAL : DEVICE_OUT_VIRTUAL;
    }

    /**
     * Asks the HAL for the CHANNEL_EXPORT_CUSTOM_2 address and treats that particular sentinel
     * reply as meaning the AIDL HAL is in use.
     */
    public static boolean isAidlAudioHalRunning() {
        final String virtualDevAddr = AudioHalDevice.getInstance().getChannelAddress(CHANNEL_EXPORT_CUSTOM_2);
        if (virtualDevAddr.equals("invalid channel addr")) {
            Logger.i(TAG, "aidl hal running");
            return true;
        }
        return false;
    }

    public static boolean isAllowMuteCallDownLink() {
        return AudioHalDevice.getInstance().isAllowMuteCallDownLink();
    }

    /**
     * Example: flags of 0x3, where only the default channels are set, give 0x3 & 0x3C = 0, so the
     * result is true.
     */
    public static boolean isAllCustomChannelIdle() {
        return (sHALChannelFlags & CUSTOM_CHANNEL_MASK) == 0;
    }

    /**
     * Channels 0 and 1, and any lower number, count as default.
     */
    private static boolean isDefaultChannel(final int channel) {
        return channel <= CHANNEL_EXPORT_DEFAULT;
    }

    /**
     * A channel is idle when its bit is clear. For example, with flags of 0x5, channel 2 tests 0x5
     * & 0x4 = 4 and is busy, while channel 1 tests 0 and is idle.
     */
    public static boolean isHalChannelIdle(final int channel) {
        int checkMask = 1 << channel;
        return (sHALChannelFlags & checkMask) <= 0;
    }

    /**
     * Compares by address rather than by type, so it tells whether this particular virtual channel
     * receives attr, not just whether some IP device does. A null list counts as false.
     */
    public static boolean isPolicyApplied(@NonNull final AudioManager manager, final int channel, @NonNull final AudioAttributes attr) {
        final String addr = getDeviceAddr(channel);
        final List<AudioDeviceAttributes> deviceAttributesList = new com.oplus.wrapper.media.AudioManager(manager)
                .getDevicesForAttributesNew(attr);
        if (deviceAttributesList == null) {
            Logger.e(TAG, "getDevicesForAttributes with null");
            return false;
        }
        Logger.d(TAG, "deviceAttributesList : " + deviceAttributesList.size());
        for (AudioDeviceAttributes deviceAttributes : deviceAttributesList) {
            final String devAddr = deviceAttributes.getAddress();
            Logger.d(TAG, "getDevicesForAttributes : " + getHiddenAddr(devAddr));
            if (addr.equals(devAddr)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSupportAudioPatch() {
        return AudioHalDevice.getInstance().isSupportAudioPatch();
    }

    /**
     * Class-level synchronization makes the read-modify-write of the shared mask atomic against
     * markHalChannelNoUse. For example, 0x2 with channel 3 becomes 0xA.
     */
    private static synchronized void markHalChannelInUse(final int channel) {
        int addMask = 1 << channel;
        sHALChannelFlags |= addMask;
        Logger.i(TAG, String.format("after set, channel mask 0x%x", sHALChannelFlags));
    }

    /**
     * For example, 0xA with channel 3 gives 0xA & ~0x8 = 0x2. Clearing a bit that is already clear
     * changes nothing.
     */
    private static synchronized void markHalChannelNoUse(final int channel) {
        int clearMask = ~(1 << channel);
        sHALChannelFlags &= clearMask;
        Logger.i(TAG, String.format("after clear, channel mask 0x%x", sHALChannelFlags));
    }

    public static boolean registerReadableCallback(final AudioHalDevice.IReadableCallback cb) {
        return AudioHalDevice.getInstance().registerReadableCallback(cb);
    }

    /**
     * Clears any policy on the channel before the connection change. Only default channels get
     * their bit updated here. Custom channel bits follow policy registration instead, so
     * clearPolicy skips a custom channel that has no registered policy.
     */
    public static void setIPDeviceConnectionState(@NonNull final AudioManager manager, final int channel, final boolean connect, final boolean applyStateChange) {
        final String addr = getDeviceAddr(channel);
        Logger.d(TAG, "channel = " + getHiddenAddr(addr) + " linked = " + connect);
        clearPolicy(manager, channel);
        new com.oplus.wrapper.media.AudioManager(manager)
                .setIPDeviceConnectionState(getVirtualDeviceType(channel), connect ? DEVICE_STATE_AVAILABLE : DEVICE_STATE_UNAVAILABLE, addr, getDeviceName(channel), applyStateChange);
        if (isDefaultChannel(channel)) {
            if (connect) {
                markHalChannelInUse(channel);
            } else {
                markHalChannelNoUse(channel);
            }
        }
    }

    /**
     * Stores the uid rule in DapmPolicyManager first, then applies it to the channel's device. If
     * the device is missing, OS_VERSION is at least 29 and the channel is not
     * CHANNEL_EXPORT_DEFAULT, the record is flagged active and the device is connected, which
     * leaves checkChannelHasPolicy to apply the rule; the call still returns true. Otherwise, a
     * missing device or a failed registration returns false, and the updated record is not
     * registered with DapmPolicyManager.
     */
    public static boolean setPolicyMatchByUid(final boolean needRestart, @NonNull final AudioManager manager, final int channel, final int[] uids, final int priority) {
        final Object lock = HolderMessage.getInstance().getLock(channel);
        Logger.v(TAG, "registerPolicyMatchByUid+++ channel " + channel);
        synchronized (lock) {
            Logger.i(TAG, "registerPolicyMatchByUid--- " + Arrays.toString(uids) + " in " + channel);
            final DapmPolicyManager.PolicyRecord record = DapmPolicyManager.getInstance().updateRecord(channel, priority, uids, true, needRestart);
            final AudioDeviceInfo dev = getDeviceInfoOfEnabledChannel(manager, channel);
            if (dev == null) {
                if (GlobalConstants.OS_VERSION >= 29 && channel != CHANNEL_EXPORT_DEFAULT) {
                    Logger.w(TAG, "no dev for policy config by uid in channel " + channel);
                    // The flag is set before connecting because checkChannelHasPolicy ignores
                    // records without it. The custom channel's bit is still clear at this point,
                    // so the clearPolicy inside setIPDeviceConnectionState skips the channel and
                    // does not unregister the pending record.
                    record.setActive(true);
                    setIPDeviceConnectionState(manager, channel, true, true);
                } else {
                    Logger.w(TAG, "no dev for policy config by uid");
                    return false;
                }
            } else {
                if (!VirtualAudioPolicyRegistry.getInstance().registerPolicy(dev, record.matchByUid, record.rule)) {
                    Logger.w(TAG, "setPolicyMatchByUid failed in channel " + channel);
                    return false;
                }
                if (!isDefaultChannel(channel)) {
                    // Applies only to custom channels; a default channel's bit follows its
                    // connection state.
                    markHalChannelInUse(channel);
                }
                DapmPolicyManager.getInstance().registerPolicy(record, channel, priority);
            }
        }
        return true;
    }

    /**
     * Same flow as setPolicyMatchByUid, except that usages form the rule and updateRecord receives
     * false for its match-by-uid argument.
     */
    public static boolean setPolicyMatchByUsages(final boolean needRestart, @NonNull final AudioManager manager, final int channel, final int[] usages, final int priority) {
        final Object lock = HolderMessage.getInstance().getLock(channel);
        Logger.v(TAG, "registerPolicyMatchByUsages+++ channel " + channel);
        synchronized (lock) {
            Logger.i(TAG, "registerPolicyMatchByUsages--- " + Arrays.toString(usages) + " in " + channel);
            final DapmPolicyManager.PolicyRecord record = DapmPolicyManager.getInstance().updateRecord(channel, priority, usages, false, needRestart);
            final AudioDeviceInfo dev = getDeviceInfoOfEnabledChannel(manager, channel);
            if (dev == null) {
                if (GlobalConstants.OS_VERSION >= 29 && channel != CHANNEL_EXPORT_DEFAULT) {
                    Logger.w(TAG, "no dev for policy config by usage in channel " + channel);
                    record.setActive(true);
                    setIPDeviceConnectionState(manager, channel, true, true);
                } else {
                    Logger.w(TAG, "no dev for policy config by usage");
                    return false;
                }
            } else {
                if (!VirtualAudioPolicyRegistry.getInstance().registerPolicy(dev, record.matchByUid, record.rule)) {
                    Logger.w(TAG, "setPolicyMatchByUsages failed in channel " + channel);
                    return false;
                }
                if (!isDefaultChannel(channel)) {
                    markHalChannelInUse(channel);
                }
                DapmPolicyManager.getInstance().registerPolicy(record, channel, priority);
            }
        }
        return true;
    }

    public static boolean unregisterReadableCallback(final AudioHalDevice.IReadableCallback cb) {
        return AudioHalDevice.getInstance().unregisterReadableCallback(cb);
    }

    /**
     * Device open and close act on the shared HAL singleton, not on this instance's channel.
     */
    public int closeDevice() {
        return AudioHalDevice.getInstance().close();
    }

    public int closeStream() {
        return AudioHalDevice.getInstance().closeStream(mVirtualChannel);
    }

    public void clearPolicy() {
        clearPolicy(mAudioManager, mVirtualChannel);
    }

    /**
     * Forwards to the HAL for this channel. The return code and the contents of outTimestamp come
     * from AudioHalDevice.
     */
    public int getOutTimestamp(AudioTimestamp outTimestamp, int clockId) {
        return AudioHalDevice.getInstance().getOutTimestamp(mVirtualChannel, outTimestamp, clockId);
    }

    public String getDeviceAddr() {
        return getDeviceAddr(mVirtualChannel);
    }

    public int getStreamBufferSize() {
        return AudioHalDevice.getInstance().getStreamBufferSize(mVirtualChannel);
    }

    /**
     * Builds attributes carrying only the given usage and checks whether they route to this
     * channel's address.
     */
    public boolean isPolicyApplied(final int usage) {
        Logger.w(TAG, "isPolicyApplied check usage[" + usage + "]");
        if (mAudioManager == null) {
            Logger.w(TAG, "fail to isPolicyApplied for null AudioManager");
            return false;
        }
        return isPolicyApplied(mAudioManager, mVirtualChannel, new AudioAttributes.Builder().setUsage(usage).build());
    }

    public int openDevice() {
        return AudioHalDevice.getInstance().open();
    }

    /**
     * Passes this instance's channel to AudioHalDevice, and the int result is the HAL's.
     */
    public int openStream(int sampleRate, int channelCount, int sampleFormat) {
        return AudioHalDevice.getInstance().openStream(mVirtualChannel, sampleRate, channelCount, sampleFormat);
    }

    /**
     * Passes the caller's size, byte count and buffer straight through to the HAL for this
     * channel.
     */
    public int read(int size, int byteCnt, byte[] buf) {
        return AudioHalDevice.getInstance().read(mVirtualChannel, size, byteCnt, buf);
    }

    /**
     * Returns false only when no AudioManager was obtained. The outcome of the connection change
     * itself is not reported.
     */
    public boolean setIPDeviceConnectionState(final boolean connect, final boolean applyStateChange) {
        if (mAudioManager == null) {
            Logger.w(TAG, "fail to getSystemService for AudioManager");
            return false;
        }
        setIPDeviceConnectionState(mAudioManager, mVirtualChannel, connect, applyStateChange);
        return true;
    }

    /**
     * Uses true for needRestart and the priority set by the constructor or by setPriority.
     */
    public boolean setPolicyMatchByUid(final int[] uids) {
        return setPolicyMatchByUid(true, mAudioManager, mVirtualChannel, uids, mChannelPriority);
    }

    public boolean setPolicyMatchByUsages(final int[] usages) {
        return setPolicyMatchByUsages(true, mAudioManager, mVirtualChannel, usages, mChannelPriority);
    }

    /**
     * Affects only later calls to setPolicyMatchByUid and setPolicyMatchByUsages; policies that
     * are already registered keep the priority they were given.
     */
    public void setPriority(final int priority) {
        this.mChannelPriority = priority;
    }

    public int standby() {
        return AudioHalDevice.getInstance().standby(mVirtualChannel);
    }

    /**
     * Passes the caller's byte count and data straight through to the HAL for this channel.
     */
    public int write(int byteCnt, byte[] byteData) {
        return AudioHalDevice.getInstance().write(mVirtualChannel, byteCnt, byteData);
    }
}
