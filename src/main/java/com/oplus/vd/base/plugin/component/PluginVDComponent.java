/*
 * Root of plugin components: a no-op Message handler that may be overridden, plus abstract
 * getObject and returnObject hooks.
 */
package com.oplus.vd.base.plugin.component;

import android.os.Message;

import androidx.annotation.Keep;

@Keep
public abstract class PluginVDComponent {

    public void handleMessage(Message msg) {
    }

    public abstract void getObject();

    public abstract void returnObject();
}
