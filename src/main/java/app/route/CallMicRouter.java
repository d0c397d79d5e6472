/*
 * Routes a call's microphone to a virtual device. Attaching starts transfer, which adds several
 * listeners: the call-state observer from CallRouter, a mute-command listener registered with the
 * RouterManager under key 301, and, for a remote hub, a mute listener on the hub's parameter
 * setting. While attached, broadcast actions keep the local microphone muted and the earpiece call
 * volume at its minimum. recoverTransferParams undoes both on destroy.
 */
package app.route;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.AdapterMessage;
import com.oplus.vd.base.client.ExecutorProvider;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vd.base.rpc.client.RemoteDeviceHub;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.audio.RemoteAudioHub;
import com.oplus.wrapper.media.AudioManager;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.audio.AudioUtil;
import app.audio.Command;
import app.audio.DeviceListener;
import app.vd.audio.ParameterSetting;

public class CallMicRouter extends CallRouter {
    /**
     * Call volume saved for later restore; -1 means nothing is saved.
     */
    public int preCallVolume = -1;
    public VolumeChangeReceiver receiver = null;
    /**
     * Shared by all instances; it goes up on each real attach and down on each real detach.
     */
    public static int activeCount;
    public AtomicBoolean consumerMuted = new AtomicBoolean();
    public DeviceListener paramListener;
    public ParameterSetting.MuteListener transferListener;
    /**
     * Set when a remote transfer starts and cleared by the first applyConsumerMute that reaches
     * startCheck, so that check runs at most once per start.
     */
    public boolean remoteParamSet = false;

    public CallMicRouter(@NonNull ExecutorProvider executor, @NonNull VirtualDeviceHub hub, @NonNull VirtualDeviceInfo deviceInfo) {
        super(executor, hub, deviceInfo);
        paramListener = this::applyConsumerMute;
        transferListener = this::onProviderMuteChanged;
    }

