/*
 * Manages gRPC channels to peer agents found over the ICDF link and groups them into one
 * RemoteDeviceHub per agent id. Discovery starts in onResult; onFindPeerAgentResponse passes the
 * found agents to connectPeerAgents, and channel answers arrive in onCreateGrpcChannelResponse. A
 * usable channel goes to onChannelAvailable, which either builds a hub through the subclass's
 * createHub or adds the channel to the hub that already exists for that id. Hub changes are posted
 * on the EventBus as event_hub_add and event_hub_remove. The hubs and idleChannels maps are shared
 * by these callbacks and each is guarded by locking on itself; channels of a released hub are
 * parked in idleChannels until reuseIdleChannels hands them back.
 */
package com.oplus.vdc.container;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.oplus.ocs.icdf.CreateChannelResult;
import com.oplus.ocs.icdf.FindPeerAgentResult;
import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.base.rpc.client.ConnectionUtil;
import com.oplus.vd.base.rpc.client.RemoteDeviceHub;
import com.oplus.vd.base.rpc.client.VirtualComMonitorService;
import com.oplus.vd.log.Logger;

import event.EventBus;

import app.system.monitor.UnlimitedThreadPool;

import io.grpc.Channel;
import io.grpc.ManagedChannel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

public abstract class IcdfVirtualDeviceBuiltinConsumer extends VirtualComMonitorService {
   public final IBinder binder = new BuiltinConsumerBinder();
   /**
    * Channels still open when their hub was released, keyed by agent. They are added in
    * onHubReleased, drained by reuseIdleChannels and pruned by onPeerAgentDown, always while
    * locked on this map.
    */
   public final Map<PeerAgent, ManagedChannel> idleChannels = new HashMap<>();
   /**
    * One hub per agent id string, so several PeerAgent entries that share an id share one hub.
    * Every access locks this map.
    */
   public final Map<String, RemoteDeviceHub> hubs = new HashMap<>();
   /**
    * Volatile so the delayed reconnect task on the thread pool sees the flag that onDestroy sets
    * and skips the reconnect.
    */
   private volatile boolean destroyed = false;
   public final RemoteDeviceHub.HubObserver hubListener = new RemoteDeviceHub.HubObserver() {
        // Keeps the still open channels of a released hub as idle channels for later reuse.
        @Override
        public void onHubReleased(RemoteDeviceHub hub) {
            synchronized (hubs) {
                hubs.remove(hub.getAgentId());
            }

            // The hubs lock is already released here and idleChannels is locked per entry, so this
            // method never holds both locks at once. Channels that are already shut down are
            // dropped rather than parked.
            hub.mChannels.forEach(new BiConsumer<PeerAgent, ManagedChannel>() {
                @Override
                public void accept(PeerAgent agent, ManagedChannel channel) {
                    if (!channel.isShutdown()) {
                        synchronized(idleChannels) {
                            Logger.d(tag, "onHubReleased " + agent.getUuid());
                            idleChannels.put(agent, channel);
                        }
                    } else {
                        Logger.d(tag, "ignore onHubReleased " + agent.getUuid());
                    }

                }
            });
        }

        @Override
        public void onHubAttached(RemoteDeviceHub hub) {
            notifyHubAdd(hub);
        }

        @Override
        public void onHubDetached(RemoteDeviceHub hub) {
            notifyHubRemove(hub);
        }
    };
   public final String tag = this.getClass().getSimpleName();
   public boolean encryptEnabled = false;
   public boolean useStream = false;

   public IcdfVirtualDeviceBuiltinConsumer() {
      this(false, false);
   }

   public IcdfVirtualDeviceBuiltinConsumer(boolean encryptEnabled, boolean useStream) {
      super(useStream);
      this.encryptEnabled = encryptEnabled;
      this.useStream = useStream;
      Logger.d(this.tag, "BaseVirtualDeviceConsumer");
   }

   public final void connectPeerAgents(@NonNull PeerAgent[] agents) {
      Logger.d(this.tag, "peerAgents number = " + agents.length);
      // Each agent in each sorted group gets its own createGrpcChannel request, and the answer
      // comes back asynchronously through onCreateGrpcChannelResponse.
      for (ConnectionUtil.ConnectionGroup group : ConnectionUtil.groupByAgent(agents, this.supportMultiChannel())) {
         group.sortAgents();
         for (PeerAgent agent : group.agents) {
            Logger.i(this.tag, "connectPeerAgents(bt 2, wifi 1) " + agent);
            this.createGrpcChannel(agent, 0);
         }
      }

   }

   public final void reconnectAgent(PeerAgent agent) {
      this.createGrpcChannel(agent, 0);
   }

