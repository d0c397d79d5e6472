/*
 * Routes the call microphone through the hub on worker tasks, and around each link and unlink it
 * takes over and then restores local call audio. After a successful link, startVolumeControl mutes
 * the local microphone and the earpiece downlink, sends the call volume to the adapter as a gain
 * factor and registers a broadcast receiver. After a successful unlink, recoverTransferParams
 * drops that receiver and undoes the mutes, depending on mute, call and activeCount state.
 * onAttach and onDetach take a shorter path when a call transfer is already active.
 */
package app.route;

import android.content.ContentResolver;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.AdapterMessage;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;
import com.oplus.vdc.call.VDCCallTransferState;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.audio.AudioUtil;
import app.audio.CallController;
import app.audio.Command;

public class MutableCallMicRouter extends CallMicRouter {

    private static final String TAG = "MutableCallMicRouter";

    /**
     * A field initializer runs after the super constructor returns, so it can use the inherited
     * audioManager; the result is the divisor for each gain factor.
     */
    public final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
    /**
     * A copy-on-write list, so destroy iterates a snapshot even if observeSetting adds an entry at
     * the same time.
     */
    private final List<ContentObserver> settingObservers = new CopyOnWriteArrayList<>();

    public MutableCallMicRouter(@NonNull RouterManager mgr, @NonNull VirtualDeviceHub hub,
                                @NonNull VirtualDeviceInfo device) {
        super(mgr, hub, device);
        // Both volume settings are watched from construction until destroy, and every change is
        // re-sent to the adapter.
        observeSetting("volume_voice_ip");
        observeSetting("volume_voice_earpiece");
    }

    @Override
    public void submitRoute() {
        // The id is read once, so the task links the device current at submission; id 0 submits
        // nothing.
        long id = deviceId;
        if (id != 0) {
            submitTask("call mic  run " + routerTag, () -> linkDevice(id));
        }
    }

    public final void unlinkDevice(long id) {
        //recover call transfer parameter after successful unlink
        if (hub.unlink(id)) {
            recoverTransferParams();
        }
    }

    public final void linkDevice(long id) {
        //start volume control after successful link
        if (hub.link(id)) {
            startVolumeControl();
            synchronized (lock) {
                notifyReplace(params);
            }
        }
    }

    @Override
    public void breakRoute() {
        long id = deviceId;
        if (id == 0) {
            return;
        }
        submitTask("call mic break " + routerTag, () -> unlinkDevice(id));
    }

    @Override
    public void recoverTransferParams() {
        //recover call transfer parameter
        Logger.i(TAG, "recover call transfer parameters");
        // The receiver listening for mute, volume and speakerphone broadcasts is removed before
        // the mute changes below.
        unregisterVolumeReceiver();
        // If the consumer is muted during a call, the mute is reset to true only when activeCount
        // is 0; otherwise the local mic is unmuted, again only when activeCount is 0. With a
        // nonzero activeCount the microphone is left as it is.
        if (consumerMuted.get() && inCall.get()) {
            if (consumerMuted.get() && inCall.get() && activeCount == 0 && audioManager != null) {
                Logger.i(TAG, "mtk need reset setMicrophoneMute(true)");
                AudioUtil.resetMtkMute(audioManager, true);
            }
        } else if (activeCount == 0 && audioManager != null) {
            Logger.i(TAG, "setMicrophoneMute(false)");
            AudioUtil.setLocalMicrophoneMute(audioManager, false);
        }
        // clear mute state
        if (activeCount == 0) {
            // The earpiece downlink is unmuted whenever activeCount is 0 and audioManager exists,
            // whatever the branch above did.
            if (audioManager != null) {
                CallController.getInstance().logMuteState();
                //attention: must set Earpiece not mute in recover phase at anytime
                CallController.getInstance().setCallDownlinkMuteFor(false, 0);
            }
        }
    }

    @Override
    public void restoreEarpieceVolume() {
        Logger.i(TAG, "speaker state changed, route enabled " + attached);
        if (audioManager == null) {
            Logger.w(TAG, "audio manager is null");
            return;
        }
        // earpiece is the call device
        if (getCallDeviceType() == 1) {
            // Mutes the downlink only while the speakerphone is off and the route is attached;
            // every other case changes nothing.
            if (!audioManager.isSpeakerphoneOn()
                    && attached) {
                Logger.d(TAG, "set earpiece mute in call transferring");
                CallController.getInstance().setCallDownlinkMuteFor(true, 0);
            }
        }
    }

