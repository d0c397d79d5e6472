// Stand-in for the platform's Wi-Fi P2P service answer to WifiP2pManager.requestNetworkInfo, which the
// Robolectric host lacks: a Robolectric shadow of WifiP2pManager (keeping all of Robolectric's
// ShadowWifiP2pManager), registered for every run in src/test/resources/robolectric.properties. It answers
// from the P2P connection info Robolectric keeps for the channel (a formed group is connected).
package host;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiP2pManager;

@Implements(WifiP2pManager.class)
public class ShadowWifiP2pNetworkInfo extends ShadowWifiP2pManager {
    @Implementation
    protected void requestNetworkInfo(WifiP2pManager.Channel channel, WifiP2pManager.NetworkInfoListener listener) {
        requestConnectionInfo(channel, info -> {
            boolean connected = info != null && info.groupFormed;
            listener.onNetworkInfoAvailable(ShadowNetworkInfo.newInstance(
                    connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                    ConnectivityManager.TYPE_WIFI_P2P, 0, true,
                    connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        });
    }
}