   public final void reuseIdleChannels() {
      // The local first points at idleChannels only so it can serve as the lock object; it is then
      // replaced by a copy.
      Map<PeerAgent, ManagedChannel> channels = this.idleChannels;
      synchronized(channels) {
         if(this.idleChannels.size() == 0) {
            Logger.d(this.tag, "no idle channel available");
            return;
         }

         // Copying and clearing under the lock hands each idle channel out at most once, even if
         // two calls overlap. The callbacks then run without the idleChannels lock, so taking the
         // hubs lock in onChannelAvailable cannot nest inside it.
         channels = new HashMap<>(this.idleChannels);
         this.idleChannels.clear();
      }

      Logger.d(this.tag, "reuseIdleChannel " + channels.size());
      channels.forEach(new BiConsumer<PeerAgent, ManagedChannel>() {
         @Override
         public void accept(PeerAgent agent, ManagedChannel channel) {
            // A parked channel may have been shut down since it was stored; such channels are
            // logged and discarded.
            if (!channel.isShutdown()) {
               onChannelAvailable(agent, channel);
            } else {
               Logger.d(tag, "reuseIdleChannel failed, already shutdown " + agent);
            }
         }
      });
   }

   /**
    * Called while the hubs lock is held. Returning null makes onChannelAvailable shut the channel
    * down.
    */
   public abstract RemoteDeviceHub createHub(@NonNull PeerAgent agent, @NonNull RemoteDeviceHub.HubObserver observer);

   @Override
   public IBinder onBind(Intent intent) {
      Logger.d(this.tag, "onBind");
      return this.binder;
   }

   @Override
   public void onCreate() {
      Logger.d(this.tag, "onCreate");
      super.onCreate();
   }

   @Override
   public void onCreateGrpcChannelResponse(CreateChannelResult result, PeerAgent agent, Channel channel) {
      Logger.i(this.tag, "onCreateGrpcChannelResponse, result = " + result + ", channel " + channel + ", peerAgent " + agent.getUuid());
      // TOO_FREQUENTLY and CHANNEL_ALREADY_EXIST are ignored with no retry. FATAL_ERROR retries
      // after 250 ms unless the service has been destroyed. Either success code with a non-null
      // channel goes to onChannelAvailable. Every other case, including a success code with a null
      // channel, goes to notifyAgentError.
      if(result == CreateChannelResult.TOO_FREQUENTLY) {
         return;
      }
      if(result == CreateChannelResult.CHANNEL_ALREADY_EXIST) {
         return;
      }
      if(result == CreateChannelResult.FATAL_ERROR) {
        UnlimitedThreadPool.getExecutor().schedule(()->{
            if (!destroyed) {
                reconnectAgent(agent);
            }
        }, 250, TimeUnit.MILLISECONDS);
        return;
      }
      if(result == CreateChannelResult.SUCCESS || result == CreateChannelResult.SUCCESS_PROTOCOL_DEFAULT ) {
         if(channel == null) {
            Logger.e(this.tag, "failed.");
            notifyAgentError(agent);
         }else {
            // The cast requires the channel to be a ManagedChannel; any other Channel type throws
            // ClassCastException here.
            onChannelAvailable(agent, (ManagedChannel)channel);
         }
      }else{
         Logger.e(this.tag, "failed.");
         notifyAgentError(agent);
      }
   }

   @Override
   public void onDestroy() {
      Logger.d(this.tag, "onDestroy");
      // Set first so that reconnects already scheduled find the flag and do nothing.
      this.destroyed = true;
      synchronized(this.hubs) {
         Iterator<RemoteDeviceHub> iterator = this.hubs.values().iterator();

         while(iterator.hasNext()) {
            RemoteDeviceHub hub = iterator.next();
            // Each hub is announced as removed before the map is cleared; hubListener is not
            // invoked on this path.
            EventBus.getInstance().post("event_hub_remove", hub);
         }

         this.hubs.clear();
      }

      EventBus.getInstance().post("event_hub_add", null);
      EventBus.getInstance().post("event_hub_remove", null);
      super.onDestroy();
   }

   @Override
   public void onFindPeerAgentResponse(FindPeerAgentResult result, PeerAgent[] agents) {
      Logger.i(this.tag, "onFindPeerAgentResponse, result = " + result);
      // A null or empty agent array, or a result other than SUCCESS, is only logged; no retry is
      // scheduled.
      if(agents != null && agents.length >= 1) {
         if(result != FindPeerAgentResult.SUCCESS) {
            Logger.e(this.tag, "onFindPeerAgentsResponse result == " + result);
            return;
         }

         for (PeerAgent agent : agents) {
            Logger.d(this.tag, "peerAgents = " + agent.toString());
         }

         this.connectPeerAgents(agents);
      } else {
         Logger.e(this.tag, "peerAgents == null || peerAgents.length < 1");
      }

   }

   @Override
   public void onPeerAgentDown(PeerAgent agent, int reason) {
      Logger.w(this.tag, "onPeerAgentDown " + agent);
      // Dropping the parked channel stops reuseIdleChannels from handing back a channel to a peer
      // reported down. notifyAgentError then detaches the agent from its hub.
      synchronized(idleChannels) {
         idleChannels.remove(agent);
      }

      this.notifyAgentError(agent);
      EventBus.getInstance().post("event_remote_scan", Boolean.FALSE);
   }

