/*
 * Base for remote-hub transfers. It builds the accessory and device config once at construction
 * and turns an adapter's AudioFormat into a player or record request. The channel mask in that
 * request is mapped by mapLocalMask according to direction. flags records error bits set by
 * subclasses: 0 for a failed create, 2 for a transfer error and 3 for a failed close.
 */
package app.audio.transfer;

import android.media.AudioFormat;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vdc.audio.RemoteAudioHub;
import com.oplus.vdc.audio.adapter.BaseAudioAdapter;

import java.util.BitSet;

import app.messages.TripleWithMessage;
import app.proto.AccessoryInfo;
import app.proto.LongWrapper;

public abstract class RemoteAudioTransfer extends BaseAudioTransfer {
    public final AccessoryInfo transferConfig;
    public RemoteAudioHub remoteHub;

    public RemoteAudioTransfer(RemoteAudioHub hub, VirtualDeviceInfo info,boolean export) {
        super(hub, info,export);
        // The config is built here, before any attach, so every request and close call for this
        // transfer uses the same accessory and device ids.
        transferConfig = createTransferConfig(hub.getAccessoryId(), info.getId());
        remoteHub = hub;
    }

    public BitSet flags = new BitSet();

    private TripleWithMessage buildRequestFromFormat(final AudioFormat audioFormat) {
        // Only the channel mask is converted. Encoding and sample rate go through as they are. An
        // unsupported mask makes mapLocalMask throw before the request is built.
        return TripleWithMessage.newBuilder()
                .setSession(this.transferConfig)
                .setChannelMask(mapLocalMask(audioFormat.getChannelMask()))
                .setFormat(audioFormat.getEncoding())
                .setSampleRate(audioFormat.getSampleRate())
                .build();
    }

    public TripleWithMessage buildRequest(BaseAudioAdapter adapter) {
        final AudioFormat audioFormat = adapter.getAudioFormat();
        return buildRequestFromFormat(audioFormat);
    }


    public AccessoryInfo createTransferConfig(int accessoryId, long devideId) {

        LongWrapper.LongWrapperBuilder longWrapperBuilder = LongWrapper.newBuilder().setValue(devideId);
        return AccessoryInfo.newBuilder().setAccessoryId(accessoryId).setDeviceId(longWrapperBuilder).build();
    }

    /**
     * flag bits for open/close/transfer error.
     */
    public void setFlag(int flag) {
        // Setting a bit is idempotent. Once set, a bit is never cleared in the shown code.
        if (!flags.get(flag))
            flags.set(flag);
    }
}
