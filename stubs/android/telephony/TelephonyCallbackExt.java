// Stand-in for the vendor framework's telephony callback extension (android.telephony.TelephonyCallbackExt),
// registered through the OplusTelephonyManager stand-in. Called members only.
package android.telephony;

import com.oplus.virtualcomm.VirtualCommServiceState;

public class TelephonyCallbackExt {
    public interface VirtualCommServiceStateListener {
        void onVirtualcommServiceStateChanged(VirtualCommServiceState state);
    }
}
