/*
 * Reports cast on or off to a vendor Wi-Fi P2P manager that is loaded by reflection, but only when
 * the requested state differs from the last one.
 */
package app.vd.audio;

import android.content.Context;

import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public class WifiP2pCastHelper {
    public static final AtomicBoolean castEnabled = new AtomicBoolean(false);
    public static void setCastEnabled(boolean shouldEnable) {
        // The compare-and-set succeeds only when the value actually changes, so repeated calls
        // with the same value are ignored. The flag stays changed even if the reflective call
        // below fails.
        if (!castEnabled.compareAndSet(!shouldEnable, shouldEnable)) {
            Logger.d("OplusWifiP2pManager", "ignore set to " + shouldEnable);
            return;
        }

        try {
            Class<?> cls = Class.forName("android.net.wifi.oplus.p2p.OplusWifiP2pManager");
            Constructor<?> ctr = cls.getDeclaredConstructor(Context.class);
            Object object = ctr.newInstance(ContextUtil.getContext());
            Method setCastStatus = cls.getDeclaredMethod("setCastStatus", int.class, int.class, int.class, String.class);
            if (shouldEnable) {
                setCastStatus.invoke(object, 4, 98, 5, "");
            } else {
                setCastStatus.invoke(object, 4, 99, 5, "");
            }
            Logger.i("OplusWifiP2pManager", "setCastStatus to " + shouldEnable);
        } catch (Exception e) {
            Logger.e("OplusWifiP2pManager", "setCastStatus to " + shouldEnable + ", failed, " + e.getMessage());
        }
    }
}
