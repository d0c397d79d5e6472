/*
 * ICDF agent base for consumer services that withholds gRPC channel creation from device type 10
 * peers until the permission check passes, and swallows runtime exceptions raised during the
 * agent's shutdown.
 */
package com.oplus.vd.base.rpc.client;

import com.oplus.ocs.icdf.BaseAgent;
import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.base.client.BooleanCallback;
import com.oplus.vd.log.Logger;

public abstract class VirtualComMonitorService extends BaseAgent implements  BooleanCallback {

    public VirtualComMonitorService(boolean isSyncMode) {
        super(1, false, isSyncMode);
    }

    @Override
    public void createGrpcChannel(PeerAgent newAgent, int connectType) {
        // Other device types, and type-10 agents below version 14.0, go straight to the base
        // channel creation.
        if (newAgent.getPeerAccessory().getDeviceType() == 10 &&
                !ConnectionUtil.isPermissionGranted(newAgent)) {
            Logger.w("VirtualComMonitorService", "ignore pad while permission not ready.");
            return;
        }
        super.createGrpcChannel(newAgent, connectType);
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (RuntimeException ign  ) {
            // runtime errors raised while the agent shuts down are ignored
        }
    }
}
