/*
 * Wraps a replaceable OdmfEngine held in delegate and forwards most OdmfEngine calls to it, adding
 * log lines around some of them. Event handlers and several extra media, volume and processor
 * methods only log or return a fixed value (0, false or null) here and never reach the delegate. A
 * Settings.System observer turns the integer setting vdc_priority_request into a NetType priority.
 * For every connected bus, it then asks the delegate to prefer that network type when one of the
 * bus's transports reports it. listenPriorityRequest registers that observer and
 * unlistenPriorityRequest removes it; both do nothing unless
 * GlobalConstants.mIsSupportOdmfPriority is set.
 */
package app.dist;

import android.bluetooth.BluetoothDevice;
import android.database.ContentObserver;
import android.net.Uri;
import android.provider.Settings;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oplus.ocs.icdf.utils.HexUtils;
import com.oplus.odmf.OdmfEngine;
import com.oplus.odmf.OdmfListener;
import com.oplus.odmf.OdmfQosStatsListener;
import com.oplus.odmf.audio.AudioSinkImplBase;
import com.oplus.odmf.audio.AudioSourceImplBase;
import com.oplus.odmf.def.AuthInfo;
import com.oplus.odmf.def.OdmfNetworkQuality;
import com.oplus.odmf.def.OdmfParams;
import com.oplus.odmf.def.OdmfVideoFrame;
import com.oplus.odmf.def.StreamInfo;
import com.oplus.odmf.def.UserInfo;
import com.oplus.odmf.listener.OdmfDataListener;
import com.oplus.odmf.processor.MediaPipeProcessor;
import com.oplus.odmf.processor.MediaPipeProcessorParams;
import com.oplus.odmf.stats.def.MediaStats;
import com.oplus.odmf.view.VideoFrameListener;
import com.oplus.ortc.EglBase;
import com.oplus.ortc.InputSurfaceListener;
import com.oplus.ortc.VideoSink;
import com.oplus.vd.GlobalConstants;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.microedition.khronos.egl.EGLContext;

public abstract class BaseOdmfEngine extends OdmfEngine implements OdmfListener {

