package app.system.monitor;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiP2pStateReceiverTest {
    @Test
    public void connectionChangedBroadcastReachesTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        List<Boolean> states = new ArrayList<>();
        WifiP2pStateReceiver receiver = new WifiP2pStateReceiver(app, states::add);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(false), states);

        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI_P2P, 0, true, NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, info));
        ShadowLooper.idleMainLooper();
        receiver.unregister();
        app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION));
        ShadowLooper.idleMainLooper();

        assertEquals(List.of(false, true), states);
    }
}
