/*
 * Sends local audio to a remote player through oafHub. attachAdapter binds the transfer, creates
 * the remote player, opens an output stream with an error callback and sets up a resampler before
 * the base class starts the loop. Each transfer call takes one buffer from the queue and writes it
 * out, resampling it to 48000 Hz mono when the adapter's format differs. resampleLock guards the
 * resampler, its flag and its fixed input length, because attach and detach change them while the
 * transfer thread reads them. detach stops the base loop first, then releases the resampler, the
 * writer and the remote player.
 */
package app.audio.transfer;

import android.media.AudioFormat;

import androidx.annotation.NonNull;

import com.oplus.ortc.audio.AudioResampler;
import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.AdapterMessage;
import com.oplus.vd.base.client.DeviceAdapter;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.audio.OAFAudioHub;
import com.oplus.vdc.audio.adapter.BaseAudioAdapter;

import java.util.Locale;

import event.EventBus;
import app.messages.ResultResponse;
import app.messages.TripleWithMessage;
import app.proto.Status;
import app.stream.OutputDataStream;
import app.vd.audio.HelperException;

public class OAFAudioExportTransfer extends OafAudioTransfer {
    private final String TAG = "OAFAudioExportTransfer";

    /**
     * Fixed when the object is built, so turning on logging later does not turn on timing for a
     * transfer that already exists.
     */
    public boolean timeLogging = Logger.isLogVerbose() || Logger.isTransferLog();
    public OutputDataStream audioWriter;
    public AudioResampler resampler = null;
    public byte[] resampleBuffer = null;
    public boolean resampling = false;
    /**
     * Holds -1 until the first resample call stores the input length it must keep.
     * releaseResampler resets it to -1.
     */
    public int mAllocatedResampleLen = -1;
    public final Object resampleLock = new Object();

    public OAFAudioExportTransfer(OAFAudioHub hub, VirtualDeviceInfo info) {
        super(hub, info, true);
    }


    public final void onStreamError(String msg) {
        // Holding info's lock and checking isWorking means an error reported after the device has
        // stopped is only ignored, so it never removes the hub.
        synchronized (info.mLocker) {
            if (info.isWorking()) {
                String message = info.getName() + " output stream error " + (msg == null ? "" : msg);
                Logger.e(TAG, message);
                oafHub.mVDHubState.set(4);
                EventBus.getInstance().post("event_hub_remove", oafHub);
            }
        }
    }

    public final Boolean writeBufferToRemote(AudioBufferInfo bufferInfo) {
        try {
            if (audioWriter != null) {
                // Without a resampler the buffer is written as is. With one, writeFull converts it
                // and writes the raw bytes instead.
                if (!isResampling()) {
                    audioWriter.write(bufferInfo, System.nanoTime() / 1000000L);
                } else {
                    writeFull(audioWriter, bufferInfo);
                }
            }
        } catch (HelperException e) {
            Logger.e(TAG, "doTransfer device Exception " + e.getMessage());
            // Message 2 is handled by the next transferCycle, which detaches on the transfer
            // thread rather than here in the middle of a write.
            postMessage(new AdapterMessage(2));
            setFlag(2);
            return false;
        } catch (Exception e) {
            Logger.e(TAG, "doTransfer Exception " + e.getMessage());
            return false;
        } finally {
            // Each buffer polled from the queue is recycled here, whether the write worked, failed
            // or the writer was null.
            bufferInfo.recycle();
        }
        return true;
    }


    public final Boolean closePlayer() {
        ResultResponse response = oafHub.closeAudioPlayer(recordConfig);
        // Only Status.OK counts as success. Any other result makes detach set flag 3.
        return response.getResultEnum() == Status.OK;
    }



    public final boolean isResampling() {
        synchronized (resampleLock) {
            return resampling;
        }
    }

    public final void releaseResampler() {
        synchronized (resampleLock) {
            if (resampler != null) {
                Logger.d(TAG, "releaseResampler");
                resampler.release();
                resampler = null;
                resampleBuffer = null;
            }
            mAllocatedResampleLen = -1;
        }
    }

    public final byte[] resample(byte[] src, int length) throws HelperException {
        synchronized (resampleLock) {
            // After releaseResampler, for example during detach, a late call throws.
            // writeBufferToRemote catches that as a device error.
            if (resampler == null) {
                throw new HelperException("resample is null");
            }

            // The first buffer fixes the input length. Later buffers must match it, and so must
            // their backing array. For example, if the first length is 960, a later call with
            // length 480 logs and returns null, and writeFull drops that buffer.
            if (mAllocatedResampleLen == -1) {
                mAllocatedResampleLen = length;
                Logger.i(TAG, "update mAllocatedResampleLen to " + mAllocatedResampleLen);
            } else if (mAllocatedResampleLen != length || src.length != mAllocatedResampleLen) {
                Logger.w(TAG, "drop buffer require " + mAllocatedResampleLen + " has " + length + ", " + src.length);
                return null;
            }
            return resampler.resample(src, length);
        }
    }

