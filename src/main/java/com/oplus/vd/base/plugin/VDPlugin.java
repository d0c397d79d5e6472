/*
 * Contract for a plugin: it reports its id, lends out its component, and takes it back through
 * returnComponent.
 */
package com.oplus.vd.base.plugin;

import androidx.annotation.NonNull;

import com.oplus.vd.base.plugin.component.PluginVDComponent;

public interface VDPlugin {

    @NonNull
    VDPluginId getId();

    @NonNull
    PluginVDComponent getComponent();

    void returnComponent(PluginVDComponent component);
}
