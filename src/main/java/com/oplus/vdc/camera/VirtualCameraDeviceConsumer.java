/*
 * Built-in consumer that makes a RemoteCameraHub for each peer the base class hands it. It then
 * immediately asks that hub for its camera list, and the answer later reports the hub to the
 * observer as attached or detached. The service is also registered as alive between onCreate and
 * onDestroy.
 */
package com.oplus.vdc.camera;

import androidx.annotation.NonNull;

import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.base.rpc.client.RemoteDeviceHub;
import com.oplus.vd.utils.AliveServicesRegister;
import com.oplus.vdc.container.IcdfVirtualDeviceBuiltinConsumer;

public class VirtualCameraDeviceConsumer extends IcdfVirtualDeviceBuiltinConsumer {

    @Override
    public RemoteDeviceHub createHub(@NonNull PeerAgent peerAgent,
            @NonNull RemoteDeviceHub.HubObserver observer) {
        return new RemoteCameraHub(peerAgent, observer);
    }

    @Override
    public void onHubCreated(RemoteDeviceHub hub) {
        ((RemoteCameraHub)hub).getCameraInfo();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AliveServicesRegister.registerAliveService(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AliveServicesRegister.unregisterAliveService(this);
    }

}
