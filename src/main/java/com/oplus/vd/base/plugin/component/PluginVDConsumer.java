/*
 * Consumer component base that announces hubs appearing and disappearing by posting them on the
 * shared EventBus under fixed event keys.
 */
package com.oplus.vd.base.plugin.component;

import androidx.annotation.Keep;

import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vd.log.Logger;

import event.EventBus;

@Keep
public abstract class PluginVDConsumer extends PluginVDComponent {

    private final String TAG = "PluginVDConsumer";

    public PluginVDConsumer() {
    }

    public void notifyHubAdd(VirtualDeviceHub hub) {
        Logger.d(TAG, "notifyHubAdd " + hub);
        // Subscribers must listen on this exact key string to receive the hub.
        EventBus.getInstance().post("event_hub_add", hub);
    }

    public void notifyHubRemove(VirtualDeviceHub hub) {
        Logger.d(TAG, "notifyHubRemove " + hub);
        EventBus.getInstance().post("event_hub_remove", hub);
    }
}
