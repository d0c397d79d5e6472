/*
 * Gives an engine that carries out no media, signaling, Bluetooth or processor work. Each method
 * either returns a fixed null, false or 0, or only writes an info or debug log line under the tag
 * "DistEngineBlankImpl". The class holds no fields, so calls share no state and need no particular
 * order. Creating a transport bus yields null, and later calls that take a bus id ignore it.
 * Callers that branch on the boolean results see false from each of those methods, which reads as
 * a failed request wherever false means failure.
 */
package app.dist;

import com.oplus.odmf.OdmfQosStatsListener;
import com.oplus.odmf.audio.AudioSinkImplBase;
import com.oplus.odmf.audio.AudioSourceImplBase;
import com.oplus.odmf.def.AuthInfo;
import com.oplus.odmf.def.OdmfNetworkQuality;
import com.oplus.odmf.def.OdmfVideoFrame;
import com.oplus.odmf.processor.MediaPipeProcessor;
import com.oplus.odmf.processor.MediaPipeProcessorParams;
import com.oplus.ortc.audio.OdmfAudioParameter;
import com.oplus.vd.log.Logger;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Declares no constructor, so the implicit no-argument one runs the base class's no-argument
 * constructor.
 */
public class BlankOdmfEngine extends com.oplus.odmf.OdmfEngine {
    @Override
    public void destroy() {
        // Nothing is held, so repeated destroy calls only add another log line.
        Logger.i("DistEngineBlankImpl", "destroy");
    }

    @Override
    public String createTransportBus(boolean allowP2P) {
        // Returns null in place of a bus id. Callers that pass this value on as busId send null
        // into the methods below, which accept it because none of them dereferences busId; the
        // logging ones print it as "null".
        return null;
    }

    @Override
    public boolean releaseTransportBus(String busId, boolean sync) {
        // The result is false whether sync is true or false.
        return false;
    }

    @Override
    public boolean setExternalAudioSource(String busId, AudioSourceImplBase audioSourceImplBase) {
        return false;
    }

    @Override
    public boolean setExternalAudioSink(String busId, AudioSinkImplBase audioSinkImplBase, boolean sharedMemory) {
        return false;
    }

    @Override
    public android.opengl.EGLContext getEgl14Context() {
        // Both EGL context getters return null, so code that builds a shared GL context from them
        // gets no context to share.
        return null;
    }

    @Override
    public javax.microedition.khronos.egl.EGLContext getEgl10Context() {
        return null;
    }

    public com.oplus.ortc.EglBase.Context getEglBaseContext() {
        return null;
    }

    public int initVideoRender(com.oplus.ortc.VideoSink videoSink) {
        // The sink is neither stored nor called, so no frames reach it; 0 comes back regardless.
        return 0;
    }

    public boolean setRemoteVideoRenderer(String busId, String sid, com.oplus.ortc.VideoSink videoSink) {
        return false;
    }

    @Override
    public boolean setEncodedFrameInfo(String busId, int spsPos, int ppsPos, int idrPos) {
        return false;
    }

    @Override
    public boolean setVideoRenderSurface(String busId, android.view.Surface surface, com.oplus.odmf.view.VideoFrameListener videoFrameListener) {
        return false;
    }

    @Override
    public int pushAudioFrame(String busId, byte[] frame) {
        // The three pushAudioFrame overloads return 0 whatever the delay or audio type, and none
        // reads the frame array, so a null frame is accepted.
        return 0;
    }

    @Override
    public int pushAudioFrame(String busId, byte[] frame, int playDelayTime) {
        return 0;
    }

    public int pushAudioFrame(String busId, byte[] frame, com.oplus.odmf.def.OdmfParams.AudioType audioType) {
        return 0;
    }

    @Override
    public boolean setReceiveAudioParameter(String busId, OdmfAudioParameter odmfAudioParameter) {
        return false;
    }

    @Override
    public boolean setSendAudioParameter(String busId, OdmfAudioParameter odmfAudioParameter) {
        return false;
    }

    @Override
    public boolean pushExternalVideoFrame(String busId, OdmfVideoFrame odmfVideoFrame) {
        return false;
    }

    @Override
    public boolean connectSignalingServer(String busId, String address, int port, boolean isDirect) {
        // Address, port and isDirect are ignored and no connection is attempted.
        return false;
    }

    @Override
    public boolean enterRoom(String busId, AuthInfo authInfo, String invitator) {
        return false;
    }

