/*
 * Provider component base that must receive host info before it can mint device ids. setHostInfo
 * builds the VirtualDeviceSet builder and copies the provider id, type and name into fields;
 * genDeviceId delegates to that builder and throws if it is missing.
 */
package com.oplus.vd.base.plugin.component;

import android.content.Context;

import androidx.annotation.Keep;

import com.oplus.vd.base.VirtualDeviceSet;

@Keep
public abstract class PluginVDProvider extends PluginVDComponent {

    private VirtualDeviceSet.VirtualDeviceSetBuilder mDevSetBuilder = null;
    protected long mProviderId = -1;
    protected int mProviderType = 0;
    protected String mProviderName = "UNKNOWN";

    public PluginVDProvider() {
    }

    public final long genDeviceId(int deviceType, int deviceIndex) {
        if (mDevSetBuilder != null) {
            return mDevSetBuilder.createId(deviceType, deviceIndex);
        }
        throw new RuntimeException("must call setHostInfo first");
    }

    public final void setHostInfo(Context context, int providerType, String providerName) {
        mDevSetBuilder = new VirtualDeviceSet.VirtualDeviceSetBuilder(context, providerName, providerType);
        mProviderId = mDevSetBuilder.getProviderId();
        mProviderType = providerType;
        mProviderName = providerName;
        // The hook runs last, so subclasses see every provider field already set.
        onHostInfoSet();
    }

    public abstract void onHostInfoSet();
}
