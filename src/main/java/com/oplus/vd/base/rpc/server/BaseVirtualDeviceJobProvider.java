/*
 * Minimal job-agent base. On construction it registers itself with both alive-service registries,
 * on destroy it unregisters from AliveServicesRegister, and it keeps no peer state.
 */
package com.oplus.vd.base.rpc.server;

import android.content.Context;

import com.oplus.ocs.icdf.BaseJobAgent;
import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.AliveServicesRegister;

import app.vd.audio.AliveProviderRegister;

public abstract class BaseVirtualDeviceJobProvider extends BaseJobAgent {
    private static final String TAG = "BaseVirtualDeviceJobProvider";

    public BaseVirtualDeviceJobProvider(Context context) {
        super(context, 1, false);

        AliveServicesRegister.registerAliveService(this);
        AliveProviderRegister.register(this);

        Logger.d(TAG, "construct " + this.hashCode());
    }

    @Override
    public void destroy() {
        Logger.d(TAG, "destroy " + this.hashCode());
        super.destroy();

        AliveServicesRegister.unregisterAliveService(this);
    }

    @Override
    public void onPeerAgentDown(final PeerAgent peerAgent, final int ret) {
        // Peer loss is only logged; unlike BaseProvider, there is no connection count to update.
        Logger.i(TAG, "onPeerAgentDown " + peerAgent);
    }
}
