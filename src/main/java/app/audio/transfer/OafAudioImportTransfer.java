/*
 * Pulls captured audio from a remote record session into the local buffer queue, resampling it
 * when the adapter's format differs from 48000 Hz mono. attachAdapter binds the import transfer on
 * the hub, creates the remote record, opens an asynchronous input stream, then prepares the
 * resampler. detach undoes these steps in reverse. Each polled transfer call runs doTransfer,
 * which either reads straight into the buffer queue or reads one buffer, resamples it and queues
 * the result. The resampler, its buffer and needResample are read and changed only under
 * resamplerLock. Failures set bits in errorFlags and post hub-removal or adapter messages.
 */
package app.audio.transfer;

import android.media.AudioFormat;

import androidx.annotation.NonNull;

import event.EventBus;
import app.messages.ResultResponse;
import app.messages.TripleWithMessage;
import app.proto.Status;
import app.stream.InputDataStream;
import app.vd.audio.HelperException;

import com.oplus.ortc.audio.AudioResampler;
import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.AdapterMessage;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.base.client.DeviceAdapter;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.audio.OAFAudioHub;
import com.oplus.vdc.audio.adapter.BaseAudioAdapter;

import java.util.Locale;

public class OafAudioImportTransfer extends OafAudioTransfer {
    private static final String TAG = "OAFAudioImportTransfer";

    public InputDataStream reader = null;
    public boolean muted = false;
    public AudioResampler resampler = null;
    public byte[] resampleBuffer = null;
    public boolean needResample = false;
    public final Object resamplerLock = new Object();

    public OafAudioImportTransfer(OAFAudioHub hub, VirtualDeviceInfo di) {
        super(hub, di, false);
    }

    /**
     * Acts only while info reports working, checked under info.mLocker, so an error reported after
     * teardown is ignored. Otherwise it sets hub state 4 and asks for the hub's removal. A null
     * err is logged as an empty string.
     */
    private void onInputError(String err) {
        synchronized (info.mLocker) {
            if (info.isWorking()) {
                Logger.e(TAG, info.getName() + " input stream error " + (err == null ? "" : err));
                oafHub.mVDHubState.set(4);
                EventBus.getInstance().post("event_hub_remove", oafHub);
            }
        }
    }

    private boolean isNeedResample() {
        synchronized (resamplerLock) {
            return needResample;
        }
    }

    private void releaseResampler() {
        synchronized (resamplerLock) {
            if (resampler != null) {
                Logger.d(TAG, "releaseResampler");
                resampler.release();
                resampler = null;
                resampleBuffer = null;
            }
        }
    }

    /**
     * If detach has already released the resampler, this throws HelperException instead of
     * returning null. doTransfer turns that into an adapter message and flag 2.
     */
    private byte[] resample(byte[] in, int len) throws HelperException {
        final byte[] out;
        synchronized (resamplerLock) {
            if (resampler != null) {
                out = resampler.resample(in, len);
            } else {
                throw new HelperException("resample is null");
            }
        }
        return out;
    }

    /**
     * The incoming stream is taken as 48000 Hz mono. For example, an adapter at 16000 Hz with 2
     * channels gets a resampler from 48000/1 to 16000/2, while a 48000 Hz mono adapter gets none
     * and reads go straight to the queue.
     */
    private void initResampler(BaseAudioAdapter ada) {
        synchronized (resamplerLock) {
            // Any earlier resampler is freed before a new one is built, so a repeated attach
            // replaces it. Calling the locked release while holding the same monitor works because
            // Java monitors are reentrant.
            releaseResampler();
            AudioFormat fmt = ada.getAudioFormat();
            int rate = fmt.getSampleRate();
            int chl = fmt.getChannelCount();
            if (rate != 48000 || chl != 1) {
                Logger.d(TAG, "initResampler");
                resampler = new AudioResampler(48000, 1, rate, chl);
                resampleBuffer = new byte[960];
                needResample = true;
            } else {
                Logger.d(TAG, "no need to initResampler");
                needResample = false;
            }
        }
    }

    /**
     * Maps the hub's status to side effects. Permission denial only posts a permission-failure
     * event. FAILED marks the hub with state 4, requests its removal and sets flag 0. Any status
     * other than OK yields false; statuses other than these two produce no event.
     */
    private Boolean createRecord(TripleWithMessage audioConfig) {
        ResultResponse rr = oafHub.createAudioRecord(audioConfig);
        if (rr.getResultEnum() == Status.FAILED_PERMISSION_DENIED) {
            Logger.d(TAG, "create record failed, permission denied");
            EventBus.getInstance().post("event_remote_permission_failure", oafHub);
        } else if (rr.getResultEnum() == Status.FAILED) {
            Logger.e(TAG, "create record failed, code " + rr.getResultEnum());
            oafHub.mVDHubState.set(4);
            EventBus.getInstance().post("event_hub_remove", oafHub);
            setFlag(0);
        }
        return (rr.getResultEnum() == Status.OK);
    }

    public final Boolean closeRecord() {
        // A failed close is recorded as flag 3 and reported as false; the caller decides what to
        // do next.
        if (oafHub.closeAudioRecord(this.recordConfig).getResultEnum() != Status.OK) {
            setFlag(3);
            return false;
        }
        return true;
    }

