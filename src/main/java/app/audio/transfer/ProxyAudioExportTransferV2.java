/*
 * Sends local playback audio to a remote player through the binder service. attachAdapter starts
 * the remote stream with the adapter's format before the base attach. Each transfer call writes at
 * most one queued buffer, and detach stops the remote stream.
 */
package app.audio.transfer;

import android.media.AudioFormat;
import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.DeviceAdapter;
import com.oplus.vd.base.ipc.client.ProxyDeviceHub;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.audio.adapter.BaseAudioAdapter;

public class ProxyAudioExportTransferV2 extends ProxyAudioTransfer {

    public final String logTag = "ProxyAudioExportTransferV2";
    public boolean writeStalled = false;

    public ProxyAudioExportTransferV2(ProxyDeviceHub hub, VirtualDeviceInfo di) {
        super(hub, di, true);
    }

    /// DeviceAdapter
    @Override
    public boolean attachAdapter(@NonNull DeviceAdapter ada) {
        AudioFormat format = this.toAudioFormat((BaseAudioAdapter) ada);
        // If the remote start fails, the base attach is skipped, so the adapter is not attached at
        // all.
        try {
            remoteService.startAudioStream(this.id, format);
        } catch (Exception e) {
            Logger.e(logTag, "create remote AudioPlayer Exception " + e.getMessage());
            return false;
        }
        return super.attachAdapter(ada);
    }

    @Override
    public boolean detach() {
        // The base detach runs even when stopping the remote stream then fails and false is
        // returned.
        super.detach();
        try {
            remoteService.stopAudioStream(this.id);
        } catch (Exception e) {
            Logger.e(logTag, "close remote AudioPlayer Exception " + e.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public boolean transfer() {
        // An empty queue still returns true so the polling loop continues. Only
        // DeadObjectException, which means the remote process is gone, returns false. Other remote
        // errors are logged and ignored, and the finally block recycles the buffer on every path.
        AudioBufferInfo buffer = bufferQueue.poll();
        if (buffer != null) {
            try {
                int len = remoteService.writeAudioData(this.id, buffer.mData);
                // A non-positive write count latches writeStalled; nothing in this class resets
                // it.
                if (len <= 0 && writeStalled == false) {
                    writeStalled = true;
                }
            } catch (DeadObjectException dead) {
                return false;
            } catch (RemoteException re) {
                Logger.e(logTag, "remote write Exception " + re.getMessage());
            } finally {
                buffer.recycle();
            }
        }
        return true;
    }
}
