/*
 * Receives audio from a remote recorder into the local buffer queue. attachAdapter binds the
 * import, creates the remote record, opens an async input stream, can attach an AAC dump and
 * registers a mute listener, all before the base loop starts. Each transfer call reads from the
 * stream straight into bufferQueue, passing the current mute state. Mute changes arrive either
 * from the hub's ParameterSetting listener or as adapter messages. Both update muted and post a
 * parameter-change event. detach stops the loop, then closes the reader and the remote record, and
 * always removes the listener.
 */
package app.audio.transfer;

import androidx.annotation.NonNull;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.AdapterMessage;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.base.client.DeviceAdapter;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.audio.RemoteAudioHub;
import com.oplus.vdc.audio.adapter.BaseAudioAdapter;

import java.util.Locale;

import event.EventBus;
import app.messages.ResultResponse;
import app.messages.TripleWithMessage;
import app.proto.Status;
import app.stream.InputDataStream;
import app.vd.audio.ParameterSetting;
import app.config.AacDumpConfig;
import app.vd.audio.Pcm2AacDump;

public class RemoteAudioImportTransfer extends RemoteAudioTransfer {

    public ParameterSetting.MuteListener parameterListener;
    public InputDataStream audioReader = null;


    public RemoteAudioImportTransfer(RemoteAudioHub hub, VirtualDeviceInfo info) {
        super(hub, info, false);


    }


    private Boolean createRecord(TripleWithMessage request) {
        final app.messages.ResultResponse response = remoteHub.createAudioRecord(request);
        // A permission denial only posts a permission event. It does not remove the hub or set a
        // flag. FAILED removes the hub and sets flag 0. Any other non-OK status just returns
        // false.
        if (response.getResultEnum() == Status.FAILED_PERMISSION_DENIED) {
            Logger.d(TAG, "create record failed, permission denied");
            EventBus.getInstance().post("event_remote_permission_failure", remoteHub);
        } else if (response.getResultEnum() == Status.FAILED) {
            Logger.e(TAG, "create record failed, code " + response.getResultEnum());
            remoteHub.mVDHubState.set(4);
            EventBus.getInstance().post("event_hub_remove", remoteHub);
            setFlag(0);
        }
        return response.getResultEnum() == Status.OK;
    }

    private void onStreamError(String msg) {
        synchronized (info.mLocker) {
            if (info.isWorking()) {
                String message = info.getName() + " input stream error " + (msg == null ? "" : msg);
                Logger.e(TAG, message);
                remoteHub.mVDHubState.set(4);
                EventBus.getInstance().post("event_hub_remove", remoteHub);
            }
        }
    }

    private Boolean closeRecord() {
        ResultResponse response = remoteHub.closeAudioRecord(transferConfig);
        if (response.getResultEnum() != Status.OK) {
            // Flag 3 is set here, so detach only has to log when this returns false.
            setFlag(3);
            return false;
        }
        return true;
    }


    @Override
    public boolean attachAdapter(@NonNull DeviceAdapter deviceAdapter) {

        TripleWithMessage request = buildRequest((BaseAudioAdapter) deviceAdapter);
        Logger.d(TAG, String.format(Locale.US, "%s create record w/ bq size %d", info.getName(), bufferQueue != null ? bufferQueue.size() : -1));

        try {
            remoteHub.bindImportTransfer(request);
            // If the record is refused, the method returns before the listener is registered or
            // the base loop starts.
            boolean res = (Boolean) Logger.logRunTime(TAG, "create record", () -> createRecord(request));
            if (!res) {
                Logger.e(TAG, "create record failed.");
                return false;
            } else {
                audioReader = remoteHub.getAsyncInput(transferConfig, this::onStreamError);
            }
            // dumpAac runs even when audioReader is null, because getAsyncInput's result is not
            // checked.
            dumpAac(info.getName(), request.getSampleRate(), request.getChannelMask());
            parameterListener = this::onParameterChange;
            remoteHub.getParameterSetting().addListener(parameterListener);
        } catch (Exception e) {
            Logger.e(TAG, "create record failed exception " + e.getMessage());
            return false;
        }
        return super.attachAdapter(deviceAdapter);
    }

    public final void onParameterChange(int type, int value) {
        // type is ignored. A value of 0 mutes, and any other value unmutes.
        muted = value == 0;
        EventBus.getInstance().post("event_virtual_device_parameter_change", value);


    }

    /**
     * Set by the listener and by handleMessage, and passed into every read by readBuffer.
     */
    public boolean muted = false;

    @Override
    public boolean detach() {
        Logger.i(TAG, "unbind");
        // The base detach stops the loop and closes the queue before the reader is cancelled.
        super.detach();
        try {
            Logger.v(TAG, "close remote AudioRecord");
            if (audioReader != null) {
                audioReader.closeDump();
                audioReader.cancel();
                audioReader = null;
            } else {
                Logger.w(TAG, "no valid reader");
            }

            if ((Boolean) Logger.logRunTime(TAG, "close record", this::closeRecord)) {
                return true;
            }
            Logger.e(TAG, "close record failed");

        } catch (Exception e) {
            e.printStackTrace();
            // An exception while closing still counts as a finished detach. Only a refused close
            // returns false.
            return true;
        } finally {
            // The listener is removed on every path, so a detached transfer gets no further mute
            // changes.
            if (parameterListener != null)
                remoteHub.getParameterSetting().removeListener(parameterListener);
        }
        return false;
    }

    @Override
    public BufferQueue createBufferQueue() {
        // Replaces the base queue, which is built with 6, with one built with 12 and 8. The base
        // attachAdapter calls this only when no queue exists yet.
        return new BufferQueue(AudioBufferInfo.class, 12, 8);
    }

    @Override
    public boolean transfer() {
        if (audioReader != null) {
            int length;
            if (verboseLog) {
                length = (Integer) Logger.logTransferTimeRet(TAG, "transfer from remote ", this::readBuffer);
            } else {
                length = readBuffer();
            }
            // A read of 0 or the -1 error value makes this cycle return false, the same as having
            // no reader.
            if (length > 0) {
                Logger.v(TAG, "data from remote len= " + length);
                return true;
            }
        } else {
            Logger.w(TAG, "no valid reader");
        }
        return false;
    }

    public void dumpAac(String tag, int outSampleRate, int outChannel) {
        if (AacDumpConfig.isEnabled(1)) {
            audioReader.setDump(Pcm2AacDump.create(tag, outSampleRate, outChannel));
            Logger.v(TAG, "create dump done");
        }
    }

    public final Integer readBuffer() {
        try {
            return audioReader.read(bufferQueue, muted);
        } catch (Exception e) {
            Logger.e(TAG, "doTransfer Exception " + e.getMessage());
            // The failed read is turned into message 2, so the next cycle's drainMessages detaches
            // and removes the hub.
            postMessage(new AdapterMessage(2));
            setFlag(2);
            return -1;
        }
    }

    private final String TAG = "RemoteAudioImportTransfer";

    @Override
    public void handleMessage(AdapterMessage message) {
        // The base handles message 2 first; every other message is then taken as a mute state. What
        // 0 mutes, any other value unmutes, and what is forwarded to the provider.
        super.handleMessage(message);
        if (message.what == 2) {
            return;
        }
        muted = message.what == 0;
        Logger.d(TAG, "onConsumerMuteChanged notify to provider, mMute=" + muted);
        remoteHub.getParameterSetting().sendMuteState(message.what);
        EventBus.getInstance().post("event_virtual_device_parameter_change", message.what);
    }
}
