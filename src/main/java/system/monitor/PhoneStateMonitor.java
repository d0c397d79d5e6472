/*
 * Publishes the telephony call state as event 200. Start only stores the manager, context and
 * TelephonyManager, then waits for the READ_PHONE_STATE permission. Once it is granted, attachTask
 * runs on the shared app thread pool, sends the current state and registers a call state callback
 * on the main executor. After that, the callback sends an event only when the state differs from
 * the volatile state field.
 */
package system.monitor;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import com.oplus.vd.log.Logger;

import permission.PermissionManager;

import app.system.monitor.AppThreadPool;

import java.util.concurrent.ThreadPoolExecutor;

public class PhoneStateMonitor implements SystemMonitor {

    public volatile int state = TelephonyManager.CALL_STATE_IDLE;

    public final PermissionManager.PermissionListener permissionCallback = new PermissionManager.PermissionListener() {

        @Override
        public void onGranted() {
            Logger.d("PhoneStateMonitor", "onPermissionReady");
            ThreadPoolExecutor executor = AppThreadPool.getInstance();
            // Removing any still-queued copy first keeps repeated grants from queuing the task
            // twice.
            executor.remove(attachTask);
            executor.execute(attachTask);
        }
    };

    @Override
    public int[] getEventIds() {
        return new int[]{200};
    }

    @Override
    public boolean startsImmediately() {
        return true;
    }

    @Override
    public void start(SystemMonitorManager manager) {
        context = manager.getContext();
        this.manager = manager;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        PermissionManager.getInstance().addListener(Manifest.permission.READ_PHONE_STATE, permissionCallback);
    }

    @NonNull
    @Override
    public String getName() {
        return "PhoneStateMonitor";
    }

    public TelephonyManager telephonyManager;
    public SystemMonitorManager manager;
    public Context context;
    public class CallStateCallback extends TelephonyCallback
            implements TelephonyCallback.CallStateListener {

        @Override
        public void onCallStateChanged(int callState) {
            // The callback's argument is only logged; the state that is compared and sent comes
            // from a fresh getCallState query.
            int state = PhoneStateMonitor.this.telephonyManager.getCallState();
            Logger.d("PhoneStateMonitor", "onCallStateChanged " + callState + ", get " + state);

            if (state != PhoneStateMonitor.this.state) {
                manager.notifyEvent(MonitorEvent.ofValue(200, state));
                PhoneStateMonitor.this.state = state;
            }
        }
    }
    public final TelephonyCallback telephonyCallback = new CallStateCallback();

    public Runnable attachTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (null != telephonyManager) {
                    // The field is set before notifying, so the callback compares later changes
                    // against this value; this first event is sent even if the state is unchanged.
                    state = telephonyManager.getCallState();
                    manager.notifyEvent(MonitorEvent.ofValue(200, state));
                    telephonyManager.registerTelephonyCallback(context.getMainExecutor(), telephonyCallback);
                }
                Logger.d("PhoneStateMonitor", "phone monitor attached. cur state = " + state);
            } catch (SecurityException e) {
                Logger.e("PhoneStateMonitor", "check callState failed with reason: " + e.getMessage());
            }
        }
    };
}