    /**
     * Forwards received audio broadcast actions to the router.
     */
    public class VolumeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleAction(intent.getAction());
        }
    }

    @Override
    public void startTransfer() {
        super.startTransfer();
        ((RouterManager)executorProvider).registerHolder(301, paramListener);
        if (hub instanceof RemoteDeviceHub) {
            remoteParamSet = true;
            ((RemoteAudioHub) (hub)).getParameterSetting().addListener(transferListener);
        }
    }

    @Override
    public void stopTransfer() {
        super.stopTransfer();
        ((RouterManager)executorProvider).unregisterHolder(301, paramListener);
        if (hub instanceof RemoteDeviceHub) {
            ((RemoteAudioHub) (hub)).getParameterSetting().removeListener(transferListener);
        }
    }

    // the receiver may have been unregistered before
    public void unregisterVolumeReceiver() {
        Logger.i("CallMicRouter", "cleanRegister");
        // An IllegalArgumentException from unregistering is only logged, and the field is nulled
        // in finally, so repeated calls do nothing further.
        if (receiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ex) {
            Logger.e("CallMicRouter", "cleanReceiver VolumeChangeReceiver error " + ex.getMessage());
        } finally {
            receiver = null;
        }
    }

    public int getCallDeviceType() {
        AudioManager audioManagerEx = new AudioManager(audioManager);
        int dev = audioManagerEx.getDevicesForStream(android.media.AudioManager.STREAM_VOICE_CALL);
        Logger.i("CallMicRouter", "voice call selected device type = " + dev);
        return dev;
    }

    /**
     * cmd.arg 1 means mute. The flag is recorded even with no hub or a deviceId of 0, so
     * recoverTransferParams still sees the latest request. The message sent to the transfer
     * carries 0 for mute and 1 otherwise.
     */
    public final void applyConsumerMute(Command cmd) {
        var mic = hub;
        boolean mute = cmd.arg == 1;
        consumerMuted.set(mute);
        if (null == mic || 0 == deviceId) {
            Logger.w("CallMicRouter", "failed to setConsumerMute(" + mute + ") when CallHub or CallMic is null");
            return;
        }
        AdapterMessage msg = new AdapterMessage(cmd.arg == 1 ? 0 : 1);
        if (remoteParamSet && mic.getHolderOsVersion() > 29) {
            if (mic instanceof RemoteDeviceHub) {
                ((RemoteAudioHub) mic).getParameterSetting().startCheck();
            }
            remoteParamSet = false;
        }
        mic.postMessageToTransfer(deviceId, msg);
        Logger.i("CallMicRouter", "succeed to setConsumerMute(" + mute + ")");
    }

    /**
     * consumerMuted becomes true only when reason is 0. When it ends false while attached and in a
     * call, resetMtkMute is called with false.
     */
    public final void onProviderMuteChanged(int mute, int reason) {
        consumerMuted.set(reason == 0);
        if (attached && inCall.get() && !consumerMuted.get()) {
            AudioUtil.resetMtkMute(this.audioManager, false);
        }
        Logger.i("CallMicRouter", "onProviderMuteChanged, reset ConsumerMute to " + consumerMuted);
    }

    /**
     * Acts only on the earpiece, with a saved volume, while neither speakerphone nor Bluetooth SCO
     * is on. When detached, it restores the saved volume and resets it to -1. When attached, it
     * holds the stream at its minimum and keeps the saved value.
     */
    public void restoreEarpieceVolume() {
        // device type 1: earpiece
        if (getCallDeviceType() != 1) {
            // speaker for example, do not deal with it
            return;
        }
        if (preCallVolume != -1
                && !audioManager.isSpeakerphoneOn()
                && !audioManager.isBluetoothScoOn()) {
            Logger.i("CallMicRouter", "going to earpiece, mPreCallVolume = " + preCallVolume + ", route enabled " + attached);
            if (!attached) {
                audioManager.setStreamVolume(android.media.AudioManager.STREAM_VOICE_CALL, preCallVolume, 0);
                preCallVolume = -1;
            } else {
                audioManager.setStreamVolume(android.media.AudioManager.STREAM_VOICE_CALL,
                        audioManager.getStreamMinVolume(android.media.AudioManager.STREAM_VOICE_CALL),
                        0);
            }
        }
    }

    /**
     * During an attached transfer, any earpiece volume change is pushed back to the stream minimum
     * with the volume UI shown; nothing is set when the volume is already at the minimum.
     */
    public void raiseEarpieceVolume() {
        if (!attached) {
            Logger.i("CallMicRouter", "now is not call transfer, do not deal");
            return;
        }
        if (getCallDeviceType() != 1) {
            return;
        }
        if (audioManager.getStreamVolume(android.media.AudioManager.STREAM_VOICE_CALL)
                == audioManager.getStreamMinVolume(android.media.AudioManager.STREAM_VOICE_CALL)) {
            return;
        }
        Logger.i("CallMicRouter", "now in call transfer, can not raise earpiece volume");
        audioManager.setStreamVolume(android.media.AudioManager.STREAM_VOICE_CALL,
                audioManager.getStreamMinVolume(android.media.AudioManager.STREAM_VOICE_CALL),
                android.media.AudioManager.FLAG_SHOW_UI);
    }

    public void applyMicMuteState() {
        if (!attached) {
            return;
        }
        if (!audioManager.isMicrophoneMute()) {
            AudioUtil.setLocalMicrophoneMute(audioManager, true);
        }
    }

    /**
     * Mute changes re-apply the local mute, volume changes re-lower the earpiece, and every other
     * action goes to restoreEarpieceVolume.
     */
    public final void handleAction(String action) {
        if (action.equals("android.media.action.MICROPHONE_MUTE_CHANGED")) {
            applyMicMuteState();
        } else if (action.equals("android.media.VOLUME_CHANGED_ACTION")) {
            raiseEarpieceVolume();
        } else {
            restoreEarpieceVolume();
        }
    }

    // recover transfer parameters
    public void recoverTransferParams() {
        Logger.d("CallMicRouter", "recover call transfer parameters");
        // Returns at once while no volume receiver is held. On the earpiece, the receiver is
        // released before mute and volume are recovered.
        if (null == receiver) {
            Logger.d("CallMicRouter", "do nothing");
            return;
        }

        Logger.i("CallMicRouter", "mPreCallVolume = " + preCallVolume
                + ", isInCall " + inCall.get());

        // recover volume broadcast receiver
        if (getCallDeviceType() == 1) {
            unregisterVolumeReceiver();
        }

        // The local mute is kept only when the consumer asked for mute and event 200 holds a
        // non-zero value; in every other case, including no recorded event, the microphone is
        // unmuted.
        var calling = arbitrator.getEvent(200);
        // recover mic mute state
        if (consumerMuted.get() && calling != null && calling.value != 0) {
            // no need to recover local microphone mute!!!
        } else {
            Logger.i("CallMicRouter", "setLocalMicrophoneMute(false)");
            AudioUtil.setLocalMicrophoneMute(audioManager, false);
        }

        // recover call volume
        if (preCallVolume != -1) {
            if (getCallDeviceType() == 1) {
                Logger.i("CallMicRouter", "recover volume = " + preCallVolume);
                audioManager.setStreamVolume(android.media.AudioManager.STREAM_VOICE_CALL, preCallVolume, 0);
                preCallVolume = -1;
            }
        }
    }

    @Override
    public void destroy() {
        // Recovery runs first because it returns early once receiver is null. The unregister that
        // follows covers a receiver left registered when the device was not the earpiece.
        recoverTransferParams();
        unregisterVolumeReceiver();
        super.destroy();
    }

    @Override
    public boolean onAttach(Map<Object, Object> extra) {
        Logger.d("CallMicRouter", "doAttach " + routerTag);
        if (attached) {
            Logger.v("CallMicRouter", "ignore on");
            return true;
        }
        attached = true;
        // Counted only on the first attach; a repeated attach returns true without side effects.
        activeCount++;
        Logger.i("CallMicRouter", "attach +1 " + activeCount);
        startTransfer();
        return true;

    }

    @Override
    public boolean onDetach() {
        Logger.d("CallMicRouter", "doDetach " + routerTag);
        if (attached) {
            attached = false;
            activeCount--;
            Logger.i("CallMicRouter", "attach -1 " + activeCount);
            stopTransfer();
            breakRoute();
        } else {
            Logger.v("CallMicRouter", "ignore off");
        }
        return true;
    }
}