   @Override
   public void onResult(boolean reuseIdle) {
      // Stream mode configures both audio.VirtualAudio methods with second argument 2. Byte mode
      // configures them with 1 only when encryption is on and otherwise leaves them untouched.
      if(this.useStream) {
         Logger.i(this.tag, "use icdf stream");
         this.configRpcMethod("audio.VirtualAudio/write", 2, 104, false);
         this.configRpcMethod("audio.VirtualAudio/read", 2, 104, false);
      }else{
         Logger.i(this.tag, "use icdf bytes encrypt ? " + this.encryptEnabled);
         if(this.encryptEnabled) {
           this.configRpcMethod("audio.VirtualAudio/write", 1, 104, this.encryptEnabled);
           this.configRpcMethod("audio.VirtualAudio/read", 1, 104, this.encryptEnabled);
         }
      }

      this.findPeerAgent();
      // When reuseIdle is true, parked channels are handed back right after discovery has been
      // started.
      if(reuseIdle) {
         this.reuseIdleChannels();
      }

   }

   /**
    * Called under the hubs lock exactly once per new hub, after its first channel has been added.
    */
   public abstract void onHubCreated(RemoteDeviceHub hub);

   /**
    * Sets the hub state to 4 and removes the agent's channel. A removeChannel result of 0 drops
    * the hub and posts event_hub_remove. Example: with two channels, the first error leaves 1 and
    * the hub is kept; the second leaves 0 and the hub is removed.
    */
   public void notifyAgentError(@NonNull PeerAgent agent) {
      Logger.w(this.tag, "notifyAgentError " + agent.getUuid());
      synchronized(this.hubs) {
         String agentId = agent.getAgentId();
         RemoteDeviceHub hub = this.hubs.get(agentId);
         if(hub != null) {
            // The state is set even when other channels of the hub remain.
            hub.mVDHubState.set(4);
            if(hub.removeChannel(agent) == 0) {
               Logger.d(this.tag, "all channels down " + agent.getAgentId());
               this.hubs.remove(agent.getAgentId());
               EventBus.getInstance().post("event_hub_remove", hub);
            }
         } else {
            Logger.w(this.tag, "notifyAgentError, no valid hub found");
         }

      }
   }

   public void notifyHubAdd(RemoteDeviceHub hub) {
      Logger.d(this.tag, "notifyHubAdd " + hub);
      EventBus.getInstance().post("event_hub_add", hub);
   }

   /**
    * Reached from onHubDetached; unlike notifyAgentError, it removes the hub whatever its channel
    * count.
    */
   public void notifyHubRemove(RemoteDeviceHub hub) {
      Logger.d(this.tag, "notifyHubRemove " + hub);
      synchronized(this.hubs) {
         String agentId = hub.getAgentId();
         this.hubs.remove(agentId);
         hub.mVDHubState.set(4);
         EventBus.getInstance().post("event_hub_remove", hub);
      }
   }

   /**
    * The whole method runs under the hubs lock, so two channels for the same agent id cannot both
    * create a hub: the first creates it and later ones are added to it.
    */
   public final void onChannelAvailable(PeerAgent agent, ManagedChannel channel) {
      synchronized(this.hubs) {
         Logger.d(this.tag, "onChannelAvailable " + agent.getUuid());
         String agentId = agent.getAgentId();
         RemoteDeviceHub hub = this.hubs.get(agentId);
         if(hub == null) {
            try {
               RemoteDeviceHub newHub = this.createHub(agent, this.hubListener);
               // Shutting the channel down keeps it from staying open with no hub to own it.
               if(newHub == null) {
                  Logger.e(this.tag, "failed to create hub or gRPC channel! hub=");
                  channel.shutdown();
               } else {
                  this.hubs.put(agentId, newHub);
                  newHub.addChannel(agent, channel);
                  this.onHubCreated(this.hubs.get(agentId));
               }
            } catch (Exception e) {
               Logger.e(this.tag, "onChannelAvailable error " + e.getMessage());
               // If the exception came after the put, from addChannel or onHubCreated, the hub
               // exists and the channel is kept. The channel is shut down only when creation
               // itself failed.
               if(!this.hubs.containsKey(agentId)) {
                  channel.shutdown();
               }
            }
         } else {
            Logger.i(this.tag, "hub already created on another channel but share same agent id");
            hub.addChannel(agent, channel);
         }

      }
   }

   /**
    * Returns the service instance so that clients bound through onBind can call it directly.
    */
   public class BuiltinConsumerBinder extends Binder {
      public IcdfVirtualDeviceBuiltinConsumer getConsumer() {
         return IcdfVirtualDeviceBuiltinConsumer.this;
      }
   }
}