    @Override
    public void raiseEarpieceVolume() {
        // intentionally empty, earpiece is kept muted
    }

    public final boolean isCallTransferring() {
        // 300: call transfer holder
        Command command = ((RouterManager) executorProvider).deviceHolder.getHolder(300);
        return command != null && ((VDCCallTransferState) command.payload).getRoute() != 0;
    }

    public final void observeSetting(final String key) {
        ContentResolver resolver = ContextUtil.getContext().getContentResolver();
        Uri uri = Settings.System.getUriFor(key);
        // With a null handler, onChange is not posted to a looper but runs on whichever thread
        // delivers the change.
        ContentObserver observer = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, @Nullable Uri uri) {
                // The uri must be non-null and contain the key, because descendant changes are
                // delivered too (notifyForDescendants is true).
                if (uri != null && uri.toString().contains(key)) {
                    applyVolume(key);
                }
            }
        };
        resolver.registerContentObserver(uri, true, observer);
        settingObservers.add(observer);
    }

    @Override
    public void destroy() {
        // The inherited teardown runs before the setting observers are removed, so a volume change
        // can still reach the adapter until then.
        super.destroy();
        ContentResolver resolver = ContextUtil.getContext().getContentResolver();
        for (ContentObserver observer : settingObservers) {
            resolver.unregisterContentObserver(observer);
        }
        settingObservers.clear();
    }

    public void registerReceivers() {
        // Registers at most one receiver; while receiver is non-null, repeat calls return early.
        if (receiver != null) {
            return;
        }
        receiver = new VolumeChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_MICROPHONE_MUTE_CHANGED);
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        filter.addAction(AudioManager.ACTION_SPEAKERPHONE_STATE_CHANGED);
        context.registerReceiver(receiver, filter, "", null);
    }

    /**
     * Called from linkDevice after hub.link succeeds; the steps below run in order and stop early
     * only when audioManager is null.
     */
    public void startVolumeControl() {
        if (audioManager == null) {
            Logger.w(TAG, "audio manager is null");
            return;
        }

        AudioUtil.setLocalMicrophoneMute(audioManager, true);
        CallController.getInstance().logMuteState();
        //attention: mute Earpiece after mute microphone
        CallController.getInstance().setCallDownlinkMuteFor(true, 0);

        // apply ip volume
        applyIpVolume();
        // register volume event receiver last
        registerReceivers();
    }

    public final void applyIpVolume() {
        applyVolume("volume_voice_ip");
    }

    public final void applyVolume(final String key) {
        ContentResolver resolver = ContextUtil.getContext().getContentResolver();
        // A missing setting defaults to maxVolume. Example: with maxVolume 15, a stored 9 gives 9
        // / 15 = 0.6, and no stored value gives 1.0.
        int volume = Settings.System.getInt(resolver, key, maxVolume);
        float value = (float) volume / maxVolume;
        Logger.i(TAG, key + " = " + volume + ", max = " + maxVolume + ", gain factor = " + value);
        // Without a hub the value is only logged.
        if (hub != null) {
            AdapterMessage msg = new AdapterMessage(0, value);
            hub.postMessageToAdapter(7, msg);
        }
    }

    @Override
    public boolean onAttach(Map<Object, Object> params) {
        // If already attached with a transfer active, only the downlink is re-muted and the
        // inherited attach is skipped; a null audioManager falls through to it.
        if (attached && isCallTransferring()) {
            if (audioManager != null) {
                CallController.getInstance().setCallDownlinkMuteFor(true, 0);
                return true;
            }
        }
        return super.onAttach(params);
    }

    @Override
    public boolean onDetach() {
        if (attached && isCallTransferring()) {
            // The downlink is unmuted first only when activeCount is 0; the inherited detach then
            // runs in every case.
            if (audioManager != null && activeCount == 0) {
                CallController.getInstance().setCallDownlinkMuteFor(false, 0);
            }
        }
        return super.onDetach();
    }

}
