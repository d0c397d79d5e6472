/*
 * Base for call audio routers. While transfer is started, it observes monitor event 200 and
 * follows the call state: it submits the route when the call goes off-hook and breaks it on any
 * other state, but only while the router is attached. Subclasses decide when startTransfer and
 * stopTransfer run.
 */
package app.route;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.DeviceRouter;
import com.oplus.vd.base.client.ExecutorProvider;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import system.monitor.MonitorEvent;
import system.monitor.MonitorObserver;
import system.monitor.SystemMonitorManager;

public abstract class CallRouter extends DeviceRouter {

    public Context context;
    public AudioManager audioManager;
    public SystemMonitorManager arbitrator;
    public AtomicBoolean inCall = new AtomicBoolean();
    public int lastVolume = 0;
    /**
     * Holding one method reference lets stopTransfer pass unregisterObserver the same object that
     * startTransfer registered.
     */
    public MonitorObserver callback;

    public CallRouter(@NonNull ExecutorProvider executor, @NonNull VirtualDeviceHub hub, @NonNull VirtualDeviceInfo deviceInfo) {
        super(executor, hub, deviceInfo);
        context = ContextUtil.getContext();
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        arbitrator = SystemMonitorManager.getInstance();
        inCall.set(false);
        callback = this::onCallEvent;
    }

    /**
     * A value of 1 while already in a call is dropped, so a second incoming call neither clears
     * inCall nor breaks the live route.
     */
    public final void onCallEvent(MonitorEvent event) {
        // ignore a second incoming call while already in a call
        if (inCall.get() && 1 == event.value) {
            Logger.d("CallRouter", "second call coming and return");
            return;
        }
        onCallStateChanged(event.value);
    }

    /**
     * Only CALL_STATE_OFFHOOK counts as in call. For example, IDLE or RINGING while attached
     * clears inCall and breaks the route. inCall is updated even while detached.
     */
    public void onCallStateChanged(int state) {
        boolean incall = (state == TelephonyManager.CALL_STATE_OFFHOOK);
        inCall.set(incall);
        Logger.d("CallRouter",  String.format(Locale.US, "isIncall %b, attached %b, device id %d", incall, attached, deviceId));
        if (!attached) {
            return;
        } else if (inCall.get()) {
            submitRoute();
        } else {
            breakRoute();
        }
    }

    @CallSuper
    public void startTransfer() {
        Logger.d("CallRouter", "startTransferByRequire");
        arbitrator.registerObserver(200, callback);
    }

    @CallSuper
    public void stopTransfer() {
        Logger.d("CallRouter", "stopTransferByRequire");
        arbitrator.unregisterObserver(200, callback);
    }
}
