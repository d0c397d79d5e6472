/*
 * Plugin entry that hands out the shared RemoteVDConsumer singleton as its component and attaches
 * a new UserNotifierManager to it on each getComponent. returnComponent undoes this: it removes
 * the prompt notification and the notifier's receivers, then returns the component.
 */
package com.oplus.vd.gpsconsumer;

import androidx.annotation.NonNull;

import com.oplus.vd.base.plugin.VDPlugin;
import com.oplus.vd.base.plugin.VDPluginId;
import com.oplus.vd.base.plugin.component.PluginVDComponent;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

public class GpsPlugin implements VDPlugin {

    public UserNotifierManager notifierManager = null;

    @NonNull
    @Override
    public PluginVDComponent getComponent() {
        Logger.d("ConsumerApp", "getComponent");
        RemoteVDConsumer consumer = RemoteVDConsumer.Companion.getInstance();
        // Paired with component.returnObject() in returnComponent.
        consumer.getObject();
        notifierManager = new UserNotifierManager(ContextUtil.getContext(), consumer);
        consumer.setUserNotifierManager(notifierManager);
        return consumer;
    }

    @Override
    public void returnComponent(PluginVDComponent component) {
        Logger.d("ConsumerApp", "returnComponent");
        if (notifierManager != null) {
            // Cancelling first leaves no prompt on screen whose buttons would broadcast to
            // receivers that are about to be unregistered.
            notifierManager.cancelNotification(UserNotifierManager.PAD_PLUS_NOTIFY_ID);
            notifierManager.unregisterReceivers();
            notifierManager = null;
        }
        component.returnObject();
    }

    @NonNull
    @Override
    public VDPluginId getId() {
        return VDPluginId.PLUGIN_VDC_GPS;
    }
}