    @Override
    public void destroySignalingServer(boolean isDirect) {
        // isDirect is concatenated into the message, so the log reads "destroySignalingServer
        // true" or "destroySignalingServer false".
        Logger.i("DistEngineBlankImpl", "destroySignalingServer " + isDirect);
    }

    @Override
    public int startSignalingServer(String address, int port) {
        // Both signaling server calls return 0 without using address or port.
        return 0;
    }

    @Override
    public int switchSignalingServer(String address, int port) {
        return 0;
    }

    @Override
    public boolean sendDataWithDataChannel(String busId, String data) {
        return false;
    }

    @Override
    public boolean setAudioSendEnabled(String busId, boolean enable) {
        return false;
    }

    @Override
    public boolean getAudioSendEnabled(String busId) {
        // Reports false even right after setAudioSendEnabled(busId, true), because that setter
        // keeps nothing.
        return false;
    }

    @Override
    public boolean setVideoSendEnabled(String busId, boolean enable) {
        return false;
    }

    @Override
    public boolean startBluetoothServer(String busId, java.util.UUID uuid) {
        return false;
    }

    @Override
    public int startBluetoothServer(String busId, java.util.UUID uuid, int priority) {
        // Unlike the UUID-only overload, which returns false, this priority overload returns the
        // int 0.
        return 0;
    }

    @Override
    public boolean connectBluetooth(String busId, java.util.UUID uuid, android.bluetooth.BluetoothDevice bluetoothDevice) {
        return false;
    }

    @Override
    public boolean connectBluetooth(String busId, java.util.UUID uuid, int retryTimeOut, android.bluetooth.BluetoothDevice bluetoothDevice) {
        // The three connectBluetooth overloads return false whatever the retry timeout, device or
        // option.
        return false;
    }

    @Override
    public boolean connectBluetooth(String busId, java.util.UUID uuid, int retryTimeOut, android.bluetooth.BluetoothDevice bluetoothDevice, int option) {
        return false;
    }

    @Override
    public boolean disconnect(String busId) {
        return false;
    }

    @Override
    public boolean pauseAudioPush(String busId) {
        return false;
    }

    @Override
    public boolean resumeAudioPush(String busId) {
        return false;
    }

    @Override
    public boolean setBtCacheDataTimeForTest(String busId, int milSec) {
        return false;
    }

    @Override
    public JSONObject getNearFieldAuthInfo(boolean reload) {
        // Returns null, so callers reading fields from the returned JSONObject must check for null
        // first.
        return null;
    }

    @Override
    public boolean setNearFieldAuthInfo(JSONObject authInfo) {
        return false;
    }

    @Override
    public boolean sendBtCustomMsg(String address, String message) {
        return false;
    }

    @Override
    public boolean sendCustomBroadcast(String busId, String msg) {
        return false;
    }

    @Override
    public boolean getVideoInputSurface(String busId, int width, int height, com.oplus.ortc.InputSurfaceListener inputSurfaceListener) {
        return false;
    }

    @Override
    public boolean maintainVideoResolution(String busId, boolean maintain) {
        return false;
    }

    @Override
    public boolean pauseVideoCapture(String busId, boolean force) {
        return false;
    }

    @Override
    public List<OdmfNetworkQuality> getCurrentNetworkQuality(String busId) {
        // Returns null rather than an empty list, so iterating the result directly throws
        // NullPointerException.
        return null;
    }

    public boolean setOdmfQosListener(String busId, OdmfQosStatsListener odmfQosStatsListener) {
        // The listener is not kept, so it receives no QoS statistics.
        return false;
    }

    @Override
    public boolean setCallingNetworkPrefer(String busId, boolean isPrefer, OdmfNetworkQuality.NetType netType) {
        return false;
    }

    @Override
    public boolean setExternalVideoSource(String busId, boolean useExternalCapture, boolean disableTemporalSource) {
        return false;
    }

    public boolean setSendVideoBitrate(String busId, int startBitrate, int maxBitrate) {
        return false;
    }

    public boolean setEnableAVCrossEndSync(String busId, boolean enable) {
        return false;
    }

    public void setSystemCaptureVolumeMaxDb(String busId, int maxDb) {
        // The logging methods from here on build their message by string concatenation. A null
        // busId prints as "null", and ints print in decimal, e.g. busId "b1" with maxDb 6 logs
        // "setSystemCaptureVolumeMaxDb b1, 6".
        Logger.i("DistEngineBlankImpl", "setSystemCaptureVolumeMaxDb " + busId + ", " + maxDb);
    }

    public void setMediaType(String busId, com.oplus.odmf.def.OdmfParams.MediaType mediaType) {
        // Only the method name is logged; neither busId nor mediaType appears.
        Logger.i("DistEngineBlankImpl", "setMediaType");
    }

