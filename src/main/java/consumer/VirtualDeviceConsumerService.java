/*
 * Abstract bound service that keeps proxy device hubs keyed by an integer and announces hub
 * additions and removals on the event bus. The scan result callback posts an add event for each
 * hub that has devices, whatever the boolean result. removeAllHubs posts removals and empties the
 * map. Clients that bind to it get this instance through LocalBinder.
 */
package consumer;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.oplus.vd.base.client.BooleanCallback;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vd.base.ipc.client.ProxyDeviceHub;
import com.oplus.vd.log.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import event.EventBus;

public abstract class VirtualDeviceConsumerService extends Service implements BooleanCallback {
    public int flags = 0;
    public IBinder binder = new LocalBinder();

    /**
     * A concurrent map, so iterating in onResult does not fail when other threads change it.
     */
    public Map<Integer, ProxyDeviceHub> hubs = new ConcurrentHashMap<>();

    /**
     * 当扫描完以后进行后续操作
     */
    @Override
    public void onResult(boolean result) {
        Logger.i("BaseProxyVirtualDeviceConsumer", "scan with entry " + hubs.size());
        for (Map.Entry<Integer, ProxyDeviceHub> entry : hubs.entrySet()) {
            final VirtualDeviceHub hub = entry.getValue();
            // Hubs with no devices get no add event.
            if (hub == null || hub.getAllDevices() == null || hub.getAllDevices().isEmpty()) {
                Logger.i("BaseProxyVirtualDeviceConsumer", "skip empty hub " + hub);
                continue;
            }
            notifyHubAdd(hub);
        }
    }


    public void notifyHubAdd(VirtualDeviceHub hub) {
        Logger.d("BaseProxyVirtualDeviceConsumer", "notifyHubAdd " + hub);
        EventBus.getInstance().post("event_hub_add", hub);
    }

    public void notifyHubRemove(VirtualDeviceHub hub) {
        Logger.d("BaseProxyVirtualDeviceConsumer", "notifyHubRemove " + hub);
        EventBus.getInstance().post("event_hub_remove", hub);
    }

    /**
     * Posts a removal for each stored hub, then empties the map.
     */
    public void removeAllHubs() {
        for (ProxyDeviceHub hub : hubs.values()) {
            notifyHubRemove(hub);
        }
        hubs.clear();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {
        public VirtualDeviceConsumerService getService(){
            return VirtualDeviceConsumerService.this;
        }
    }
}
