/*
 * Provider-side agent service base that returns one shared empty binder on every bind. It
 * registers itself with AliveServicesRegister after BaseAgent's onCreate and unregisters after
 * BaseAgent's onDestroy. A peer going down is only logged.
 */
package com.oplus.vd.base.rpc.server;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.oplus.ocs.icdf.BaseAgent;
import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.utils.AliveServicesRegister;

import log.Logger;

public abstract class BaseVirtualDeviceProvider extends BaseAgent {
    public final IBinder binder = new ProviderBinder();

    public BaseVirtualDeviceProvider() {
        super(1, false);
    }

    public class ProviderBinder extends Binder {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug("BaseVirtualDeviceProvider", "onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        Logger.info("BaseVirtualDeviceProvider", "onCreate");
        super.onCreate();
        // Registration comes after super.onCreate, so the service is registered only once base
        // setup has completed.
        AliveServicesRegister.registerAliveService(this);
    }

    @Override
    public void onDestroy() {
        Logger.info("BaseVirtualDeviceProvider", "onDestroy");
        super.onDestroy();
        AliveServicesRegister.unregisterAliveService(this);
    }

    @Override
    public void onPeerAgentDown(PeerAgent peerAgent, int result) {
        Logger.debug("BaseVirtualDeviceProvider", "onPeerAgentDown");
    }
}