    public final void writeFull(OutputDataStream audioWriter, AudioBufferInfo buffer) throws HelperException {
        long now = System.nanoTime() / 1000000L;
        // mArgs is divided down to milliseconds so the logged delay from capture to now is in the
        // same unit as now.
        long arg = buffer.mArgs / 1000000L;
        Logger.v(TAG, "writeFull from record to transfer " + (now - arg) + "/" + arg);
        byte[] is = resample(buffer.mData, buffer.mValidLen);
        if (is != null) {
            audioWriter.onBytes(is, now);
        }
    }


    public final Boolean createPlayer(TripleWithMessage request) {
        final ResultResponse response = oafHub.createAudioPlayer(request);
        // A failed create sets flag 0 and removes the hub here, so attachAdapter only has to
        // return false.
        if (response.getResultEnum() != Status.OK) {
            Logger.e(TAG, "create player failed.");
            oafHub.mVDHubState.set(4);
            EventBus.getInstance().post("event_hub_remove", oafHub);
            setFlag(0);
        }
        return response.getResultEnum() == Status.OK;
    }

    @Override
    public boolean attachAdapter(@NonNull DeviceAdapter deviceAdapter) {

        final TripleWithMessage request = buildRequest((BaseAudioAdapter) deviceAdapter);
        Logger.d(TAG, String.format(Locale.US, "%s create player %d", info.getName(), bufferQueue != null ? bufferQueue.size() : -1));
        try {
            // The remote player and writer are set up before super.attachAdapter starts the loop,
            // so the first transfer already has a writer. Every early return leaves the base
            // thread unstarted.
            oafHub.bindExportTransfer(request);
            boolean res = (Boolean) Logger.logRunTime(TAG, "create player", () -> createPlayer(request));

            if (!res) {
                Logger.e(TAG, "create player fail");
                return false;
            } else {

                audioWriter = oafHub.getOutput(recordConfig, this::onStreamError);
                // A missing writer closes the player that was just made, so no remote player is
                // left open without a stream.
                if (audioWriter == null) {
                    Logger.e(TAG, "create AudioWriter failed.");
                    oafHub.mVDHubState.set(4);
                    EventBus.getInstance().post("event_hub_remove", oafHub);
                    closePlayer();
                    return false;
                }
                initResampler((BaseAudioAdapter) deviceAdapter);
            }
        } catch (Exception e) {
            Logger.e(TAG, "create player failed exception " + e.getMessage());
            return false;
        }
        return super.attachAdapter(deviceAdapter);
    }

    @Override
    public boolean detach() {
        // The base detach runs first so the transfer thread is stopped before the resampler and
        // writer it uses are released.
        super.detach();
        try {
            releaseResampler();

            Logger.v(TAG, "close remote AudioPlayer");
            oafHub.unbindExportTransfer();
            if (audioWriter != null) {
                audioWriter.stopWrite();
                audioWriter = null;
            } else {
                Logger.w(TAG, "no valid writer");
            }
            boolean res = (Boolean) Logger.logRunTime(TAG, "close player", this::closePlayer);
            if (!res) {
                Logger.e(TAG, "close audio player failed");
                // Failing to close the remote player sets flag 3. Any exception here makes detach
                // return false.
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
        // An empty poll, or a buffer with no valid bytes, recycles that buffer and counts as a
        // good cycle, so the loop keeps running.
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

    private static final int TARGET_SAMPLE_RATE = 48000;
    private static final int TARGET_CHANNEL_COUNT = 1;

    private static final int BUFFER_LENGTH_MS = 10;

    public final void initResampler(BaseAudioAdapter adapter) {
        synchronized (resampleLock) {
            // Any old resampler is released first. The nested lock on resampleLock is reentrant,
            // so this does not deadlock.
            releaseResampler();
            final AudioFormat audioFormat = adapter.getAudioFormat();
            int sourceSampleRate = audioFormat.getSampleRate();
            int sourceChannel = audioFormat.getChannelCount();
            // Output is always 48000 Hz mono. A 48000 Hz mono source is passed through with no
            // resampler. Anything else gets one.
            if (sourceSampleRate != TARGET_SAMPLE_RATE || sourceChannel != TARGET_CHANNEL_COUNT) {
                Logger.d(TAG, "initResampler");
                resampler = new AudioResampler(sourceSampleRate, sourceChannel, TARGET_SAMPLE_RATE, TARGET_CHANNEL_COUNT);
                // This is ten milliseconds of two-byte samples. For 44100 Hz stereo, 44100·2·2·10
                // = 1,764,000, divided by 1000 gives 1764 bytes.
                resampleBuffer = new byte[sourceSampleRate * 2 * sourceChannel * BUFFER_LENGTH_MS / 1000];
                resampling = true;

            } else {
                Logger.d(TAG, "no need to initResampler");
                resampling = false;
            }
        }
    }
}
