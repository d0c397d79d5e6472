/*
 * Hosts a consumer component supplied by a plugin. The service runs discovery and channel creation
 * itself and forwards the results to a component loaded through PluginLoadManager. Every access to
 * the component happens on a single HandlerThread through PluginConsumerHandler, whose queue
 * orders load (0), channel responses (1), peer agent down (2) and unload (3). Because the load
 * message is queued first in onCreate, later messages see the component whenever loading
 * succeeded; messages that arrive while it is null are dropped. A fatal channel error is retried
 * after 250 ms on a thread pool unless the service has been destroyed.
 */
package com.oplus.vdc.container;

import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.oplus.ocs.icdf.BaseAgent;
import com.oplus.ocs.icdf.CreateChannelResult;
import com.oplus.ocs.icdf.FindPeerAgentResult;
import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.base.client.BooleanCallback;
import com.oplus.vd.base.plugin.VDPluginId;
import com.oplus.vd.base.plugin.component.IcdfPluginVDConsumer;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.AliveServicesRegister;

import event.EventBus;

import app.system.monitor.UnlimitedThreadPool;

import io.grpc.Channel;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import plugin.PluginLoadManager;

public abstract class IcdfVirtualDevicePluginConsumer extends BaseAgent implements BooleanCallback {
    public final IBinder binder = new IcdfVirtualDevicePluginConsumer.PluginConsumerBinder();
    public IcdfVirtualDevicePluginConsumer.PluginConsumerHandler handler;
    /**
     * Volatile so the delayed reconnect on the thread pool sees the value that onDestroy writes.
     */
    private volatile boolean destroyed = false;
    public final String tag = this.getClass().getSimpleName();
    public final VDPluginId pluginId;

    public IcdfVirtualDevicePluginConsumer(VDPluginId pluginId, boolean flag) {
        super(1, false, flag);
        this.pluginId = pluginId;
        Logger.d(this.tag, "init, pluginId " + pluginId);
    }

    private void connectPeerAgents(@NonNull PeerAgent[] agents) {
        // Only the agents kept by filterPeerAgents get a createGrpcChannel request.
        List agentList = this.filterPeerAgents(agents);
        Logger.i(this.tag, "peerAgents number == " + agentList.size());
        Iterator iterator = agentList.iterator();

        while(iterator.hasNext()) {
            PeerAgent agent = (PeerAgent)iterator.next();
            Logger.i(this.tag, "connectPeerAgents " + agent);
            this.createGrpcChannel(agent, 0);
        }

    }

    private void reconnectAgent(PeerAgent agent) {
        this.createGrpcChannel(agent, 0);
    }

    /**
     * The default keeps every agent. Arrays.asList returns a fixed-size list backed by the array.
     */
    public List<PeerAgent> filterPeerAgents(PeerAgent[] agents) {
        Logger.d(this.tag, "default filterPeerAgents");
        return Arrays.asList(agents);
    }

    /**
     * The argument is ignored; every call starts discovery.
     */
    @Override
    public void onResult(boolean result) {
        this.findPeerAgent();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.d(this.tag, "onBind");
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AliveServicesRegister.registerAliveService(this);
        Logger.d(this.tag, "onCreate, try load plugin id " + this.pluginId);
        // getLooper waits until the new thread has prepared its looper, so a null result means the
        // thread did not come up.
        HandlerThread thread = new HandlerThread(this.tag);
        thread.start();
        Looper looper = thread.getLooper();
        if (looper == null) {
            throw new IllegalStateException("looper is null");
        } else {
            this.handler = new IcdfVirtualDevicePluginConsumer.PluginConsumerHandler(looper);
            // Loading runs on the handler thread rather than the caller's thread, with timeout
            // argument 10000.
            this.handler.obtainMessage(0).sendToTarget();
        }
    }

