/*
 * Serves two kinds of binders. An intent with action vd.intent.action.VDP_REGISTER gets
 * serviceStub, through which a process registers an IAudioProxyVDPService; any other intent is
 * passed to the base consumer service. Registration wraps the proxy binder in a ProxyAudioHub,
 * fetches its device set, and stores the hub in hubs under the caller's pid only if that set has
 * devices. A hub leaves hubs when its proxy binder dies or when a registering client unbinds, and
 * onDestroy calls removeAllHubs.
 */
package com.oplus.vdc.audio;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.oplus.vd.base.ipc.IAudioProxyVDPService;
import com.oplus.vd.base.ipc.IProxyVDPRegister;
import com.oplus.vd.base.ipc.bean.DeviceInfoReply;
import com.oplus.vd.base.ipc.client.ProxyDeviceHub;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.AliveServicesRegister;

import event.EventBus;
import consumer.VirtualDeviceConsumerService;

public class ProxyVirtualAudioDeviceConsumer extends VirtualDeviceConsumerService {

    private static final String TAG = "ProxyVirtualAudioDeviceConsumer";

    public final ServiceStub serviceStub = new ServiceStub();
    /**
     * Pid of the latest registering caller, or -1 before any registration; onUnbind and the
     * pid-less onHubReady and onVdpDied overloads use it as the hubs key.
     */
    public int clientPid = -1;

    public class ServiceStub extends IProxyVDPRegister.Stub {
        /**
         * Audio device hub ready.
         * @param proxy the audio proxy
         * @return success
         */
        @Override public boolean registerAudioProxy(IAudioProxyVDPService proxy) throws RemoteException {
            // The client is from the caller's process.
            int pid = Binder.getCallingPid();
            // This is overwritten on each registration, so with two registered processes the paths
            // keyed by clientPid act on the later one.
            clientPid = pid;
            Logger.d(TAG, "registerProxyVDP pid = " + pid);

            ProxyDeviceHub hub = new ProxyAudioHub(proxy.asBinder());
            onHubReady(hub, pid);

            // register a binder dead recipient
            proxy.asBinder().linkToDeath(() -> onVdpDied(pid, hub), 0);

            // Always reports true, even when onHubReady skipped the hub. The death callback
            // captures this call's own pid and hub, so it removes the right entry after clientPid
            // has changed.
            return true;
        }

        /**
         * Audio process died.
         */
        public final void onVdpDied(ProxyDeviceHub hub) {
            onVdpDied(clientPid, hub);
        }

        private void onVdpDied(int pid, ProxyDeviceHub hub) {
            // hubs is keyed by the PID of the process that registered the hub.
            hubs.remove(pid);
            Logger.w(TAG, "VDP died from " + pid);
            // notify the device hub is removed.
            notifyHubRemove(hub);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AliveServicesRegister.registerAliveService(this);
        Logger.d(TAG, "onCreate");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        String action = intent.getAction();
        Logger.d(TAG, "bind with action " + action);
        // If the action is registering the proxy, return the register stub.
        // Otherwise, the vdc is connecting.
        if ("vd.intent.action.VDP_REGISTER".equals(action)) {
            Logger.d(TAG, "register proxy vdp");
            return serviceStub;
        } else {
            Logger.d(TAG, "vdc connecting");
            return super.onBind(intent);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // when the vdp proxy unbinds.
        String action = intent.getAction();
        // For a registering client, the hub stored under clientPid is set to state 5, posted as
        // event_hub_remove on the EventBus and then dropped from hubs.
        if ("vd.intent.action.VDP_REGISTER".equals(action)) {
            String packageName = null;
            int clientPid = -1;
            try {
                packageName = intent.getStringExtra(Intent.EXTRA_PACKAGE_NAME);
                clientPid = intent.getIntExtra(Intent.EXTRA_PROCESS_TEXT, -1);
            } catch (Exception e) {
                Logger.e(TAG, "parse intent error = " + e.getMessage());
            }
            Logger.i(TAG, "packageName = " + packageName + ", clientPid = " + clientPid);
            ProxyDeviceHub hub = (ProxyDeviceHub) hubs.get(this.clientPid);
            if (hub != null) {
                hub.mVDHubState.set(5);
                // remove the hub
                EventBus.getInstance().post("event_hub_remove", hub);
                hubs.remove(this.clientPid);
            }
            // Returning true asks Android to call onRebind when clients bind again after
            // unbinding.
            return true;
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        Logger.d(TAG, "onDestroy");
        // Hubs are removed before super.onDestroy, and the alive-service registration is dropped
        // last.
        removeAllHubs();
        super.onDestroy();
        AliveServicesRegister.unregisterAliveService(this);
    }

    public final void onHubReady(ProxyDeviceHub hub) {
        onHubReady(hub, clientPid);
    }

    /**
     * The fetched set is stored on the hub even when it is null or empty, but the hub is announced
     * and kept only when the set has devices. A throw from getDeviceInfo or setDeviceSet is
     * logged, and the hub is then neither announced nor stored.
     */
    private void onHubReady(ProxyDeviceHub hub, int pid) {
        // update device set
        IAudioProxyVDPService service = IAudioProxyVDPService.Stub.asInterface(hub.getBinder());
        try {
            DeviceInfoReply reply = service.getDeviceInfo();
            hub.setDeviceSet(reply.mDeviceSet);
            // Then the remote audio device is available, notify.
            // add the hub to hubs
            if (reply.mDeviceSet != null && !reply.mDeviceSet.getDevices().isEmpty()) {
                // notifyHubAdd runs before the put, so the hub is announced before it can be found
                // in hubs.
                notifyHubAdd(hub);
                hubs.put(pid, hub);
            }
        } catch (Exception e) {
            Logger.e(TAG, "onHubReady error = " + e.getMessage());
        }
    }

}
