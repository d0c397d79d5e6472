/*
 * Tracks one remote device's transport channels, keyed by channel type, and folds their states (1
 * connecting, 2 connected, 3 disconnected) into a device-wide state. openChannel creates the
 * shared transport bus on first use. markConnected and closeChannel move a channel on and then
 * call updateState, which wakes threads blocked in waitForConnection and tells listeners once the
 * device drops to disconnected. The static connectedDevices set is guarded by its own lock.
 */
package app.dist;

import androidx.annotation.NonNull;

import com.oplus.ocs.icdf.utils.HexUtils;
import com.oplus.odmf.def.OdmfNetworkQuality;
import com.oplus.vd.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import event.EventBus;

public class OdmfDevice {
    public interface StateListener {
        void onStateChanged(int state);
    }

    public class ChannelState {
        public int state = 3;
        public int channelType;

        public ChannelState(int channelType) {
            this.channelType = channelType;
        }
    }

    public final String tag;
    // 1: connecting, 2: connected, 3: disconnected
    public int state = 3;
    public final Map<Integer, ChannelState> channels = new HashMap<>();
    public final List<StateListener> listeners = new ArrayList<>();
    public String busId = null;
    public final String deviceId;
    public final DistEngineDelegate owner;

    /**
     * Shared by all instances and locked on the set itself rather than on a device; refreshState
     * and disconnectAll add or remove a device's bus id.
     */
    public static final HashSet<String> connectedDevices = new HashSet<>();

    public static HashSet<String> getConnectedDevices() {
        synchronized (connectedDevices)
        {
            return new HashSet<>(connectedDevices);
        }
    }

    public OdmfDevice(String id, DistEngineDelegate owner) {
        this.deviceId = id;
        this.owner = owner;
        tag = "OdmfDevice-" + owner.getMode();
    }

    public synchronized int getState() {
        return state;
    }

    /**
     * Registers only while the device is connected and has a bus, and then returns that bus id;
     * otherwise it returns null without registering. Listeners fire once at the next disconnect
     * and are then dropped.
     */
    public synchronized String addListener(StateListener callback) {
        if (state != 2 || null == busId) {
            Logger.w(tag, "no valid bus id found");
            return null;
        }
        listeners.add(callback);
        return busId;
    }

    public int getChannelState(int channelType) {
        synchronized (this) {
            var ch = channels.get(channelType);
            if (null != ch) {
                return ch.state;
            }
        }
        return 3;
    }

    /**
     * Waits once, for at most about 6 s, and returns whether or not the state changed, so callers
     * must check getState afterwards. wait releases the lock, which lets updateState or
     * disconnectAll run and end the wait early with notifyAll.
     */
    public synchronized void waitForConnection() {
        var startTime = System.currentTimeMillis();
        if (state == 2) {
            Logger.i(tag, "channel already connected, no need to wait.");
            return;
        }
        Logger.d(tag + "", "waitConnectionResult +++");
        if (state == 3) {
            // Try ODMF Again.
            Logger.i(tag, "try connect ODMF once again");
            EventBus.getInstance().post("event_odmf_scan", true);
        }
        try {
            wait(6 * 1000);
        } catch (InterruptedException e) {
            Logger.d(tag, "waitConnectionResult Interrupted");
        }
        Logger.d(tag, "waitConnectionResult --- cost " + (System.currentTimeMillis() - startTime));
    }

    // listeners are only told once the device has disconnected
    public synchronized void notifyListeners() {
        if (state != 3) {
            return;
        }
        for (var l : listeners) {
            l.onStateChanged(state);
        }
        listeners.clear();
    }

    public void markConnected(int channelType) {
        synchronized (this) {
            var ch = channels.get(channelType);
            if (null != ch) {
                ch.state = 2;
            }
        }
        updateState();
    }

    /**
     * Returns null for a channel type already in the map, so a type must be closed before it is
     * reopened. It calls refreshState rather than updateState, so opening a channel wakes no
     * waiter and notifies no listener.
     */
    public String openChannel(int channelType) {
        synchronized (this) {
            if (channels.containsKey(channelType)) {
                Logger.w(tag, "last channel not disconnected, type " + channelType);
                return null;
            }
            var bus = ensureBus();
            var cn = new ChannelState(channelType);
            cn.state = 1;
            channels.put(channelType, cn);
            refreshState();
            return bus;
        }
    }

    /**
     * The bus is released outside the lock, with the second argument true only for channel type 1.
     * The entry is removed afterwards, and updateState then recomputes the device state.
     */
    public void closeChannel(int channelType) {
        String targetBus;
        synchronized (this) {
            targetBus = busId;
        }
        owner.releaseTransportBus(targetBus, 1 == channelType);
        synchronized (this) {
            var ch = channels.remove(channelType);
            if (null != ch) {
                ch.state = 3;
            }
        }
        updateState();
    }

    public synchronized String reconnectSignaling() {
        // channel type 2 carries the media
        if (!channels.containsKey(2)) {
            Logger.w(tag, "not allowed to reconnect signaling server, media channel lost.");
            return null;
        }
        return ensureBus();
    }

    /**
     * Any connected channel makes the device connected; otherwise any connecting channel makes it
     * connecting; otherwise, including when there are no channels, it is disconnected. For
     * example, types 1 at 1 and 2 at 2 give 2, type 1 alone at 1 gives 1, and an empty map gives
     * 3.
     */
    public final synchronized void refreshState() {
        boolean connecting = false;
        for (var iter : channels.values()) {
            if (iter.state == 2) {
                state = 2;
                synchronized (connectedDevices)
                {
                    connectedDevices.add(busId);
                }
                Logger.v(tag, "onDeviceConnected " + this);
                return;
            } else if (iter.state == 1) {
                connecting = true;
            }
        }
        if (connecting) {
            state = 1;
            Logger.v(tag, "onDeviceConnecting " + this);
        } else {
            synchronized (connectedDevices)
            {
                connectedDevices.remove(busId);
            }
            state = 3;
            Logger.v(tag, "onDeviceDisConnected " + this);
        }
    }

    public final synchronized String ensureBus() {
        if (busId == null) {
            busId = owner.createTransportBus(true);
            owner.setCallingNetworkPrefer(busId, true, OdmfNetworkQuality.NetType.DEFAULT);
        }
        return busId;
    }

    /**
     * Only a real change in the aggregate state wakes waiters and fires listeners; a recompute
     * that lands on the same value returns quietly.
     */
    public final synchronized void updateState() {
        var prev = state;
        refreshState();
        if (prev == state) {
            return;
        }
        // update wait state
        notifyAll();
        notifyListeners();
    }

    /**
     * Forgets every channel and forces state 3, then wakes waiters and fires listeners even if the
     * state was already 3.
     */
    public synchronized void disconnectAll() {
        Logger.d(tag, "disconnectAll " + channels.size() + ", device " + this);
        if (busId != null)
        {
            owner.disconnect(busId);
            synchronized (connectedDevices)
            {
                connectedDevices.remove(busId);
            }
            busId = null;
        }
        channels.clear();
        state = 3;
        notifyAll();
        notifyListeners();
    }

    @NonNull
    @Override
    public String toString() {
        return "ODMF Device [DeviceId=" + HexUtils.hide(deviceId) + ", BusID=" + busId + "]";
    }
}