    public void registerDataListener(String busId, com.oplus.odmf.listener.OdmfDataListener odmfDataListener) {
        // The listener is not stored, so no data callbacks reach it.
        Logger.i("DistEngineBlankImpl", "registerDataListener " + busId);
    }

    public void adjustSystemCaptureVolume(String busId, int volumePercent) {
        Logger.i("DistEngineBlankImpl", "adjustSystemCaptureVolume " + busId + ", " + volumePercent);
    }

    public void setRecordVolumeMaxDb(String busId, int maxDb) {
        Logger.i("DistEngineBlankImpl", "setRecordVolumeMaxDb " + busId + ", " + maxDb);
    }

    public void setPlaybackVolumeMaxDb(String busId, int maxDb) {
        Logger.i("DistEngineBlankImpl", "setPlaybackVolumeMaxDb " + busId + ", " + maxDb);
    }

    public void adjustRecordVolume(String busId, int volume) {
        Logger.i("DistEngineBlankImpl", "adjustRecordVolume " + busId + ", " + volume);
    }

    public void adjustPlaybackVolume(String busId, int volume) {
        Logger.i("DistEngineBlankImpl", "adjustPlaybackVolume " + busId + ", " + volume);
    }

    public void setAudioStreamType(int type) {
        // Takes no busId, so the logged type is the only value recorded.
        Logger.i("DistEngineBlankImpl", "setAudioStreamType " + type);
    }

    public String createProcessor(MediaPipeProcessorParams mediaPipeProcessorParams) {
        // Both processor creation paths return a null processor id. Passing that id to
        // unregisterProcessor or setProcessor yields false.
        return null;
    }

    public String registerProcessor(MediaPipeProcessor mediaPipeProcessor, MediaPipeProcessorParams mediaPipeProcessorParams) {
        return null;
    }

    public boolean unregisterProcessor(String processorId) {
        return false;
    }

    public boolean removeProcessor(String busId) {
        // The parameter here is named busId, while unregisterProcessor takes a processorId; both
        // return false.
        return false;
    }

    public void reconnectBluetooth(String busId) {
        // Unlike connectBluetooth, this returns nothing, so callers learn of no outcome beyond the
        // log line.
        Logger.i("DistEngineBlankImpl", "reconnectBluetooth " + busId);
    }

    public void setLocalPlayoutMute(String busId, boolean mute) {
        Logger.i("DistEngineBlankImpl", "setLocalPlayoutMute " + busId + ", " + mute);
    }

    public void setSelfSegmentationBackGround(String bitmapUri) {
        // bitmapUri is only printed; no bitmap is loaded.
        Logger.i("DistEngineBlankImpl", "setSelfSegmentationBackGround " + bitmapUri);
    }

    /**
     * The log prints busId before auto, the reverse of the parameter order.
     */
    public void enableSelfSegmentation(boolean auto, String busId) {
        Logger.i("DistEngineBlankImpl", "enableSelfSegmentation " + busId + ", " + auto);
    }

    public void pauseResumeRemoteStream(String busId, String type, boolean isBackground, boolean isTop) {
        // Logs at debug level and includes none of the four arguments.
        Logger.d("DistEngineBlankImpl", "pauseResumeRemoteStream");
    }

    public Map<String, MediaPipeProcessor> queryProcessor() {
        // Returns null rather than an empty map, so callers must check for null before looking up
        // a processor.
        return null;
    }

    public boolean setProcessor(String busId, String processorId, MediaPipeProcessorParams mediaPipeProcessorParams) {
        return false;
    }

    public boolean setAudioFlow(String busId, String flowId) {
        // The set and cancel calls for audio and video flows return false for any flow id.
        return false;
    }

    public boolean setVideoFlow(String busId, String flowId) {
        return false;
    }

    public boolean cancelAudioFlow(String busId) {
        return false;
    }

    public boolean cancelVideoFlow(String busId) {
        return false;
    }

    public boolean setVideoCustomPlayoutDelay(String busId, int videoCustomPlayoutDelay, int videoCustomPlayoutDelayMax) {
        // The playout delay and its maximum are not compared or stored.
        return false;
    }

    public boolean setAudioCustomPlayoutDelay(String busId, int audioCustomPlayoutDelay, int audioCustomPlayoutDelayMax) {
        return false;
    }

    public boolean initSelfSegmentation(String[] models) {
        // The models array is not read, so a null or empty array also gives false.
        return false;
    }
}
