/*
 * Bound Android service acting as the consumer-side ICDF agent, forwarding its lifecycle, scan,
 * peer-discovery, channel-creation and peer-down callbacks to a ServiceAdapter. Subclasses must
 * assign consumerImpl in their constructor, before onCreate runs, because the forwarding calls
 * dereference it. Local clients reach the instance through LocalBinder.
 */
package com.oplus.vd.base.rpc.client;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.oplus.ocs.icdf.CreateChannelResult;
import com.oplus.ocs.icdf.FindPeerAgentResult;
import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.AliveServicesRegister;

import io.grpc.Channel;

public abstract class BaseConsumer extends VirtualComMonitorService {

    public ServiceAdapter consumerImpl;

    public class LocalBinder extends Binder {

        public BaseConsumer getService() {
            return BaseConsumer.this;
        }
    }

    public final LocalBinder binder = new LocalBinder();

    public BaseConsumer() {
        // The agent base is built in non-sync mode here for every subclass; isSyncMode instead
        // reports the adapter kind.
        super(false);
    }

    public boolean isSyncMode() {
        return consumerImpl instanceof OdmfAdapter;
    }

    @Override
    public void onResult(boolean hasPeers) {
        Logger.i("BaseConsumer", "scan " + hasPeers);
        // A scan result first triggers a fresh peer-agent search, then the adapter hears the new
        // scan state.
        findPeerAgent();
        consumerImpl.onScanStateChanged(hasPeers);
    }

    @Override
    public String getLocalAgentId() {
        return super.getLocalAgentId();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("BaseConsumer", "onCreate");
        // Registered before the adapter starts and, in onDestroy, unregistered only after it
        // stops, so registration spans the adapter's whole life.
        AliveServicesRegister.registerAliveService(this);
        consumerImpl.onCreate();
    }

    @Override
    public void onCreateGrpcChannelResponse(CreateChannelResult result, PeerAgent peerAgent, Channel channel) {
        consumerImpl.onCreateChannelResult(result, peerAgent, channel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("BaseConsumer", "onDestroy");
        consumerImpl.onDestroy();
        AliveServicesRegister.unregisterAliveService(this);
    }

    @Override
    public void onFindPeerAgentResponse(FindPeerAgentResult result, PeerAgent[] allPeers) {
        consumerImpl.onFindPeerAgentResult(result, allPeers);
    }

    @Override
    public void onPeerAgentDown(PeerAgent peerAgent, int connectType) {
        consumerImpl.onPeerAgentDown(peerAgent, connectType);
    }
}
