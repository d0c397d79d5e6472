/*
 * Consumer service that creates a RemoteAudioHub for each peer agent. It starts that hub's remote
 * device fetch once the base reports the hub created, and keeps itself registered as an alive
 * service between onCreate and onDestroy.
 */
package com.oplus.vdc.audio;

import androidx.annotation.NonNull;

import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.GlobalConstants;
import com.oplus.vd.base.rpc.client.RemoteDeviceHub;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.AliveServicesRegister;
import com.oplus.vdc.container.IcdfVirtualDeviceBuiltinConsumer;

public class VirtualAudioDeviceConsumer extends IcdfVirtualDeviceBuiltinConsumer {


    public VirtualAudioDeviceConsumer() {
        // Encryption and stream flags are read from GlobalConstants when the consumer is built.
        super(GlobalConstants.mIsUseEncrypt, GlobalConstants.mIsUseStream);
    }

    @Override
    public RemoteDeviceHub createHub(@NonNull PeerAgent agent,
                                     @NonNull RemoteDeviceHub.HubObserver observer) {
        return new RemoteAudioHub(agent, observer);
    }

    /**
     * The cast holds for hubs made by createHub, which returns only RemoteAudioHub; the fetch then
     * runs on its own thread.
     */
    @Override
    public void onHubCreated(RemoteDeviceHub hub) {
        ((RemoteAudioHub) hub).getRemoteDevices();
    }

    @Override
    public void onCreate() {
        Logger.d("VirtualAudioDeviceConsumer", "onCreate " + this);
        super.onCreate();
        // Registers only after base setup has finished, and onDestroy unregisters after the base
        // teardown.
        AliveServicesRegister.registerAliveService(this);
    }

    @Override
    public void onDestroy() {
        Logger.d("VirtualAudioDeviceConsumer", "onDestroy");
        super.onDestroy();
        AliveServicesRegister.unregisterAliveService(this);
    }

}
