/*
 * Consumer-side agent service that finds peer agents, opens a gRPC channel to each peer that
 * passes its filters, and keeps one VirtualDeviceHub per peer in a concurrent map. setupRpcMethods
 * configures the audio write/read methods and then calls findPeerAgent. onFindPeerAgentResponse
 * filters peers and calls createGrpcChannel for each one kept. onCreateGrpcChannelResponse builds
 * the hub through the subclass's createHub, then either opens an extra common channel (finished in
 * onCreateExtraCommonChannelResponse) or calls onHubReady directly. Error, peer-down and remove
 * paths take the hub out of the map, set its status to 4 and post it on "event_hub_remove".
 */
package com.oplus.vd.base.rpc.client;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;

import com.oplus.ocs.icdf.BaseAgent;
import com.oplus.ocs.icdf.CreateChannelResult;
import com.oplus.ocs.icdf.FindPeerAgentResult;
import com.oplus.ocs.icdf.TrafficClass;
import com.oplus.ocs.icdf.commonchannel.CommonChannel;
import com.oplus.ocs.icdf.model.PeerAccessory;
import com.oplus.ocs.icdf.model.PeerAgent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import bus.EventBus;
import consumer.VirtualDeviceConsumerCallback;
import hub.VirtualDeviceHub;
import log.Logger;
import rpc.GrpcChannel;
import transfer.TransferTestState;

public abstract class BaseVirtualDeviceConsumer extends BaseAgent implements VirtualDeviceConsumerCallback {
    /**
     * These flags are read in setupRpcMethods, onCreateGrpcChannelResponse and
     * onCreateExtraCommonChannelResponse, so they must be set before those run to take effect.
     */
    public boolean useCommonChannel = false;
    public boolean encryptBytes = false;
    public boolean useIcdfStream = false;

    public static final int defaultValue = 0;
    public final IBinder binder = new ConsumerBinder();

    /**
     * Keyed by PeerAgent. Check-then-act sequences synchronize on this map itself rather than
     * relying on ConcurrentHashMap alone.
     */
    public Map<PeerAgent, VirtualDeviceHub> hubs = new ConcurrentHashMap<>();

    public BaseVirtualDeviceConsumer() {
        super(1);
        Logger.info("BaseVirtualDeviceConsumer", "BaseVirtualDeviceConsumer");
    }

    @Override
    public void setupRpcMethods() {
        // Stream mode registers both methods with second argument 2 and no encryption. Otherwise
        // they are registered with 1 only when encryptBytes is set, so with neither flag no
        // configRpcMethod call is made.
        if (useIcdfStream) {
            Logger.debug("BaseVirtualDeviceConsumer", "use icdf stream");
            configRpcMethod("audio.VirtualAudio/write", 2, 104,
                    false);
            configRpcMethod("audio.VirtualAudio/read", 2, 104,
                    false);
        } else {
            Logger.debug("BaseVirtualDeviceConsumer", "use icdf bytes encrypt ? " + encryptBytes);
            if (encryptBytes) {
                configRpcMethod("audio.VirtualAudio/write", 1, 104,
                        encryptBytes);
                configRpcMethod("audio.VirtualAudio/read", 1, 104,
                        encryptBytes);
            }
        }

        // Discovery starts only after the methods are configured, and its result arrives in
        // onFindPeerAgentResponse.
        findPeerAgent();
    }

    /**
     * May return null; onCreateGrpcChannelResponse then stores nothing for the peer.
     */
    public abstract VirtualDeviceHub createHub(@NonNull PeerAgent peerAgent, @NonNull PeerAccessory accessory, @NonNull GrpcChannel grpcChannel);

    /**
     * Called while holding the hubs lock. On the common-channel path its argument is
     * hubs.get(peerAgent), which is null when the response names a peer with no hub.
     */
    public abstract void onHubReady(VirtualDeviceHub hub);

    /**
     * Does nothing for a peer with no hub, so a repeated error or down event for the same peer
     * posts the removal only once.
     */
    public void notifyAgentError(@NonNull PeerAgent peerAgent) {
        Logger.warn("BaseVirtualDeviceConsumer", "notifyAgentError");
        synchronized (hubs) {
            VirtualDeviceHub hub = hubs.get(peerAgent);
            if (hub != null) {
                hubs.remove(peerAgent);
                hub.status.set(4);
                EventBus.Holder.INSTANCE.getChannel("event_hub_remove").postValue(hub);
            }
        }
    }

