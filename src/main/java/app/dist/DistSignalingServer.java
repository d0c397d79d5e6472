/*
 * Starts a signaling server on the first usable network in a candidate list and remembers the
 * network and bind id that succeeded, so getSignalingInfo can report them. startWithRetry, destroy
 * and the state accessors share one instance lock. Once started is set, further start attempts are
 * ignored until destroy clears it together with the selected network.
 */
package app.dist;

import com.oplus.vd.log.Logger;

import java.util.List;

import app.proto.NetworkInfo2;

public class DistSignalingServer {
    public final DistEngineDelegate host;
    public NetworkInfo2 selectedNetwork = null;
    public boolean started = false;

    public static class SignalingInfo {
        public String address;
        public int bindId;
    }

    public DistSignalingServer(DistEngineDelegate host) {
        this.host = host;
    }

    /**
     * Positive id the host returned for the last successful start; 0 before any start succeeds.
     */
    public int bindId = 0;

    public synchronized void destroy(boolean allBus) {
        Logger.d("DistSignalingServer", "destroySignalingServer " + allBus);
        host.destroySignalingServer(allBus);
        setStarted(false);
        selectedNetwork = null;
    }

    /**
     * Returns null before any start succeeds and again after destroy, because both cases leave
     * selectedNetwork null.
     */
    public SignalingInfo getSignalingInfo() {
        synchronized (this) {
            if (null == selectedNetwork) {
                Logger.w("DistSignalingServer", "selected network is null");
                return null;
            }
            var info = new SignalingInfo();
            info.address = selectedNetwork.getAddress();
            info.bindId = bindId;
            return info;
        }
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized void setStarted(boolean started) {
        Logger.v("DistSignalingServer", "change state to " + started);
        this.started = started;
    }

    /**
     * Tries networks in list order and stops at the first one whose id is above 0. With onlyMsg
     * the host switches the signaling server, passing 0 as the second argument, instead of
     * starting the default one. An empty list, or every id at 0 or below, returns false and leaves
     * the state unchanged.
     */
    public synchronized boolean startWithRetry(List<NetworkInfo2> autoNetworks, boolean onlyMsg) {
        if (isStarted()) {
            Logger.w("DistSignalingServer", "ignore startSignalingWithRetry");
            return true;
        }
        for (var net : autoNetworks) {
            int id;
            if (onlyMsg) {
                id = host.switchSignalingServer(net.getAddress(), 0);
            } else {
                id = host.startSignalingServerDefault(net.getAddress());
            }
            if (id <= 0) {
                Logger.w("DistSignalingServer", "try signaling failed, type " + net.getType());
                continue;
            }
            bindId = id;
            selectedNetwork = net;
            setStarted(true);
            Logger.d("DistSignalingServer", "startSignalingWithRetry succeed, type " + net.getType());
            return true;
        }

        Logger.e("DistSignalingServer", "startSignalingWithRetry failed");
        return false;
    }
}
