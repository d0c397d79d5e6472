/*
 * Base for binder-proxy audio transfers. It fetches the remote audio service from the hub's binder
 * once, at construction. It also turns an adapter's format into the AudioFormat sent to that
 * service.
 */
package app.audio.transfer;

import android.media.AudioFormat;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.ipc.IAudioProxyVDPService;
import com.oplus.vd.base.ipc.client.ProxyDeviceHub;
import com.oplus.vdc.audio.adapter.BaseAudioAdapter;

public abstract class ProxyAudioTransfer extends BaseAudioTransfer {

    public IAudioProxyVDPService remoteService;

    public ProxyAudioTransfer(ProxyDeviceHub hub, VirtualDeviceInfo device, boolean verbose) {
        super(hub, device, verbose);
        this.remoteService = IAudioProxyVDPService.Stub.asInterface(hub.getBinder());
    }

    public AudioFormat toAudioFormat(BaseAudioAdapter adapter) {
        return this.buildAudioFormat(adapter.getAudioFormat());
    }

    public final AudioFormat buildAudioFormat(AudioFormat format) {
        // Sample rate and encoding are copied unchanged, and only the channel mask is remapped
        // through mapLocalMask.
        return new AudioFormat.Builder().setSampleRate(format.getSampleRate()).setChannelMask(mapLocalMask(format.getChannelMask())).setEncoding(format.getEncoding()).build();
    }
}
