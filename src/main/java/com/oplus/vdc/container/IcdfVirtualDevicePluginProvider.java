/*
 * Provider-side agent that loads its plugin lazily, on the first request for a gRPC service
 * object, and forwards connection and peer-down callbacks to it. The component field is read and
 * written only while holding lock, so loading, forwarding and unloading in destroy do not
 * interleave. Incoming connection requests are always allowed. Only a SUCCESS response notifies
 * the component, and callbacks that arrive before the plugin is loaded are dropped.
 */
package com.oplus.vdc.container;

import android.content.Context;

import com.oplus.ocs.icdf.BaseJobAgent;
import com.oplus.ocs.icdf.CreateChannelResult;
import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.base.plugin.VDPluginId;
import com.oplus.vd.base.plugin.component.IcdfPluginVDProvider;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.AliveServicesRegister;

import app.vd.audio.AliveProviderRegister;

import io.grpc.BindableService;

import plugin.PluginLoadManager;

public abstract class IcdfVirtualDevicePluginProvider extends BaseJobAgent {
    public IcdfPluginVDProvider component = null;
    public final Object lock = new Object();
    public final VDPluginId pluginId;
    public final String tag;

    /**
     * Registration with both registers happens at construction, before the plugin is loaded.
     */
    public IcdfVirtualDevicePluginProvider(Context context, boolean flag, VDPluginId pluginId) {
        super(context, 1, flag);
        this.tag = this.getClass().getSimpleName();
        this.pluginId = pluginId;
        AliveServicesRegister.registerAliveService(this);
        AliveProviderRegister.register(this);
        Logger.i(this.tag, "onCreate, try load plugin " + pluginId);
    }

    @Override
    public void destroy() {
        super.destroy();
        Logger.d(this.tag, "destroy");
        synchronized(this.lock) {
            // Unloading under the lock keeps a concurrent onReadGrpcServiceObject from using the
            // component while it is torn down.
            if (this.component != null) {
                PluginLoadManager.getInstance().unloadPlugin(this.pluginId);
                this.component = null;
            }
        }

        AliveServicesRegister.unregisterAliveService(this);
    }

    @Override
    public void onConnectionRequest(PeerAgent agent) {
        Logger.d(this.tag, "new onConnectionRequest of " + agent.getUuid());
        this.allowConnection(agent);
    }

    @Override
    public void onConnectionResponse(PeerAgent agent, CreateChannelResult result) {
        // Responses other than SUCCESS are not passed to the component.
        if (result == CreateChannelResult.SUCCESS) {
            synchronized(this.lock) {
                if (this.component != null) {
                    this.component.onPeerAgentConnected(agent);
                }
            }
        }

    }

    @Override
    public void onPeerAgentDown(PeerAgent agent, int reason) {
        synchronized(this.lock) {
            if (this.component != null) {
                this.component.onPeerAgentDown(agent);
            }
        }
    }

    @Override
    public BindableService onReadGrpcServiceObject() {
        BindableService serviceImpl;
        synchronized(this.lock) {
            if (this.component == null) {
                Logger.v(this.tag, "try load plugin " + this.pluginId);
                // The load, with timeout argument 8000, runs while the lock is held, so the
                // forwarding callbacks and destroy wait for it. A failed load leaves the component
                // null and is retried on the next call.
                this.component = (IcdfPluginVDProvider)PluginLoadManager.getInstance().loadPlugin(this.pluginId, 8000L);
            }

            if (this.component == null) {
                Logger.w(this.tag, "onReadGrpcServiceObject invalid component");
                return null;
            }

            // Returns null whenever no component could be loaded.
            serviceImpl = this.component.getGrpcServiceImpl();
        }

        Logger.i(this.tag, "onReadGrpcServiceObject " + serviceImpl);
        return serviceImpl;
    }
}