    /**
     * Returns -1 when nothing was read or an exception occurred. On the resampling path it returns
     * the pre-resample input length; otherwise it returns the reader's own result. An exception
     * posts message 2 and sets flag 2, and size stays -1 because the assignment never completes.
     */
    public final Integer doTransfer() {
        Integer size = -1;
        try {
            if (isNeedResample()) {
                AudioBufferInfo buffer = reader.readBuffer(this.muted, this.bufferQueue.size());
                if (buffer != null && buffer.mValidLen > 0) {
                    size = transferData(buffer);
                }
            } else {
                size = reader.read(this.bufferQueue, this.muted);
            }
        } catch (Exception e) {
            Logger.e(TAG, "doTransfer Exception " + e.getMessage());
            postMessage(new AdapterMessage(2));
            setFlag(2);
        }
        return size;
    }

    /**
     * The returned count is the input's valid length, not the resampled length. The new buffer is
     * stamped with System.nanoTime in mArgs before it is queued.
     */
    public final int transferData(AudioBufferInfo buffer) throws HelperException {
        byte[] resampledData = resample(buffer.mData, buffer.mValidLen);
        AudioBufferInfo out = (AudioBufferInfo) bufferQueue.wrapBytes(resampledData);
        out.mArgs = System.nanoTime();
        this.bufferQueue.put(out);
        return buffer.mValidLen;
    }

    /// DeviceAdapter
    @Override
    public boolean attachAdapter(@NonNull DeviceAdapter ada) {
        // The order matters. The record must exist before the async input can be opened on
        // recordConfig, and the resampler is set up only once a reader exists. super.attachAdapter
        // runs only when all of these succeed.
        TripleWithMessage audioConfig = this.buildRequest((BaseAudioAdapter) ada);
        Logger.d(TAG, String.format(Locale.US, "%s create record w/ bq size %d", info.getName(), bufferQueue != null ? bufferQueue.size() : -1));
        boolean rr = false;
        try {
            oafHub.bindImportTransfer(audioConfig);
            rr = Logger.logRunTime(TAG, "create record", () -> createRecord(audioConfig));
            if (!rr) {
                Logger.e(TAG, "create record failed.");
                return false;
            }
            // Stream errors reported by the hub are routed to onInputError.
            reader = oafHub.getAsyncInput(recordConfig, (err) -> onInputError(err));
            if (reader == null) {
                Logger.e(TAG, "create AudioReader failed.");
                // Without a reader, the record already created is closed and the hub is flagged
                // for removal.
                oafHub.mVDHubState.set(4);
                EventBus.getInstance().post("event_hub_remove", oafHub);
                closeRecord();
                return false;
            }

            initResampler((BaseAudioAdapter) ada);
        } catch (Exception e) {
            Logger.e(TAG, "create record failed exception " + e.getMessage());
            // rr is true only when the record was created, so the record is closed only when it
            // actually exists.
            if (rr) {
                try {
                    closeRecord();
                } catch (Exception ce) {
                    Logger.e(TAG, "close record failed exception " + ce.getMessage());
                }
            }
            return false;
        }
        return super.attachAdapter(ada);
    }

    @Override
    public boolean detach() {
        Logger.i(TAG, "unbind");
        // The base detach runs first. The resampler, reader and record are then torn down in the
        // reverse order of attach. The method returns false only when closeRecord fails; thrown
        // exceptions are printed and still yield true.
        super.detach();
        try {
            releaseResampler();

            Logger.v(TAG, "close remote AudioRecord");
            if (reader != null) {
                this.reader.cancel();
                this.reader = null;
            } else {
                Logger.w(TAG, "no valid reader");
            }
            boolean rr = Logger.logRunTime(TAG, "close record", () -> closeRecord());
            if (!rr) {
                Logger.e(TAG, "close record failed");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public BufferQueue createBufferQueue() {
        return new BufferQueue(AudioBufferInfo.class, 12, 8);
    }

    @Override
    public boolean transfer() {
        // With no reader, nothing is read. Only a positive length counts as progress, so both -1
        // from errors and 0 return false.
        if (this.reader != null) {
            Logger.RetRunnable<Integer> runner = () -> doTransfer();
            Integer len = 0;
            if (verboseLog) {
                len = Logger.logTransferTimeRet(TAG, "transfer from remote ", runner);
            } else {
                len = runner.run();
            }
            if (len > 0) {
                Logger.v(TAG, "data from remote len= " + len);
                return true;
            }
        }
        return false;
    }

    @Override
    public void handleMessage(AdapterMessage msg) {
        super.handleMessage(msg);
        // Message 2 is the error code this class posts itself from doTransfer, so it must not
        // change the mute state. A what of 0 mutes, any other value unmutes, and the raw value is
        // broadcast as a parameter-change event.
        if (msg.what == 2) {
            return;
        }
        muted = (msg.what == 0);
        Logger.d(TAG, "onConsumerMuteChanged notify to provider, mMute=" + muted);
        EventBus.getInstance().post("event_virtual_device_parameter_change", msg.what);
    }
}
