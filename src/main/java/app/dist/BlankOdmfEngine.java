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
 * Engine that holds no state and performs no work. Every boolean method returns false, every
 * object method returns null and every int method returns 0, whatever the arguments, so callers
 * must treat these results as "nothing happened" rather than as data.
 */
public class BlankOdmfEngine extends com.oplus.odmf.OdmfEngine {
    @Override
    public void destroy() {
        // Log lines use the tag "DistEngineBlankImpl", not the class name, so filter on that tag
        // when tracing calls into this engine.
        Logger.i("DistEngineBlankImpl", "destroy");
    }

    @Override
    public String createTransportBus(boolean z) {
        // Returns null instead of a bus id, so any caller that stores or passes on this id must
        // handle null.
        return null;
    }

    @Override
    public boolean releaseTransportBus(String str, boolean z) {
        return false;
    }

    @Override
    public boolean setExternalAudioSource(String str, AudioSourceImplBase audioSourceImplBase) {
        return false;
    }

    @Override
    public boolean setExternalAudioSink(String str, AudioSinkImplBase audioSinkImplBase, boolean z) {
        return false;
    }

    @Override
    public android.opengl.EGLContext getEgl14Context() {
        // Neither EGL accessor returns a context, so shared-context GL setup cannot rely on this
        // engine.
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
        return 0;
    }

    public boolean setRemoteVideoRenderer(String str, String str1, com.oplus.ortc.VideoSink videoSink) {
        return false;
    }

    @Override
    public boolean setEncodedFrameInfo(String str, int i, int i1, int i2) {
        return false;
    }

    @Override
    public boolean setVideoRenderSurface(String str, android.view.Surface surface, com.oplus.odmf.view.VideoFrameListener videoFrameListener) {
        // The surface and listener are not retained, so no frames are ever delivered to them and
        // the caller keeps sole ownership of the surface.
        return false;
    }

    /**
     * The frame bytes are never read, so a null or empty array behaves the same as real audio.
     */
    @Override
    public int pushAudioFrame(String str, byte[] bytes) {
        return 0;
    }

    @Override
    public int pushAudioFrame(String str, byte[] bytes, int i) {
        return 0;
    }

    public int pushAudioFrame(String str, byte[] bytes, com.oplus.odmf.def.OdmfParams.AudioType audioType) {
        return 0;
    }

    @Override
    public boolean setReceiveAudioParameter(String str, OdmfAudioParameter odmfAudioParameter) {
        return false;
    }

    @Override
    public boolean setSendAudioParameter(String str, OdmfAudioParameter odmfAudioParameter) {
        return false;
    }

    @Override
    public boolean pushExternalVideoFrame(String str, OdmfVideoFrame odmfVideoFrame) {
        return false;
    }

    @Override
    public boolean connectSignalingServer(String str, String str2, int i, boolean z) {
        return false;
    }

    @Override
    public boolean enterRoom(String str, AuthInfo authInfo, String str2) {
        return false;
    }

    @Override
    public void destroySignalingServer(boolean z) {
        // Only logs. No server is started anywhere in this class, so this call, like destroy, can
        // be made any number of times and in any order.
        Logger.i("DistEngineBlankImpl", "destroySignalingServer " + z);
    }

    @Override
    public int startSignalingServer(String str, int i) {
        return 0;
    }

    @Override
    public int switchSignalingServer(String str, int i) {
        return 0;
    }

    @Override
    public boolean sendDataWithDataChannel(String str, String str2) {
        return false;
    }

    @Override
    public boolean setAudioSendEnabled(String str, boolean z) {
        return false;
    }

    @Override
    public boolean getAudioSendEnabled(String str) {
        return false;
    }

    @Override
    public boolean setVideoSendEnabled(String str, boolean z) {
        return false;
    }

    @Override
    public boolean startBluetoothServer(String str, java.util.UUID uuid) {
        return false;
    }

    @Override
    public int startBluetoothServer(String str, java.util.UUID uuid, int i) {
        return 0;
    }

    @Override
    public boolean connectBluetooth(String str, java.util.UUID uuid, android.bluetooth.BluetoothDevice bluetoothDevice) {
        return false;
    }

    @Override
    public boolean connectBluetooth(String str, java.util.UUID uuid, int i, android.bluetooth.BluetoothDevice bluetoothDevice) {
        return false;
    }

    @Override
    public boolean connectBluetooth(String str, java.util.UUID uuid, int i, android.bluetooth.BluetoothDevice bluetoothDevice, int i2) {
        return false;
    }

    @Override
    public boolean disconnect(String str) {
        return false;
    }

    @Override
    public boolean pauseAudioPush(String str) {
        return false;
    }

    @Override
    public boolean resumeAudioPush(String str) {
        return false;
    }

    @Override
    public boolean setBtCacheDataTimeForTest(String str, int i) {
        return false;
    }

    /**
     * Returns null rather than an empty JSONObject, so callers must check for null before reading
     * fields.
     */
    @Override
    public JSONObject getNearFieldAuthInfo(boolean z) {
        return null;
    }

    @Override
    public boolean setNearFieldAuthInfo(JSONObject jSONObject) {
        return false;
    }

    @Override
    public boolean sendBtCustomMsg(String address, String message) {
        return false;
    }

