// Stand-in for the vendor ODMF media framework (com.oplus.odmf), written from this project's callers;
// createEngine gives an in-process engine (InProcessEngine) that links the transport buses of this process.
package com.oplus.odmf;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.Surface;

import com.oplus.odmf.audio.AudioSinkImplBase;
import com.oplus.odmf.audio.AudioSourceImplBase;
import com.oplus.odmf.def.AuthInfo;
import com.oplus.odmf.def.OdmfNetworkQuality;
import com.oplus.odmf.def.OdmfParams;
import com.oplus.odmf.def.OdmfVideoFrame;
import com.oplus.odmf.view.VideoFrameListener;
import com.oplus.ortc.InputSurfaceListener;
import com.oplus.ortc.audio.OdmfAudioParameter;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public abstract class OdmfEngine {
    public static OdmfEngine createEngine(Context context, OdmfParams params, OdmfListener listener) {
        return new InProcessEngine(params, listener);
    }

    public abstract void destroy();
    public abstract String createTransportBus(boolean allowP2P);
    public abstract boolean releaseTransportBus(String busId, boolean sync);
    public abstract boolean disconnect(String busId);
    public abstract boolean enterRoom(String busId, AuthInfo token, String invitator);
    public abstract int startSignalingServer(String address, int port);
    public abstract int switchSignalingServer(String address, int port);
    public abstract boolean connectSignalingServer(String busId, String address, int port, boolean isDirect);
    public abstract void destroySignalingServer(boolean isDirect);
    public abstract boolean startBluetoothServer(String busId, UUID uuid);
    public abstract int startBluetoothServer(String busId, UUID uuid, int priority);
    public abstract boolean connectBluetooth(String busId, UUID uuid, BluetoothDevice device);
    public abstract boolean connectBluetooth(String busId, UUID uuid, int retryTimeOut, BluetoothDevice device);
    public abstract boolean connectBluetooth(String busId, UUID uuid, int retryTimeOut, BluetoothDevice device, int option);
    public abstract boolean setBtCacheDataTimeForTest(String busId, int milSec);
    public abstract boolean sendBtCustomMsg(String busId, String data);
    public abstract boolean sendCustomBroadcast(String busId, String msg);
    public abstract boolean sendDataWithDataChannel(String busId, String data);
    public abstract boolean setExternalAudioSource(String busId, AudioSourceImplBase source);
    public abstract boolean setExternalAudioSink(String busId, AudioSinkImplBase sink, boolean sharedMemory);
    public abstract int pushAudioFrame(String busId, byte[] frame);
    public abstract int pushAudioFrame(String busId, byte[] frame, int playDelayTime);
    public abstract boolean setReceiveAudioParameter(String busId, OdmfAudioParameter parameter);
    public abstract boolean setSendAudioParameter(String busId, OdmfAudioParameter parameter);
    public abstract boolean pauseAudioPush(String busId);
    public abstract boolean resumeAudioPush(String busId);
    public abstract boolean setAudioSendEnabled(String busId, boolean enable);
    public abstract boolean getAudioSendEnabled(String busId);
    public abstract boolean setVideoSendEnabled(String busId, boolean enable);
    public abstract boolean setExternalVideoSource(String busId, boolean useExternalCapture, boolean disableTemporalSource);
    public abstract boolean pushExternalVideoFrame(String busId, OdmfVideoFrame frame);
    public abstract boolean pauseVideoCapture(String busId, boolean force);
    public abstract boolean setVideoRenderSurface(String busId, Surface surface, VideoFrameListener listener);
    public abstract boolean getVideoInputSurface(String busId, int width, int height, InputSurfaceListener listener);
    public abstract boolean setEncodedFrameInfo(String busId, int spsPos, int ppsPos, int idrPos);
    public abstract boolean maintainVideoResolution(String busId, boolean maintain);
    public abstract javax.microedition.khronos.egl.EGLContext getEgl10Context();
    public abstract android.opengl.EGLContext getEgl14Context();
    public abstract JSONObject getNearFieldAuthInfo(boolean reload);
    public abstract boolean setNearFieldAuthInfo(JSONObject authInfo);
    public abstract List<OdmfNetworkQuality> getCurrentNetworkQuality(String busId);
    public abstract boolean setCallingNetworkPrefer(String busId, boolean isPrefer, OdmfNetworkQuality.NetType netType);
}
