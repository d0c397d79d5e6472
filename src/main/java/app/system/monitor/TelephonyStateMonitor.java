/*
 * Tracks whether the virtual communication service is available, both by a one-off query and by a
 * registered callback that notifies listeners. isVirtualCommOn reads the state directly and treats
 * state 0 as on. registerStateCallback subscribes with callbacks dispatched on the shared
 * AppThreadPool, and the callback updates serviceAvailable and informs the listeners only when the
 * value flips. Registration and updates both synchronize on the monitor instance.
 */
package app.system.monitor;

import android.telephony.OplusTelephonyManager;
import android.telephony.TelephonyCallbackExt;

import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;
import com.oplus.virtualcomm.VirtualCommServiceState;

import java.util.ArrayList;
import java.util.List;

public class TelephonyStateMonitor {
    private static final String TAG = "OplusTelephonyMgr";
    public final List<StateListener> listeners = new ArrayList<>();
    public boolean serviceAvailable = false;
    public boolean registered = false;

    public static TelephonyStateMonitor getInstance() {
        return InstanceHolder.get();
    }

    public static boolean isVirtualCommOn() {
        try {
            VirtualCommServiceState serviceState = OplusTelephonyManager.getInstance(ContextUtil.getContext()).getVirtualCommState();
            if (null != serviceState) {
                int state = serviceState.getState();
                Logger.d(TAG, "telecom current state is " + state);
                // Only state 0 counts as on; any other value returns false.
                return state == 0;
            }

            Logger.w(TAG, "current state is null");
        } catch (RuntimeException e) {
            Logger.e(TAG, "getVirtualCommState Exception " + e.getMessage());
        }

        return false;
    }

    /** Registers the state callback only once. */
    public synchronized void registerStateCallback() {
        if (registered) {
            return;
        }

        long start = System.currentTimeMillis();
        final OplusTelephonyManager manager = OplusTelephonyManager.getInstance(ContextUtil.getContext());
        // If the manager reports failure, registered stays false, so a later call tries to
        // register again.
        registered = manager.registerTelephonyCallbackExt(0, AppThreadPool.getInstance(), new VirtualCommStateCallback());
        Logger.d(TAG, "registerTelephonyCallbackExt " + registered + ", cost " + (System.currentTimeMillis() - start));
    }

    public static class InstanceHolder {
        public static final TelephonyStateMonitor INSTANCE = new TelephonyStateMonitor();

        public static TelephonyStateMonitor get() {
            return INSTANCE;
        }
    }

    public class VirtualCommStateCallback extends TelephonyCallbackExt implements TelephonyCallbackExt.VirtualCommServiceStateListener {
        @Override
        public void onVirtualcommServiceStateChanged(VirtualCommServiceState state) {
            synchronized (TelephonyStateMonitor.this) {
                Logger.d(TAG, "onVirtualcommServiceStateChanged " + state.getState());
                // Comparing with the previous value filters repeated reports; a first report with
                // a non-zero state notifies nobody, since serviceAvailable starts false.
                boolean prev = serviceAvailable;
                serviceAvailable = state.getState() == 0;
                if (prev != serviceAvailable) {
                    // Listeners run on the callback's thread while the monitor lock is held.
                    for (StateListener l : listeners) {
                        l.onStateChanged(serviceAvailable);
                    }
                }
            }
        }
    }

    public interface StateListener {
        void onStateChanged(boolean enable);
    }
}