    public void notifyHubAdd(VirtualDeviceHub hub) {
        Logger.info("BaseVirtualDeviceConsumer", "notifyHubAdd " + hub);
        EventBus.Holder.INSTANCE.getChannel("event_hub_add").postValue(hub);
    }

    /**
     * Unlike notifyAgentError, this always sets the status and posts the event, even when the hub
     * was not in the map or has a null peerAgent.
     */
    public void notifyHubRemove(VirtualDeviceHub hub) {
        Logger.info("BaseVirtualDeviceConsumer", "notifyHubRemove " + hub);
        synchronized (hubs) {
            PeerAgent peerAgent = hub.peerAgent;
            if (peerAgent != null) {
                hubs.remove(peerAgent);
            }
            hub.status.set(4);
            EventBus.Holder.INSTANCE.getChannel("event_hub_remove").postValue(hub);
        }
    }

    /**
     * onBind returns the same instance of this empty binder for every bind.
     */
    public class ConsumerBinder extends Binder {
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.info("BaseVirtualDeviceConsumer", "onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        Logger.info("BaseVirtualDeviceConsumer", "onCreate");
        super.onCreate();
    }

    @Override
    public void onCreateExtraCommonChannelResponse(CreateChannelResult result, PeerAgent peerAgent, CommonChannel commonChannel) {
        Log.i("BaseVirtualDeviceConsumer", "onCreateExtraCommonChannelResponse, result = " + result);
        // On failure, the hub gets no common channel and onHubReady is not called.
        if (result != CreateChannelResult.SUCCESS) {
            Log.e("BaseVirtualDeviceConsumer", "onCreateExtraCommonChannelResponse result == " + result);
            return;
        }
        synchronized (hubs) {
            VirtualDeviceHub hub = hubs.get(peerAgent);
            if (hub == null) {
                Logger.warn("BaseVirtualDeviceConsumer", " get hub null");
            } else {
                // The flags are copied at response time, so changing them later does not affect
                // this hub.
                hub.useCommonChannel = useCommonChannel;
                hub.encryptBytes = encryptBytes;
                hub.commonChannel = commonChannel;
                commonChannel.setTcpIpTos(TrafficClass.AUDIO);
            }
            onHubReady(hubs.get(peerAgent));
        }
    }

    @Override
    public void onCreateGrpcChannelResponse(CreateChannelResult result, PeerAgent peerAgent, GrpcChannel grpcChannel) {
        Logger.debug("BaseVirtualDeviceConsumer", "onCreateGrpcChannelResponse, result = " + result.toString());
        // TOO_FREQUENTLY and CHANNEL_ALREADY_EXIST are ignored entirely: no hub is created and no
        // error is posted.
        if (result != CreateChannelResult.TOO_FREQUENTLY && result != CreateChannelResult.CHANNEL_ALREADY_EXIST) {
            // Each FATAL_ERROR response starts a new thread that waits 250 ms and then calls
            // createGrpcChannel(peerAgent, 0) again, so the retry runs off the callback thread.
            if (result == CreateChannelResult.FATAL_ERROR) {
                // 致命错误时延迟后重新创建通道
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(250L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        createGrpcChannel(peerAgent, 0);
                    }
                });
                thread.start();
                return;
            }

            // Any other non-success result counts as an agent error, which removes an existing hub
            // for the peer.
            if (result != CreateChannelResult.SUCCESS && result != CreateChannelResult.SUCCESS_PROTOCOL_DEFAULT) {
                Logger.error("BaseVirtualDeviceConsumer", "failed.");
                notifyAgentError(peerAgent);
                return;
            }

