/*
 * Provider end of the GPS virtual-device plugin, serving at most one wired peer at a time.
 * peerAgentId records the accepted peer, and while it is set every further request is rejected. A
 * failed channel or a peer going down clears it and arms a five-minute timer on the main looper.
 * If no peer has connected when the timer fires, the provider unregisters itself through
 * AliveProviderRegister; accepting a peer cancels the timer.
 */
package com.oplus.vdc.plugins.gps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.oplus.ocs.icdf.CreateChannelResult;
import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.base.plugin.VDPluginId;
import com.oplus.vd.log.Logger;
import com.oplus.vd.tracker.VDCTracker;
import com.oplus.vdc.container.IcdfVirtualDevicePluginProvider;

import accessory.AccessoryTransports;

import app.vd.audio.AliveProviderRegister;

/**
 * Title: VirtualGpsProvider
 * Description : Provider side of the virtual GPS plugin; accepts a single target peer agent
 *               and unregisters itself after staying idle too long.
 */
public class VirtualGpsProvider extends IcdfVirtualDevicePluginProvider {
    private static final String TAG = "VirtualGpsProvider";

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * peerAgentId is read when the task fires, not when it is posted, so a peer accepted during
     * the wait keeps the provider registered.
     */
    public final Runnable idleTask = new Runnable() {
        @Override
        public void run() {
            if (peerAgentId == null){
                Logger.d(TAG,"idle too much time");
                AliveProviderRegister.unregister(VirtualGpsProvider.this);
            }
        }
    };

    /**
     * Null means the slot is free. It is set only in onConnectionRequest and cleared on a failed
     * channel or when a peer goes down.
     */
    public String peerAgentId = null;
    
    public VirtualGpsProvider(Context context) {
        super(context, false, VDPluginId.PLUGIN_VDP_GPS);
        VDCTracker.trackServiceStart(3);
        Logger.d(TAG, "VirtualGpsProvider create");
    }


    private void removeIdleTask() {
        Logger.v(TAG, "removeIdleTask "+ idleTask.hashCode());
        mainHandler.removeCallbacks(idleTask);
    }

    /**
     * Removing first keeps a single pending run, so each call restarts the full 5 * 60 * 1000 =
     * 300000 ms wait.
     */
    private void updateIdleTask() {
        Logger.v(TAG, "updateIdleTask");
        mainHandler.removeCallbacks(idleTask);
        mainHandler.postDelayed(idleTask,5 * 60 * 1000);
    }

    @Override
    public void onConnectionRequest(PeerAgent peerAgent) {
        // Transport is checked before occupancy, so non-wired peers are rejected even when the
        // slot is free.
        if (!AccessoryTransports.isWiredTransport(peerAgent)) {
            Logger.d(TAG, "reject non target peerAgent " + peerAgent.getUuid());
            rejectConnection(peerAgent);
            return;
        }
        if(peerAgentId != null){
            Logger.d(TAG, "reject non first peerAgent " + peerAgent.getUuid());
            rejectConnection(peerAgent);
            return;
        }
        Logger.v(TAG, "allowConnection "+ peerAgent.getUuid());
        peerAgentId = peerAgent.getAgentId();
        allowConnection(peerAgent);
        removeIdleTask();
    }

    @Override
    public void onConnectionResponse(PeerAgent peerAgent, CreateChannelResult createChannelResult) {
        super.onConnectionResponse(peerAgent, createChannelResult);
        // SUCCESS keeps the peer; any other result frees the slot so a later request can be
        // accepted.
        if (createChannelResult == CreateChannelResult.SUCCESS){
            return;
        }
        peerAgentId = null;
        updateIdleTask();
    }

    @Override
    public void onPeerAgentDown(PeerAgent peerAgent, int i) {
        peerAgentId = null;
        super.onPeerAgentDown(peerAgent, i);
        updateIdleTask();
    }

}
