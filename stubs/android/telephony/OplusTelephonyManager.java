// Stand-in for the vendor framework's telephony manager extension (android.telephony.OplusTelephonyManager),
// a device service. This host has no virtual comm service (the link that carries a paired phone's calls), so
// its state stays "not connected" (1); registered callbacks are kept for the process. Called members only.
package android.telephony;

import android.content.Context;

import com.oplus.virtualcomm.VirtualCommServiceState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class OplusTelephonyManager {
    private static final OplusTelephonyManager sInstance = new OplusTelephonyManager();
    private final List<TelephonyCallbackExt> mCallbacks = new CopyOnWriteArrayList<>();
    private final VirtualCommServiceState mVirtualCommState = new VirtualCommServiceState(1);

    public static OplusTelephonyManager getInstance(Context context) {
        return sInstance;
    }

    public VirtualCommServiceState getVirtualCommState() {
        return mVirtualCommState;
    }

    public boolean registerTelephonyCallbackExt(int subId, Executor executor, TelephonyCallbackExt callback) {
        return mCallbacks.add(callback);
    }
}
