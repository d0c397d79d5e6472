// Stand-in for the accessory framework service (com.heytap.accessory) that the SDK classes bind to:
// one process-wide state holding the connected accessories, the live agents and their open sockets.
// Framework callbacks run on its event thread, socket data on its data thread.
package com.heytap.accessory;

import com.heytap.accessory.bean.PeerAccessory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AccessoryFramework {
    /** Reason given to both ends of a connection whose accessory went away. */
    public static final int LOST_ACCESSORY_DETACHED = 1;
    /** Reason given to the remaining end when the other agent is destroyed. */
    public static final int LOST_PEER_CLOSED = 2;

    public static final List<PeerAccessory> accessories = new ArrayList<>();
    static final List<BaseAgent> agents = new ArrayList<>();
    static final List<BaseSocket> sockets = new ArrayList<>();

    private static final ExecutorService events = Executors.newSingleThreadExecutor(r -> daemon(r, "oaf-events"));
    private static final ExecutorService data = Executors.newSingleThreadExecutor(r -> daemon(r, "oaf-data"));

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    public static void post(Runnable r) {
        events.execute(r);
    }

    static void postData(Runnable r) {
        data.execute(r);
    }

    /** Drops every connection carried by the accessory; both ends hear of the loss. */
    public static void dropConnections(PeerAccessory accessory) {
        List<BaseSocket> lost = new ArrayList<>();
        synchronized (AccessoryFramework.class) {
            for (BaseSocket socket : sockets) {
                if (socket.getConnectedPeerAgent().getAccessory() == accessory) {
                    lost.add(socket);
                }
            }
        }
        for (BaseSocket socket : lost) {
            socket.lose(LOST_ACCESSORY_DETACHED);
        }
    }

    private AccessoryFramework() {
    }
}
