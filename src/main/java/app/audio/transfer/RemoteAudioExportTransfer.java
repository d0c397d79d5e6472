/*
 * Sends local audio to a remote player through remoteHub, with no resampling. attachAdapter binds
 * the transfer, creates the player, opens an output stream with an error callback and can attach
 * an AAC dump, all before the base class starts the loop. Each transfer call takes one buffer from
 * the queue and writes it with a timestamp in milliseconds. Errors set bits in flags and either
 * post message 2 or remove the hub. detach stops the loop first, then closes the dump, the writer
 * and the remote player.
 */
package app.audio.transfer;

import androidx.annotation.NonNull;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.AdapterMessage;
import com.oplus.vd.base.client.DeviceAdapter;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.audio.RemoteAudioHub;
import com.oplus.vdc.audio.adapter.BaseAudioAdapter;

import java.util.Locale;

import event.EventBus;
import app.messages.ResultResponse;
import app.messages.TripleWithMessage;
import app.proto.Status;
import app.stream.OutputDataStream;
import app.vd.audio.HelperException;
import app.vd.audio.Pcm2AacDump;
import app.config.AacDumpConfig;

public class RemoteAudioExportTransfer extends RemoteAudioTransfer {
    public boolean timeLogging = Logger.isLogVerbose() || Logger.isTransferLog();
    public OutputDataStream audioWriter;


    public RemoteAudioExportTransfer(RemoteAudioHub hub, VirtualDeviceInfo info) {
        super(hub, info, true);
    }

    private void onStreamError(String msg) {
        synchronized (info.mLocker) {
            // Only a device that is still working is removed. An error reported after it has
            // stopped only leaves the lock.
            if (info.isWorking()) {
                String message = info.getName() + " output stream error " + (msg == null ? "" : msg);
                Logger.e(TAG, message);
                remoteHub.mVDHubState.set(4);
                EventBus.getInstance().post("event_hub_remove", remoteHub);
            }
        }
    }

    private Boolean writeBufferToRemote(AudioBufferInfo bufferInfo) {
        try {
            if (audioWriter != null) {
                audioWriter.write(bufferInfo, System.nanoTime() / 1000000L);
            }
        } catch (HelperException e) {
            Logger.e(TAG, "doTransfer device Exception " + e.getMessage());
            // The dump is closed here so a device error does not leave the AAC file open until
            // detach.
            audioWriter.closeDump();
            postMessage(new AdapterMessage(2));
            setFlag(2);
            return false;
        } catch (Exception e) {
            Logger.e(TAG, "doTransfer Exception " + e.getMessage());
            return false;
        } finally {
            // Recycling in finally returns the buffer to its pool on every path, including writer
            // == null.
            bufferInfo.recycle();
        }
        return true;
    }

    private Boolean closePlayer() {
        ResultResponse response = remoteHub.closeAudioPlayer(transferConfig);
        return response.getResultEnum() == Status.OK;
    }


    private Boolean createPlayer(TripleWithMessage request) {
        final ResultResponse response = remoteHub.createAudioPlayer(request);
        if (response.getResultEnum() != Status.OK) {
            Logger.e(TAG, "create player failed.");
            remoteHub.mVDHubState.set(4);
            EventBus.getInstance().post("event_hub_remove", remoteHub);
            // Flag 0 marks a failed create. The hub is already queued for removal before
            // attachAdapter returns false.
            setFlag(0);
        }
        return response.getResultEnum() == Status.OK;
    }

    private final String TAG = "RemoteAudioExportTransfer";

    @Override
    public boolean attachAdapter(@NonNull DeviceAdapter deviceAdapter) {

        final TripleWithMessage request = buildRequest((BaseAudioAdapter) deviceAdapter);
        Logger.d(TAG, String.format(Locale.US, "%s create player %d", info.getName(), bufferQueue != null ? bufferQueue.size() : -1));
        try {
            remoteHub.bindExportTransfer(request);
            boolean res = (Boolean) Logger.logRunTime(TAG, "create player", () -> createPlayer(request));
            if (!res) {
                Logger.e(TAG, "create player fail");
                return false;
            } else {
                // The result is not checked for null. dumpAac and the write path use audioWriter
                // as it is.
                audioWriter = remoteHub.getOutput(transferConfig, this::onStreamError);
                dumpAac(info.getName(), request.getSampleRate(), request.getChannelMask());
            }
        } catch (Exception e) {
            Logger.e(TAG, "create player failed exception " + e.getMessage());
            return false;
        }
        return super.attachAdapter(deviceAdapter);
    }

    @Override
    public boolean detach() {
        // The loop is stopped before the writer is closed, so no write races with stopWrite.
        super.detach();
        try {
            Logger.v(TAG, "close remote AudioPlayer");
            remoteHub.unbindExportTransfer();
            if (audioWriter != null) {
                // The dump is closed before the stream stops, so the last encoded data is flushed
                // while the writer still exists.
                audioWriter.closeDump();
                audioWriter.stopWrite();
                audioWriter = null;
            } else {
                Logger.w(TAG, "no valid writer");
            }
            boolean res = (Boolean) Logger.logRunTime(TAG, "close player", this::closePlayer);
            if (!res) {
                Logger.e(TAG, "close audio player failed");
                // Flag 3 marks a failed remote close. The local side has already been torn down.
                setFlag(3);
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean transfer() {
        AudioBufferInfo bufferInfo = bufferQueue.poll();
        // An empty poll or zero-length buffer is recycled and reported as success, so an idle
        // queue does not look like an error.
        if (bufferInfo == null || bufferInfo.mValidLen <= 0) {
            if (bufferInfo != null) {
                bufferInfo.recycle();
            }
            return true;
        }
        boolean success;
        final Logger.RetRunnable runnable = () -> writeBufferToRemote(bufferInfo);
        if (timeLogging) {
            success = (Boolean) Logger.logTransferTimeRet(TAG, "transfer to remote " + bufferInfo.mValidLen, runnable);
        } else {
            success = (Boolean) runnable.run();
        }
        return success;


    }
    public void dumpAac(String tag, int outSampleRate, int outChannel) {
        // Dumps apply only when AacDumpConfig enables case 2. The import side checks case 1.
        if (AacDumpConfig.isEnabled(2)) {
            audioWriter.setDump(Pcm2AacDump.create(tag, outSampleRate, outChannel));
            Logger.v(TAG, "create aac dump done");
        }
    }

}
