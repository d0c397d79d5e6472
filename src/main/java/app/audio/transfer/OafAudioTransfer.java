/*
 * Base for OAF transfers. At construction it builds one AccessoryInfo from the hub's accessory id
 * and the device id. That same object serves as the session in every format request and identifies
 * the record when it is created and closed. errorFlags keeps a bit per failure kind reported by
 * subclasses.
 */
package app.audio.transfer;

import android.media.AudioFormat;

import app.messages.TripleWithMessage;
import app.proto.AccessoryInfo;
import app.proto.LongWrapper;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vdc.audio.OAFAudioHub;
import com.oplus.vdc.audio.adapter.BaseAudioAdapter;

import java.util.BitSet;

public abstract class OafAudioTransfer extends BaseAudioTransfer {
    public BitSet errorFlags = new BitSet();
    public OAFAudioHub oafHub;
    public final AccessoryInfo recordConfig;

    public OafAudioTransfer(OAFAudioHub hub, VirtualDeviceInfo device, boolean verbose) {
        super(hub, device, verbose);
        recordConfig = buildRecordConfig(hub.getAccessoryId(), device.getId());
        this.oafHub = hub;
    }

    /**
     * The device id is wrapped in a LongWrapper builder before it is placed in the AccessoryInfo.
     */
    private AccessoryInfo buildRecordConfig(int accessoryId, long deviceId) {
        LongWrapper.LongWrapperBuilder deviceIdWrapper = LongWrapper.newBuilder().setValue(deviceId);
        AccessoryInfo recordConfig = AccessoryInfo.newBuilder().setAccessoryId(accessoryId).setDeviceId(deviceIdWrapper).build();
        return recordConfig;
    }

    public TripleWithMessage buildRequest(BaseAudioAdapter adapter) {
        return toFormatConfig(adapter.getAudioFormat());
    }

    /**
     * Bits are only ever set here, never cleared. Setting a bit that is already set changes
     * nothing, so flags accumulate over the object's life.
     */
    public void setFlag(int flag) {
        if (!errorFlags.get(flag)) {
            errorFlags.set(flag);
        }
    }

    /**
     * The session holds recordConfig, beside the mapped channel mask, the encoding as the format and
     * the sample rate.
     */
    public final TripleWithMessage toFormatConfig(AudioFormat format) {
        return TripleWithMessage.newBuilder().setSession(recordConfig).setChannelMask(mapLocalMask(format.getChannelMask())).setFormat(format.getEncoding()).setSampleRate(format.getSampleRate()).build();
    }
}
