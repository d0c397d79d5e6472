/*
 * Reports whether Wi-Fi P2P is connected, using two sources: a network-info request made in the
 * constructor and the connection-changed broadcast registered right after it. Both paths go
 * through the synchronized updateP2pState, which turns null or unconnected info into false.
 * unregister removes the receiver and closes the channel.
 */
package app.system.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;

import com.oplus.vd.log.Logger;

/**
 * Watches the Wi-Fi P2P connection state and reports it to a listener.
 */
public class WifiP2pStateReceiver extends BroadcastReceiver {
    private static final String TAG = "WifiBroadCastReceiver";
    public final WifiP2pManager.Channel channel;
    public final WifiP2pManager wifiP2pManager;
    public final Context context;
    public final P2pStateListener listener;

    public WifiP2pStateReceiver(Context context, P2pStateListener listener) {
        this.context = context;
        this.listener = listener;
        Logger.v(TAG, "request init p2p state");
        wifiP2pManager = ((WifiP2pManager) context.getSystemService(Context.WIFI_P2P_SERVICE));
        // Channel callbacks use the main looper, so the answer to the initial network-info request
        // arrives on the main thread.
        channel = wifiP2pManager.initialize(context, Looper.getMainLooper(), null);
        // The answer to this request and an early broadcast can arrive in either order; the
        // listener ends up with whichever comes last.
        wifiP2pManager.requestNetworkInfo(channel, info -> {
            Logger.v(TAG, "onNetworkInfoAvailable " + info);
            updateP2pState(info);
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        context.registerReceiver(this, intentFilter);
        Logger.v(TAG, "registerReceiver monitor P2P state");
    }

    public synchronized void updateP2pState(NetworkInfo info) {
        // A null NetworkInfo, for example from a broadcast without the extra, counts as
        // disconnected.
        boolean s = info != null && info.isConnected();
        Logger.v(TAG, "p2p state change to " + s);
        // The listener is called on every update, even when the state has not changed.
        listener.onStateChanged(s);
    }

    public void unregister() {
        context.unregisterReceiver(this);
        channel.close();
        Logger.v(TAG, "unregisterReceiver");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
            NetworkInfo info = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO,NetworkInfo.class);
            Logger.v(TAG, "onReceive net " + info);
            updateP2pState(info);
        } else {
            // Only the connection-changed action is in the filter, so this branch is reached only
            // for an unexpected delivery.
            Logger.e(TAG, "onReceive invalid action " + action);
        }
    }

    public interface P2pStateListener {
        void onStateChanged(boolean enable);
    }
}