    @Override
    public boolean sendCustomBroadcast(String str, String str2) {
        return false;
    }

    @Override
    public boolean getVideoInputSurface(String str, int i, int i2, com.oplus.ortc.InputSurfaceListener inputSurfaceListener) {
        return false;
    }

    @Override
    public boolean maintainVideoResolution(String str, boolean z) {
        return false;
    }

    @Override
    public boolean pauseVideoCapture(String s, boolean b) {
        return false;
    }

    @Override
    public List<OdmfNetworkQuality> getCurrentNetworkQuality(String str) {
        // Returns null, not an empty list, so iterating the result without a null check throws
        // NullPointerException.
        return null;
    }

    public boolean setOdmfQosListener(String str, OdmfQosStatsListener odmfQosStatsListener) {
        return false;
    }

    @Override
    public boolean setCallingNetworkPrefer(String str, boolean z, OdmfNetworkQuality.NetType netType) {
        return false;
    }

    @Override
    public boolean setExternalVideoSource(String str, boolean z, boolean z2) {
        return false;
    }

    public boolean setSendVideoBitrate(String str, int i, int i2) {
        return false;
    }

    public boolean setEnableAVCrossEndSync(String str, boolean z) {
        return false;
    }

    public void setSystemCaptureVolumeMaxDb(String s, int i) {
        // String concatenation turns a null id into the text "null", so logging methods like this
        // one do not throw on null arguments.
        Logger.i("DistEngineBlankImpl", "setSystemCaptureVolumeMaxDb " + s + ", " + i);
    }

    public void setMediaType(String s, com.oplus.odmf.def.OdmfParams.MediaType mediaType) {
        Logger.i("DistEngineBlankImpl", "setMediaType");
    }

    /**
     * The listener is dropped after logging, so no data callbacks ever reach it.
     */
    public void registerDataListener(String s, com.oplus.odmf.listener.OdmfDataListener odmfDataListener) {
        Logger.i("DistEngineBlankImpl", "registerDataListener " + s);
    }

    public void adjustSystemCaptureVolume(String s, int i) {
        Logger.i("DistEngineBlankImpl", "adjustSystemCaptureVolume " + s + ", " + i);
    }

    public void setRecordVolumeMaxDb(String s, int i) {
        Logger.i("DistEngineBlankImpl", "setRecordVolumeMaxDb " + s + ", " + i);
    }

    public void setPlaybackVolumeMaxDb(String s, int i) {
        Logger.i("DistEngineBlankImpl", "setPlaybackVolumeMaxDb " + s + ", " + i);
    }

    public void adjustRecordVolume(String s, int i) {
        Logger.i("DistEngineBlankImpl", "adjustRecordVolume " + s + ", " + i);
    }

    public void adjustPlaybackVolume(String s, int i) {
        Logger.i("DistEngineBlankImpl", "adjustPlaybackVolume " + s + ", " + i);
    }

    public void setAudioStreamType(int i) {
        Logger.i("DistEngineBlankImpl", "setAudioStreamType " + i);
    }

    /**
     * Processor methods never create, register or remove anything; ids come back null and removal
     * reports false.
     */
    public String createProcessor(MediaPipeProcessorParams mediaPipeProcessorParams) {
        return null;
    }

    public String registerProcessor(MediaPipeProcessor mediaPipeProcessor, MediaPipeProcessorParams mediaPipeProcessorParams) {
        return null;
    }

    public boolean unregisterProcessor(String str) {
        return false;
    }

    public boolean removeProcessor(String str) {
        return false;
    }

    public void reconnectBluetooth(String str) {
        Logger.i("DistEngineBlankImpl", "reconnectBluetooth " + str);
    }

    public void setLocalPlayoutMute(String str, boolean z) {
        Logger.i("DistEngineBlankImpl", "setLocalPlayoutMute " + str + ", " + z);
    }

    public void setSelfSegmentationBackGround(String str) {
        Logger.i("DistEngineBlankImpl", "setSelfSegmentationBackGround " + str);
    }

    /**
     * The log prints str before z, the reverse of the parameter order.
     */
    public void enableSelfSegmentation(boolean z, String str) {
        Logger.i("DistEngineBlankImpl", "enableSelfSegmentation " + str + ", " + z);
    }

    public void pauseResumeRemoteStream(String s, String s1, boolean b, boolean b1) {
        Logger.d("DistEngineBlankImpl", "pauseResumeRemoteStream");
    }

    /**
     * Returns null rather than an empty map, so callers must check for null before looking up
     * processors.
     */
    public Map<String, MediaPipeProcessor> queryProcessor() {
        return null;
    }

    public boolean setProcessor(String str, String str2, MediaPipeProcessorParams mediaPipeProcessorParams) {
        return false;
    }

    public boolean setAudioFlow(String str, String str2) {
        return false;
    }

    public boolean setVideoFlow(String str, String str2) {
        return false;
    }

    public boolean cancelAudioFlow(String str) {
        return false;
    }

    public boolean cancelVideoFlow(String str) {
        return false;
    }

    public boolean setVideoCustomPlayoutDelay(String str, int i, int i2) {
        return false;
    }

    public boolean setAudioCustomPlayoutDelay(String str, int i, int i2) {
        return false;
    }

    public boolean initSelfSegmentation(String[] strArr) {
        return false;
    }
}
