package com.oplus.vd.gpsprovider;

import androidx.annotation.NonNull;

import com.oplus.vd.base.plugin.VDPlugin;
import com.oplus.vd.base.plugin.VDPluginId;
import com.oplus.vd.base.plugin.component.PluginVDComponent;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

/**
 * The provider side of the GPS plugin: hands out the shared RemoteVDProvider with its
 * permission notifier. GpsPlugin is the consumer's mirror.
 */
public class GpsProviderPlugin implements VDPlugin {

    public UserNotifierManager notifierManager = null;

    @NonNull
    @Override
    public PluginVDComponent getComponent() {
        Logger.d("ProviderApp", "getComponent");
        RemoteVDProvider provider = RemoteVDProvider.Companion.getInstance();
        provider.getObject();
        notifierManager = new UserNotifierManager(ContextUtil.getContext());
        provider.setUserNotifierManager(notifierManager);
        return provider;
    }

    @Override
    public void returnComponent(PluginVDComponent component) {
        Logger.d("ProviderApp", "returnComponent");
        if (notifierManager != null) {
            notifierManager.cancelNotification();
            notifierManager = null;
        }
        component.returnObject();
    }

    @NonNull
    @Override
    public VDPluginId getId() {
        return VDPluginId.PLUGIN_VDP_GPS;
    }
}