    /**
     * One engine instance, shared by every BaseOdmfEngine in the process because the field is
     * static, used as the starting delegate.
     */
    public static final OdmfEngine defaultEngine = new BlankOdmfEngine();
    /**
     * Target of every forwarding call; it starts as defaultEngine so forwarding works before
     * another engine is assigned, and it must stay non-null because the forwarding methods call it
     * without checking.
     */
    @NonNull
    public OdmfEngine delegate = defaultEngine;
    /**
     * Monitor held while setListener and clearListener write the listener field.
     */
    public Object lock = new Object();
    public ChannelStateListener listener = null;
    /**
     * Network type that applyPriority asks the delegate to prefer; DEFAULT switches the feature
     * off. priorityObserver writes it on each settings change, and applyPriority and
     * isPriorityNetType read it.
     */
    public OdmfNetworkQuality.NetType priority = OdmfNetworkQuality.NetType.DEFAULT;
    /**
     * Built with a null Handler, so onChange is not posted to any looper of this class and runs on
     * the thread that delivers the change.
     */
    public ContentObserver priorityObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange, @Nullable Uri uri) {
            // The setting is read again on every change and the uri argument is not used; a
            // missing setting reads as 0, which selects the first NetType constant.
            int request = Settings.System.getInt(ContextUtil.getContext().getContentResolver(), "vdc_priority_request", 0);
            // Out-of-range values are dropped and the previous priority stays; e.g. if NetType had
            // five constants, a stored 5 would be ignored while 4 would pick the fifth.
            if (request >= OdmfNetworkQuality.NetType.values().length) {
                return;
            }
            priority = OdmfNetworkQuality.NetType.values()[request];
            Logger.v("BaseOdmfEngine", "set priority to " + priority);
            // The new priority is applied at once to each bus OdmfDevice currently reports as
            // connected; a bus that connects later is not covered by this loop.
            Set<String> busIdList = OdmfDevice.getConnectedDevices();
            for (String busId : busIdList) {
                applyPriority(busId);
            }
        }
    };

    @Override
    public void destroy() {
        // Only the delegate is destroyed; the field keeps pointing at it afterwards.
        delegate.destroy();
    }

    @Override
    public int startSignalingServer(String busId, int serverPort) {
        // The bus id is logged only after passing through HexUtils.hide, not raw.
        Logger.i("BaseOdmfEngine", "startSignalingServer " + HexUtils.hide(busId));
        return delegate.startSignalingServer(busId, serverPort);
    }

    public int startSignalingServerDefault(String busId) {
        // Goes through this object's startSignalingServer rather than the delegate, so the log
        // line and any subclass override still run; port 0 is passed on unchanged.
        return startSignalingServer(busId, 0);
    }

    @Override
    public boolean connectSignalingServer(String remoteAddress, String remoteBusId, int port, boolean isDirect) {
        Logger.d("BaseOdmfEngine", "connectSignalingServer " + HexUtils.hide(remoteBusId));
        return delegate.connectSignalingServer(remoteAddress, remoteBusId, port, isDirect);
    }

    @Override
    public int switchSignalingServer(String busId, int serverPort) {
        Logger.d("BaseOdmfEngine", "switchSignalingServer " + HexUtils.hide(busId));
        return delegate.switchSignalingServer(busId, serverPort);
    }

    @Override
    public void destroySignalingServer(boolean isDirect) {
        delegate.destroySignalingServer(isDirect);
    }

    @Override
    public boolean enterRoom(String busId, AuthInfo token, String invitator) {
        return delegate.enterRoom(busId, token, invitator);
    }

    @Override
    public boolean disconnect(String busId) {
        return delegate.disconnect(busId);
    }

    @Override
    public boolean setVideoRenderSurface(String busId, Surface surface, VideoFrameListener renderListener) {
        return delegate.setVideoRenderSurface(busId, surface, renderListener);
    }

    @Override
    public boolean getVideoInputSurface(String busId, int width, int height, InputSurfaceListener inputSurfaceListener) {
        return delegate.getVideoInputSurface(busId, width, height, inputSurfaceListener);
    }

    @Override
    public boolean setExternalAudioSource(String busId, AudioSourceImplBase audioSourceImpl) {
        // The delegate's result is logged before it is returned, so a failed attachment is visible
        // in the log.
        boolean b = delegate.setExternalAudioSource(busId, audioSourceImpl);
        Logger.d("BaseOdmfEngine", "setExternalAudioSource " + busId + ", ret: " + b);
        return b;
    }

    @Override
    public boolean setExternalVideoSource(String busId, boolean useExternalCapture, boolean disableTemporalSource) {
        return delegate.setExternalVideoSource(busId, useExternalCapture, disableTemporalSource);
    }

    @Override
    public boolean pauseVideoCapture(String busId, boolean force) {
        return delegate.pauseVideoCapture(busId, force);
    }

    @Override
    public boolean setExternalAudioSink(String busId, AudioSinkImplBase audioSinkImpl, boolean sharedMemory) {
        boolean b = delegate.setExternalAudioSink(busId, audioSinkImpl, sharedMemory);
        Logger.d("BaseOdmfEngine", "setExternalAudioSink " + busId + ", ret: " + b);
        return b;
    }

    @Override
    public boolean setBtCacheDataTimeForTest(String busId, int milSec) {
        return delegate.setBtCacheDataTimeForTest(busId, milSec);
    }
    
    @Override
    public boolean setAudioSendEnabled(String busId, boolean enable) {
        return delegate.setAudioSendEnabled(busId, enable);
    }

    @Override
    public boolean getAudioSendEnabled(String busId) {
        return delegate.getAudioSendEnabled(busId);
    }

    @Override
    public boolean setVideoSendEnabled(String busId, boolean enable) {
        return delegate.setVideoSendEnabled(busId, enable);
    }

    /**
     * Only logs at this level; no delegate call is made.
     */
    public void reconnectBluetooth(String busId) {
        Logger.i("BaseOdmfEngine", "reconnectBluetooth " + busId);
    }

    @Override
    public int pushAudioFrame(String busId, byte[] audioFrame) {
        return delegate.pushAudioFrame(busId, audioFrame);
    }

    /**
     * Unlike the other pushAudioFrame overloads, this one never reaches the delegate and always
     * returns 0.
     */
    public int pushAudioFrame(String busId, byte[] audioFrame, OdmfParams.AudioType audioType) {
        return 0;
    }

    @Override
    public boolean sendCustomBroadcast(String busId, String msg) {
        return delegate.sendCustomBroadcast(busId, msg);
    }
    
    @Override
    public boolean sendDataWithDataChannel(String busId, String data) {
        return delegate.sendDataWithDataChannel(busId, data);
    }

    @Override
    public boolean sendBtCustomMsg(String busId, String data) {
        return delegate.sendBtCustomMsg(busId, data);
    }

    @Override
    public boolean connectBluetooth(String busId, UUID device, int retryTimeOut, BluetoothDevice btDevice) {
        return delegate.connectBluetooth(busId, device, retryTimeOut, btDevice);
    }

    @Override
    public boolean connectBluetooth(String busId, UUID device, int retryTimeOut, BluetoothDevice btDevice, int option) {
        return delegate.connectBluetooth(busId, device, retryTimeOut, btDevice, option);
    }

    @Override
    public boolean connectBluetooth(String remoteAddress, UUID bluetookServerUuid, BluetoothDevice remoteDevice) {
        return delegate.connectBluetooth(remoteAddress, bluetookServerUuid, remoteDevice);
    }

    @Override
    public boolean startBluetoothServer(String bluetookServerUuid, UUID accpetNetType) {
        return delegate.startBluetoothServer(bluetookServerUuid, accpetNetType);
    }

    @Override
    public int startBluetoothServer(String bluetookServerUuid, UUID accpetNetType, int priority) {
        return delegate.startBluetoothServer(bluetookServerUuid, accpetNetType, priority);
    }

    @Override
    public int pushAudioFrame(String busId, byte[] audioFrame, int playDelaytime) {
        return delegate.pushAudioFrame(busId, audioFrame, playDelaytime);
    }

    @Override
    public boolean pushExternalVideoFrame(String busId, OdmfVideoFrame frame) {
        return delegate.pushExternalVideoFrame(busId, frame);
    }

    /**
     * Event handler that only logs here; the handlers below follow the same pattern, so a subclass
     * must override them to react.
     */
    public void onClientConnected(String busId, boolean connected) {
        Logger.i("BaseOdmfEngine", "onClientConnected " + busId + ", " + connected);
    }

    public void onServerOverload() {
        Logger.i("BaseOdmfEngine", "onServerOverload");
    }

    /**
     * A null argument is ignored and the current listener stays; clearListener is the way to
     * remove it.
     */
    public void setListener(ChannelStateListener channelStateListener) {
        synchronized (lock) {
            if (channelStateListener != null) {
                this.listener = channelStateListener;
            }
        }
    }

    public void clearListener() {
        synchronized (lock) {
            if (listener != null) {
                listener = null;
            }
        }
    }

    /**
     * Returns 0 without consulting the delegate.
     */
    public int initVideoRender(VideoSink testSink) {
        return 0;
    }

    /**
     * Returns false for any input without consulting the delegate; the flow methods that follow
     * behave the same.
     */
    public boolean setRemoteVideoRenderer(String mBus, String sid, VideoSink sink) {
        return false;
    }

    public boolean setVideoFlow(String busId, String flowId) {
        return false;
    }

    public boolean cancelVideoFlow(String busId) {
        return false;
    }

    public boolean setAudioFlow(String busId, String flowId) {
        return false;
    }

    public boolean cancelAudioFlow(String busId) {
        return false;
    }

    @Override
    public boolean setEncodedFrameInfo(String busId, int spsPos, int ppsPos, int idrPos) {
        return delegate.setEncodedFrameInfo(busId, spsPos, ppsPos, idrPos);
    }

    @Override
    public EGLContext getEgl10Context() {
        return delegate.getEgl10Context();
    }

    @Override
    public android.opengl.EGLContext getEgl14Context() {
        return delegate.getEgl14Context();
    }

    public void onVideoStreamReceive() {
        Logger.i("BaseOdmfEngine", "onVideoStreamReceive");
    }

    /**
     * Only the remote bus id is logged, not the message body.
     */
    public void onRemoteData(String remoteBusId, String msg) {
        Logger.d("BaseOdmfEngine", "onRemoteData " + remoteBusId);
    }

    public void onRemoteClosed(String remoteBusId) {
        Logger.d("BaseOdmfEngine", "onRemoteClosed" + remoteBusId);
    }

    public void onCustomBroadcastReceived(String busId, String broadcast) {
        Logger.d("BaseOdmfEngine", "onCustomBroadcastReceived " + busId + ", broadcast " + broadcast);
    }

    public void onStatsReady(String sessionId, MediaStats mediaStats) {
        Logger.d("BaseOdmfEngine", "onStatsReady " + sessionId);
    }

    public void onPoorNetwork(boolean inDesktopMode) {
        Logger.d("BaseOdmfEngine", "onPoorNetwork");
    }

    public void onNormalNetwork() {
        Logger.i("BaseOdmfEngine", "onNormalNetwork");
    }

    public void onBtCustomMsgReceived(String remoteBusId, String data) {
        Logger.i("BaseOdmfEngine", "onBtCustomMsgReceived " + remoteBusId + ", " + data);
    }

    public void setAudioStreamType(int type) {
        Logger.d("BaseOdmfEngine", "setAudioStreamType");
    }

    public void setMediaType(String busId, OdmfParams.MediaType type) {
        Logger.i("BaseOdmfEngine", "setMediaType");
    }

    /**
     * Observes the vdc_priority_request URI including descendants. Registering does not read the
     * setting, so priority keeps its current value until the first change is delivered.
     */
    public void listenPriorityRequest() {
        if (!GlobalConstants.mIsSupportOdmfPriority) {
            return;
        }
        Logger.v("BaseOdmfEngine", "listenPriorityRequest");
        Uri uri = Settings.System.getUriFor("vdc_priority_request");
        ContextUtil.getContext().getContentResolver().registerContentObserver(uri, true, priorityObserver);
    }

    /**
     * Needs the same flag and the same priorityObserver instance as listenPriorityRequest, since
     * the resolver finds the registration by that observer.
     */
    public void unlistenPriorityRequest() {
        if (!GlobalConstants.mIsSupportOdmfPriority) {
            return;
        }
        Logger.v("BaseOdmfEngine", "unListenPriorityRequest");
        ContextUtil.getContext().getContentResolver().unregisterContentObserver(priorityObserver);
    }

    /**
     * Prefers the requested network type for the bus if one of its transports uses it.
     */
    public final void applyPriority(String busId) {
        // DEFAULT means no preference is requested, so the delegate is not queried at all.
        if (priority == OdmfNetworkQuality.NetType.DEFAULT) {
            Logger.v("BaseOdmfEngine", "ignore priority");
            return;
        }
        // A null or empty list from the delegate means the bus has no transport to prefer.
        List<OdmfNetworkQuality> networkQualityList = getCurrentNetworkQuality(busId);
        if (networkQualityList == null || networkQualityList.isEmpty()) {
            Logger.v("BaseOdmfEngine", "no available transport found");
            return;
        }
        // Matching uses the net type only, not whether that transport is in use; e.g. with
        // priority X and transports of types X and Y, prefer is still requested while Y carries
        // the traffic.
        if (networkQualityList.stream().anyMatch(quality -> isPriorityNetType(quality))) {
            setCallingNetworkPrefer(busId, true, priority);
        } else {
            Logger.v("BaseOdmfEngine", "ignore set prefer");
        }
    }

    /**
     * Compares with the current priority, which the settings observer can change between calls.
     */
    public final boolean isPriorityNetType(OdmfNetworkQuality quality) {
        return quality.getNetType() == priority;
    }

    @Override
    public boolean setCallingNetworkPrefer(String busId, boolean isPrefer, OdmfNetworkQuality.NetType netType) {
        // Besides forwarding, logs the result and then the whole transport list, which queries
        // getCurrentNetworkQuality a second time.
        boolean ret = delegate.setCallingNetworkPrefer(busId, isPrefer, netType);
        Logger.d("BaseOdmfEngine", "setCallingNetworkPrefer local " + busId + " to " + netType +
                ", ret = " + ret);
        logNetworkQuality(busId);
        return ret;
    }

    public void setSystemCaptureVolumeMaxDb(String busId, int maxDb) {
        Logger.i("BaseOdmfEngine", "setSystemCaptureVolumeMaxDb " + busId + ", " + maxDb);
    }

    public void onPauseAudioPushReceived(String busId) {
        Logger.i("BaseOdmfEngine", "onPauseAudioPushReceived " + busId);
    }

    public void onResumeAudioPushReceived(String busId) {
        Logger.i("BaseOdmfEngine", "onResumeAudioPushReceived " + busId);
    }

    public void adjustSystemCaptureVolume(String busId, int mVolumePercent) {
        Logger.i("BaseOdmfEngine", "adjustSystemCaptureVolume " + busId + ", " + mVolumePercent);
    }

    public void pauseResumeRemoteStream(String busId, String type, boolean isBackground, boolean isTop) {
        Logger.i("BaseOdmfEngine", "pauseResumeRemoteStream " + busId + ", " + isBackground + ", " + isTop);
    }

    public void onAudioSinkLatency(int latency) {
        Logger.i("BaseOdmfEngine", "onAudioSinkLatency " + latency);
    }

    public void setPlaybackVolumeMaxDb(String busId, int db) {
        Logger.i("BaseOdmfEngine", "setPlaybackVolumeMaxDb " + busId + ", " + db);
    }

    public void setRecordVolumeMaxDb(String busId, int db) {
        Logger.i("BaseOdmfEngine", "setRecordVolumeMaxDb " + busId + ", " + db);
    }

    public void adjustPlaybackVolume(String busId, int maxDb) {
        Logger.i("BaseOdmfEngine", "adjustPlaybackVolume " + busId + ", " + maxDb);
    }

    public void adjustRecordVolume(String busId, int maxDb) {
        Logger.i("BaseOdmfEngine", "adjustRecordVolume " + busId + ", " + maxDb);
    }

    public void setLocalPlayoutMute(String busId, boolean mute) {
        Logger.i("BaseOdmfEngine", "setLocalPlayoutMute " + busId + ", " + mute);
    }

    /**
     * Diagnostic only: logs each transport's net type and in-use flag, or a single line when the
     * delegate returns null or an empty list.
     */
    public void logNetworkQuality(String busId) {
        List<OdmfNetworkQuality> networkQualityList = getCurrentNetworkQuality(busId);
        if (networkQualityList == null || networkQualityList.size() == 0) {
            Logger.d("BaseOdmfEngine", "no available transport found");
            return;
        }
        for (OdmfNetworkQuality quality : networkQualityList) {
            Logger.d("BaseOdmfEngine", "networkQuality " + quality.getNetType() + ", isUsing " + quality.getIsUsing());
        }
    }

    public void enableSelfSegmentation(boolean auto, String busId) {
        Logger.i("BaseOdmfEngine", "enableSelfSegmentation " + busId + ", " + auto);
    }

    /**
     * Both applyPriority and logNetworkQuality get their transport lists here, so overriding this
     * changes what both see.
     */
    @Override
    public List<OdmfNetworkQuality> getCurrentNetworkQuality(String busId) {
        return delegate.getCurrentNetworkQuality(busId);
    }

    public void onRemoteStreamOpened(@NonNull UserInfo remote, @NonNull String windowImage, StreamInfo.StreamType streamType) {
        // windowImage is logged as the stream id; streamType must be non-null or name() throws.
        Logger.d("BaseOdmfEngine", "onRemoteStreamOpened " + remote + ", streamId " + String.valueOf(windowImage) + ", type " + streamType.name());
    }

    public void onRemoteStreamClosed(@NonNull String remotebusId, @NonNull String remotebusIdstream, StreamInfo.StreamType streamType) {
        Logger.d("BaseOdmfEngine", "onRemoteStreamClosed " + remotebusId + ", streamId " + String.valueOf(remotebusIdstream) + ", type " + streamType.name());
    }

    public void onUserLeaved(@NonNull UserInfo remoteUser) {
        Logger.i("BaseOdmfEngine", "onUserLeaved");
    }

    public void onRemoteUserInfo(String localBusId, String remoteBusId, UserInfo user) {
        Logger.d("BaseOdmfEngine", "onRemoteUserInfo local=" + localBusId + ", remote=" + remoteBusId + ", user=" + user);
    }

    /**
     * Returns null rather than an empty map, so a caller must check before iterating.
     */
    public Map<String, MediaPipeProcessor> queryProcessor() {
        return null;
    }

    /**
     * No processor is registered; the returned id is null.
     */
    public String registerProcessor(MediaPipeProcessor processor, MediaPipeProcessorParams params) {
        return null;
    }

    public boolean setProcessor(String busId, String processorId, MediaPipeProcessorParams params) {
        return false;
    }

    public String createProcessor(MediaPipeProcessorParams params) {
        return null;
    }

    public boolean initSelfSegmentation(String[] models) {
        return false;
    }

    public boolean unregisterProcessor(String processorId) {
        return false;
    }

    public void setSelfSegmentationBackGround(String bitmapUri) {
        Logger.i("BaseOdmfEngine", "setSelfSegmentationBackGround " + bitmapUri);
    }

    public boolean removeProcessor(String busId) {
        return false;
    }

    /**
     * Returns false for every bus without contacting the delegate.
     */
    public boolean setEnableAVCrossEndSync(String busId, boolean enable) {
        return false;
    }

    public boolean setOdmfQosListener(String busId, OdmfQosStatsListener listener) {
        return false;
    }

    public void registerDataListener(String busId, OdmfDataListener dataListener) {
        Logger.i("BaseOdmfEngine", "registerDataListener " + busId);
    }

    /**
     * Returns null here, unlike getEgl10Context and getEgl14Context, which come from the delegate.
     */
    public EglBase.Context getEglBaseContext() {
        return null;
    }

    /**
     * Both delay values are ignored and false is returned.
     */
    public boolean setVideoCustomPlayoutDelay(String busId, int videoCustomPlayoutDelay, int videoCustomPlayoutDelayMax) {
        return false;
    }

    public boolean setAudioCustomPlayoutDelay(String busId, int audioCustomPlayoutDelay, int audioCustomPlayoutDelayMax) {
        return false;
    }

    public boolean setSendVideoBitrate(String busId, int startBitrate, int maxBitrate) {
        return false;
    }

    @Override
    public String createTransportBus(boolean allowP2P) {
        // The returned bus id comes straight from the delegate.
        return delegate.createTransportBus(allowP2P);
    }

    @Override
    public boolean maintainVideoResolution(String busId, boolean maintain) {
        return delegate.maintainVideoResolution(busId, maintain);
    }
}