            synchronized (hubs) {
                VirtualDeviceHub hub = hubs.get(peerAgent);
                // A second success for a peer that already has a hub is only logged, and the new
                // grpcChannel is not attached.
                if (hub == null) {
                    try {
                        // 构造 Hub
                        hub = createHub(peerAgent, peerAgent.getPeerAccessory(), grpcChannel);
                        if (hub == null) {
                            Logger.error("BaseVirtualDeviceConsumer", "failed to create hub or gRPC channel! hub=");
                            return;
                        }
                        // The hub is stored before createExtraCommonChannel so that
                        // onCreateExtraCommonChannelResponse can find it by peer.
                        hubs.put(peerAgent, hub);
                        if (useCommonChannel) {
                            Logger.debug("BaseVirtualDeviceConsumer", "use icdf common channel");
                            createExtraCommonChannel(peerAgent, 1);
                        } else {
                            Logger.debug("BaseVirtualDeviceConsumer", "use icdf grpc channel");
                            onHubReady(hubs.get(peerAgent));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Logger.debug("BaseVirtualDeviceConsumer", "hub is existed");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        Logger.info("BaseVirtualDeviceConsumer", "onDestroy");
        synchronized (hubs) {
            // All hubs are dropped without setting their status. Observers of both hub channels
            // then receive null.
            hubs.clear();
        }
        EventBus.Holder.INSTANCE.getChannel("event_hub_add").postValue(null);
        EventBus.Holder.INSTANCE.getChannel("event_hub_remove").postValue(null);
        // Passing true also removes the foreground notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public void onFindPeerAgentResponse(FindPeerAgentResult result, PeerAgent[] peerAgents) {
        Logger.debug("BaseVirtualDeviceConsumer", "onFindPeerAgentResponse, result = " + result);
        // An empty or null array is rejected before the result code is checked.
        if (peerAgents == null || peerAgents.length < 1) {
            Logger.error("BaseVirtualDeviceConsumer", "peerAgents == null || peerAgents.length < 1");
            return;
        }

        if (result != FindPeerAgentResult.SUCCESS) {
            Logger.error("BaseVirtualDeviceConsumer", "onFindPeerAgentsResponse result == " + result);
            return;
        }
        for (PeerAgent peerAgent : peerAgents) {
            Logger.info("BaseVirtualDeviceConsumer", "peerAgents == " + peerAgent.toString());
        }
        Logger.debug("BaseVirtualDeviceConsumer", "peerAgents number == " + peerAgents.length);
        for (PeerAgent peerAgent : peerAgents) {
            PeerAccessory peerAccessory = peerAgent.getPeerAccessory();
            int transportType = peerAccessory.getTransportType();
            boolean isTestTransferType;
            // 测试模式下按传输类型过滤
            synchronized (TransferTestState.class) {
                int mode = TransferTestState.mode;
                isTestTransferType = mode > 0;
                if (mode == 2) {
                    if (transportType == 1) {
                        continue;
                    }
                } else if (mode == 1) {
                    if (transportType == 4 || transportType == 2) {
                        continue;
                    }
                }
            }
            if (!isTestTransferType) {
                // Outside test mode, device type 6 is skipped on transport 2 or 4, and device type
                // 10 is kept only on transport 2.
                if ((peerAccessory.getDeviceType() == 6 && (
                        transportType == 4 || transportType == 2))
                        || peerAccessory.getDeviceType() == 10 && transportType != 2) {
                    continue;
                }
            } else {
                Logger.warn("BaseVirtualDeviceConsumer", "connectPeerAgents isTestTransferType ignore device type.");
            }
            Logger.debug("BaseVirtualDeviceConsumer", "connectPeerAgents, Agent id: " +
                    peerAgent.getAgentId() + ", access Id:" + peerAgent.getAgentId() + ",hash ID:" + peerAgent.hashCode() + ", access name: " +
                    peerAccessory.getDeviceName() + ", add:" + peerAccessory.getDeviceIpAddress() + ", DeviceOrn: " + peerAccessory.getDeviceOrn() + " transType(bt 2, wifi 1):"
                    + peerAccessory.getTransportType());
            // defaultValue is 0, the same value the FATAL_ERROR retry passes.
            createGrpcChannel(peerAgent, defaultValue);
        }
    }

    @Override
    public void onPeerAgentDown(PeerAgent peerAgent, int code) {
        Logger.warn("BaseVirtualDeviceConsumer", "onPeerAgentDown " + peerAgent);
        // event_remote_down is posted whether or not a hub existed for the peer.
        notifyAgentError(peerAgent);
        EventBus.Holder.INSTANCE.getChannel("event_remote_down").postValue(peerAgent);
    }
}