    @Override
    public void onCreateGrpcChannelResponse(CreateChannelResult result, PeerAgent agent, Channel channel) {
        Logger.i(this.tag, "onCreateGrpcChannelResponse, result = " + result + ", channel " + channel + ", peerAgent " + agent.getUuid());
        // TOO_FREQUENTLY and CHANNEL_ALREADY_EXIST are dropped. Every other result except
        // FATAL_ERROR, failures included, reaches the component as message 1 carrying result,
        // agent and channel.
        if (result != CreateChannelResult.TOO_FREQUENTLY && result != CreateChannelResult.CHANNEL_ALREADY_EXIST) {
            if (result == CreateChannelResult.FATAL_ERROR) {
                UnlimitedThreadPool.getExecutor().schedule(()->{
                    if (!destroyed) {
                        reconnectAgent(agent);
                    }
                }, 250, TimeUnit.MILLISECONDS);
            } else {
                this.handler.obtainMessage(1, new IcdfPluginVDConsumer.ConnectionMsg(result, agent, channel)).sendToTarget();
            }
        }
    }

    @Override
    public void onDestroy() {
        Logger.d(this.tag, "onDestroy");
        this.destroyed = true;
        super.onDestroy();
        // The unload message is queued before quitSafely, which still delivers messages already
        // due, so the plugin is unloaded before the looper stops.
        this.handler.obtainMessage(3).sendToTarget();
        this.handler.quit();
        AliveServicesRegister.unregisterAliveService(this);
    }

    @Override
    public void onFindPeerAgentResponse(FindPeerAgentResult result, PeerAgent[] agents) {
        Logger.i(this.tag, "onFindPeerAgentResponse, result = " + result);
        // A null or empty agent array, or a result other than SUCCESS, ends here without logging
        // or retry.
        if (agents != null && agents.length >= 1) {
            if (result != FindPeerAgentResult.SUCCESS) {
                return;
            }

            this.connectPeerAgents(agents);
        } else {
            return;
        }

    }

    @Override
    public synchronized void onPeerAgentDown(PeerAgent agent, int reason) {
        Logger.w(this.tag, "onPeerAgentDown");
        this.handler.obtainMessage(2, agent).sendToTarget();
        EventBus.getInstance().post("event_remote_scan", Boolean.FALSE);
    }

    public class PluginConsumerBinder extends Binder {
        public IcdfVirtualDevicePluginConsumer getConsumer() {
            return IcdfVirtualDevicePluginConsumer.this;
        }
    }

    // Messages: 0 load plugin, 1 channel response, 2 peer agent down, 3 unload plugin.
    public class PluginConsumerHandler extends Handler {
        public IcdfPluginVDConsumer component = null;

        public PluginConsumerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            Logger.d(tag, "handleMessage " + message.what + ", component " + this.component);
            int what = message.what;
            // Messages 1, 2 and 3 act only when a component is loaded. Message 3 also clears the
            // field, so a second unload does nothing.
            if (what != 0) {
                if (what != 1) {
                    if (what != 2) {
                        if (what == 3 && this.component != null) {
                            PluginLoadManager.getInstance().unloadPlugin(pluginId);
                            this.component = null;
                        }
                    } else {
                        if (this.component != null) {
                            this.component.onPeerAgentDown((PeerAgent)message.obj);
                        }
                    }
                } else if (this.component != null) {
                    IcdfPluginVDConsumer.ConnectionMsg msg = (IcdfPluginVDConsumer.ConnectionMsg)message.obj;
                    this.component.onCreateGrpcChannelResponse(msg.result, msg.peerAgent, msg.channel);
                }
            } else {
                // If loadPlugin returns null, the component stays null and every later message is
                // ignored.
                this.component = (IcdfPluginVDConsumer)PluginLoadManager.getInstance().loadPlugin(pluginId, 10000L);
            }

            Logger.d(tag, "handleMessage done " + message.what);
        }

        public void quit() {
            // The thread ends once the already-due messages have been handled.
            this.getLooper().quitSafely();
        }
    }
}
