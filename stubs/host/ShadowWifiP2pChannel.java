// Stand-in for the platform's Wi-Fi P2P service end of a WifiP2pManager.Channel, which the Robolectric host
// lacks: Robolectric's channel holds no connection to the service, so the framework's close() fails. A
// Robolectric shadow, registered for every run in src/test/resources/robolectric.properties: closing a
// channel has nothing to release here.
package host;

import android.net.wifi.p2p.WifiP2pManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WifiP2pManager.Channel.class)
public class ShadowWifiP2pChannel {
    @Implementation
    protected void close() {
    }
}
