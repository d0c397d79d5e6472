/*
 * Lists each plugin as a consumer (Vdc) or provider (Vdp) kind per device type, and each constant
 * also serves as a load-status monitor. Status moves through unload, loading and loaded under the
 * constant's own lock, and setStatus wakes waiting threads once loading ends.
 */
package com.oplus.vd.base.plugin;

import androidx.annotation.Keep;

import com.oplus.vd.log.Logger;

@Keep
public enum VDPluginId {

    PLUGIN_UNKNOWN("PluginUnknown"),

    PLUGIN_VDC_AUDIO("PluginVdcAudio"),
    PLUGIN_VDP_AUDIO("PluginVdpAudio"),

    PLUGIN_VDC_CAMERA("PluginVdcCamera"),
    PLUGIN_VDP_CAMERA("PluginVdpCamera"),

    PLUGIN_VDC_DISPLAY("PluginVdcDisplay"),
    PLUGIN_VDP_DISPLAY("PluginVdpDisplay"),

    PLUGIN_VDC_MODEM("PluginVdcModem"),
    PLUGIN_VDP_MODEM("PluginVdpModem"),

    PLUGIN_VDC_GPS("PluginVdcGps"),
    PLUGIN_VDP_GPS("PluginVdpGps");

    public static final String TAG = "VDPluginId";

    public static final int STATUS_UNLOAD = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOADED = 2;

    private final String mName;
    /**
     * Mutable state on a shared enum constant, read and written only under that constant's
     * monitor.
     */
    private int mStatus = STATUS_UNLOAD;

    VDPluginId(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public synchronized int getStatus() {
        return mStatus;
    }

    public boolean isVDP() {
        // Matches on the display name, so only the PLUGIN_VDP_* entries return true;
        // PLUGIN_UNKNOWN returns false.
        return mName.contains("Vdp");
    }

    /**
     * Set status of this plugin id.
     *
     * @param status loading status
     *               <ul>
     *               <li>{@link #STATUS_UNLOAD}
     *               <li>{@link #STATUS_LOADING}
     *               <li>{@link #STATUS_LOADED}
     *               </ul>
     */
    public synchronized void setStatus(int status) {
        Logger.d(TAG, "set " + mName + " to " + status);
        mStatus = status;
        // Only unload or loaded wakes threads waiting on this constant; switching to loading
        // leaves them asleep.
        if (status != STATUS_LOADING) {
            notifyAll();
        }
    }
}
