/*
 * Connects one bus's audio to an ODMF engine through two endpoints: an outgoing DistMediaSource
 * whose frames are pushed to the engine, and an incoming DistMediaSink that engine audio callbacks
 * write into. The constructor builds and registers both with the engine and then calls
 * pauseAudioPush, so the engine's audio push stays paused until resumeAudioPush. Stream factories,
 * parameter setters and pushAudioData all work through these two objects, and the controller's
 * instance methods synchronize on the controller.
 */
package app.dist;

import android.media.AudioFormat;

import com.oplus.odmf.audio.AudioDataListener;
import com.oplus.ortc.audio.OdmfAudioParameter;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vd.log.Logger;

import app.messages.TripleWithMessage;

import app.stream.InputDataStream;

import app.stream.OutputDataStream;

public class DistAudioController extends DistMediaController {

    /**
     * Read once when the class loads; when true, pushAudioData also measures and logs timings.
     */
    public static final boolean VERBOSE = Logger.isLogVerbose();

    /**
     * Incoming audio is stamped with the local System.nanoTime on arrival, and remoteDeviceTime is
     * not used. Returns -1 when there is no sink, otherwise the sink's writeAudio result.
     */
    public final AudioDataListener dataListener = new AudioDataListener() {
        @Override
        public int onAudioDataReceived(byte[] data, long remoteDeviceTime) {
            if (audioSink != null) {
                long curTime = System.nanoTime();
                Logger.v(tag, "sink recv data " + data.length + " time " + curTime / 1000000);
                return audioSink.writeAudio(data, curTime);
            } else {
                return -1;
            }
        }
    };

    /**
     * The engine must be a BaseOdmfEngine or the cast throws ClassCastException; the logged size
     * is the int returned by the two-argument pushAudioFrame, which forwards to the delegate.
     */
    public final DistMediaSource.FrameCallback sourceListener = new DistMediaSource.FrameCallback() {
        @Override
        public void onFrame(byte[] data) {
            int ret = ((BaseOdmfEngine) engine).pushAudioFrame(busId, data);
            Logger.v(tag, "push AudioFrame send audio size is " + ret);
        }
    };

    public final DistMediaSource audioSource;
    public final DistMediaSink audioSink;
    public final String tag;

    public DistAudioController(DistEngineDelegate engine, OdmfDevice device, VirtualDeviceHub vdc) {
        super(engine, device, vdc);
        tag = "DistAudioController-" + engine.getMode();
        // With no bus id, nothing is registered and both endpoints stay null; releaseResources,
        // pushAudioData and setDataListener check for that.
        if (busId == null) {
            Logger.e(tag, "odmf device not connected.");
            audioSink = null;
            audioSource = null;
            return;
        }
        Logger.i(tag, "onChannelConnected");

        audioSource = new DistMediaSource(engine.getMode());
        audioSource.setCallback(sourceListener);
        ((BaseOdmfEngine) this.engine).setExternalAudioSource(busId, audioSource);

        Logger.i(tag, " media sink receive data ");
        audioSink = new DistMediaSink(dataListener, engine.getMode());
        ((BaseOdmfEngine) this.engine).setExternalAudioSink(busId, audioSink, false);

        pauseAudioPush();

    }

    public synchronized InputDataStream createReceiver() {
        return new DistMediaInputStream(audioSink, engine.getMode());
    }

    public synchronized OutputDataStream createSender() {
        return new DistMediaOutputStream(audioSource, engine.getMode());
    }

    /**
     * Only the local callbacks are detached; the source and sink stay registered with the engine.
     */
    @Override
    public synchronized void releaseResources() {
        Logger.i(tag, "onChannelDisconnected");
        if (audioSink != null) {
            audioSink.setReceiver(null);
        }
        if (audioSource != null) {
            audioSource.setCallback(null);
        }
    }

    public final synchronized void pauseAudioPush() {
        Logger.i(tag, "pauseAudioPush");
        engine.pauseAudioPush(busId);
    }

    public final synchronized void resumeAudioPush() {
        Logger.i(tag, "resumeAudioPush");
        engine.resumeAudioPush(busId);
    }

    public synchronized void pushAudioData(byte[] data, long timestamp) {
        if (audioSource == null) {
            return;
        }

        if (VERBOSE) {
            long start = System.nanoTime();
            audioSource.pushFrame(data);
            long end = System.nanoTime();
            // Assumes timestamp uses the System.nanoTime clock; e.g. timestamp 1,000,000,000 and
            // start 1,007,000,000 give deviceLatency 7 ms.
            long deviceLatency = (start - timestamp) / 1000000;
            Logger.t(tag, "vdp record, " + "deviceLatency " + deviceLatency + ", pushAudioFrame cost " + (end - start) / 1000000);
        } else {
            audioSource.pushFrame(data);
        }
    }

    public synchronized void setDataListener(DistMediaSink.DataReceiver listener) {
        Logger.i(tag, "setDataListener");
        if (audioSink != null) {
            audioSink.setReceiver(listener);
        } else {
            Logger.w(tag, "audio sink is null");
        }
    }

    public synchronized void setReceiveAudioParameter(TripleWithMessage audioParameter) {
        Logger.d(tag, "setReceiveAudioParameter " + audioParameter.getSampleRate());
        OdmfAudioParameter p = new OdmfAudioParameter();
        p.sampleRate = audioParameter.getSampleRate();
        p.format = audioParameter.getFormat();
        // Any mask other than exactly CHANNEL_IN_STEREO, including combined or unset masks, maps
        // to one channel.
        if (audioParameter.getChannelMask() != AudioFormat.CHANNEL_IN_STEREO) {
            p.channels = 1;
        } else {
            p.channels = 2;
        }
        engine.setReceiveAudioParameter(busId, p);
    }

    public synchronized void setSendAudioParameter(TripleWithMessage audioParameter) {
        Logger.d(tag, "setSendAudioParameter " + audioParameter.getSampleRate());
        OdmfAudioParameter p = new OdmfAudioParameter();
        p.sampleRate = audioParameter.getSampleRate();
        p.format = audioParameter.getFormat();
        if (audioParameter.getChannelMask() != AudioFormat.CHANNEL_IN_STEREO) {
            p.channels = 1;
        } else {
            p.channels = 2;
        }
        engine.setSendAudioParameter(busId, p);
    }
}
