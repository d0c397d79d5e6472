/*
 * Captures audio from a remote recorder through the binder service into the local buffer queue.
 * attachAdapter records the adapter's buffer size and configures the remote format. Each transfer
 * call acquires a buffer of that size, reads into it, timestamps it, zeroes it if muted and queues
 * it. detach releases the remote stream.
 */
package app.audio.transfer;

import android.media.AudioFormat;
import android.os.DeadObjectException;

import androidx.annotation.NonNull;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.AdapterMessage;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.base.client.DeviceAdapter;
import com.oplus.vd.base.ipc.client.ProxyDeviceHub;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.audio.adapter.BaseAudioAdapter;

import java.util.Arrays;

public class ProxyAudioImportTransfer extends ProxyAudioTransfer {
    private static final String TAG = "ProxyAudioImportTransfer";

    /**
     * Set on attach and used as the size of every acquired buffer; it is 0 before the first
     * attach.
     */
    public int bufferSizeInBytes = 0;
    public boolean muted = false;
    public boolean noDataSeen = false;

    public ProxyAudioImportTransfer(ProxyDeviceHub hub, VirtualDeviceInfo device) {
        super(hub, device, false);
    }

    @Override
    public boolean attachAdapter(@NonNull DeviceAdapter ada) {
        BaseAudioAdapter adapter = (BaseAudioAdapter) ada;
        bufferSizeInBytes = adapter.getBufferSizeInBytes();
        AudioFormat format = this.toAudioFormat(adapter);
        try {
            remoteService.configureAudioFormat(this.id, format);
        } catch (Exception e) {
            Logger.e(TAG, "create remote AudioRecord Exception " + e.getMessage());
            return false;
        }
        return super.attachAdapter(ada);
    }

    @Override
    public boolean detach() {
        super.detach();
        try {
            remoteService.releaseAudioStream(this.id);
        } catch (Exception e) {
            Logger.e(TAG, "close remote AudioRecord Exception " + e.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public BufferQueue createBufferQueue() {
        return new BufferQueue(AudioBufferInfo.class, 30);
    }

    @Override
    public boolean transfer() {
        // If no buffer is available, nothing is read and the call still returns true.
        AudioBufferInfo buffer = this.bufferQueue.acquire(this.bufferSizeInBytes);
        if (buffer != null) {
            try {
                int len = remoteService.readAudioData(this.id, buffer.mData);
                // An empty read hands the buffer back and latches noDataSeen. It returns true so
                // polling goes on.
                if (len <= 0) {
                    buffer.recycle();
                    if (this.noDataSeen == false) {
                        this.noDataSeen = true;
                    }
                    return true;
                }

                buffer.setValidLen(len);
                buffer.mArgs = System.nanoTime();
                // Muting writes silence over the whole array rather than dropping the buffer, so
                // downstream timing still sees a buffer per read.
                if (this.muted) {
                    Arrays.fill(buffer.mData, (byte) 0);
                }
                // On success the queue takes the buffer and it is not recycled here. Each failure
                // path recycles it instead.
                this.bufferQueue.put(buffer);
            } catch (DeadObjectException dead) {
                buffer.recycle();
                return false;
            } catch (Exception e) {
                buffer.recycle();
                Logger.e(TAG, "remote read Exception " + e.getMessage());
            }
        }
        return true;
    }

    @Override
    public void handleMessage(AdapterMessage msg) {
        // A what of 0 mutes and every other value unmutes. Unlike the OAF import, the base handler
        // is not called and code 2 gets no special case.
        this.muted = (msg.what == 0);
        Logger.d(TAG, "mMute=" + this.muted);
    }
}
