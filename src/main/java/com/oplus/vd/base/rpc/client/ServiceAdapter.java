/*
 * Turns peer-agent discovery and gRPC channel callbacks into per-device channel tables and sync
 * requests. Discovery results are filtered by the subclass, and each kept peer gets a gRPC channel
 * request through the consumer. A created channel is stored in its device's map by transport type
 * and fires onBtReady or onIpReady. A lost peer removes its channel and decrements a shared
 * connection counter, calling onAllConnectionDown at zero. Devices send SyncQuery requests over
 * channels sorted by closeness to a wanted priority. Setup work runs on per-type queues in which
 * each task waits for the previous one, all on one shared executor.
 */
package com.oplus.vd.base.rpc.client;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import app.proto.Response2;
import app.proto.SyncQuery;
import app.system.monitor.UnlimitedThreadPool;

import io.grpc.Status;

import com.oplus.ocs.icdf.CreateChannelResult;
import com.oplus.ocs.icdf.FindPeerAgentResult;
import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import io.grpc.Channel;
import io.grpc.ManagedChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 通过gRPC通道进行sync的适配器基类
 */
public abstract class ServiceAdapter {

    /**
     * Static, so all adapters share one executor for delayed reconnects and every device's queued
     * tasks.
     */
    public static final ScheduledExecutorService scheduler = UnlimitedThreadPool.getExecutor();
    public final BaseConsumer consumer;
    /**
     * Read by the delayed reconnect in onCreateChannelResult so that no retry is made after
     * onDestroy.
     */
    private volatile boolean destroyed = false;
    /**
     * Keyed by device orn; a device is created on its first successful channel and reused for its
     * other transports.
     */
    public final Map<String, OafDevice> devices = new ConcurrentHashMap<>();
    /**
     * Goes up once per created non-null channel and down once per onPeerAgentDown;
     * OdmfAdapter.prepare creates its engine only while it is non-zero.
     */
    public final AtomicInteger connectionCount = new AtomicInteger(0);
    public final Context context = ContextUtil.getContext();

    public ServiceAdapter(BaseConsumer consumer) {
        this.consumer = consumer;
    }

    /**
     * 扫描可用设备
     */
    public void scanAvailableDevices() {
        prepare();
        // Iterates a snapshot, so devices added during the scan are left for the next one.
        List<OafDevice> devices = new ArrayList<>(this.devices.values());
        Logger.d("ServiceAdapter", "scan available devices " + devices.size());
        for (OafDevice device : devices) {
            device.connectChannels();
        }
    }

    /**
     * 创建设备
     * @param deviceOrn 设备唯一标识
     * @param localAgentId 本地agentId
     * @return OafDevice
     */
    public abstract OafDevice createDevice(String deviceOrn, String localAgentId);

    /**
     * 过滤代理
     * @param agents PeerAgent
     * @return List<PeerAgent> 过滤后的代理 List
     */
    public abstract List<PeerAgent> filterAgents(@NonNull PeerAgent[] agents);

    /**
     * 准备工作
     */
    public abstract void prepare();

    /**
     * 连接agent
     * @param peerAgent PeerAgent
     */
    public final void connectAgent(PeerAgent peerAgent) {
        consumer.createGrpcChannel(peerAgent, 0);
    }

    /**
     * 创建本地设备
     * @param deviceOrn 设备唯一标识
     * @param key map中的key（未使用）
     * @return OafDevice
     */
    public final OafDevice createLocalDevice(String deviceOrn, String key) {
        return createDevice(deviceOrn, consumer.getLocalAgentId());
    }

    @CallSuper
    public void onCreate() {
        Logger.d("ServiceAdapter", "onCreate");
    }

    @CallSuper
    public void onCreateChannelResult(CreateChannelResult result, PeerAgent peerAgent,
        Channel channel) {
        Logger.i("ServiceAdapter",
            "onCreateGrpcChannelResponse, result = " + result + ", peerAgent " + peerAgent
                .getUuid());
        // A fatal result retries the same agent after 250 ms, and again each time the result is
        // fatal, until the adapter is destroyed; other failures are dropped.
        if (result == CreateChannelResult.FATAL_ERROR) {
            scheduler.schedule(()->{
                if (!destroyed) {
                    connectAgent(peerAgent);
                }
            }, 250, TimeUnit.MILLISECONDS);
            return;
        }
        if (result != CreateChannelResult.SUCCESS && result
            != CreateChannelResult.SUCCESS_PROTOCOL_DEFAULT) {
            return;
        }
        if (channel == null) {
            return;
        }
        // Counted before prepare so OdmfAdapter.prepare sees a non-zero count and creates its
        // engine.
        connectionCount.addAndGet(1);
        prepare();
        String deviceOrn = peerAgent.getPeerAccessory().getDeviceOrn();
        int type = peerAgent.getPeerAccessory().getTransportType();
        // computeIfAbsent creates at most one device per orn even when BT and IP channels arrive
        // at once.
        OafDevice device = devices.computeIfAbsent(deviceOrn, key->createLocalDevice(deviceOrn,
            key));
        // A second channel of the same transport type replaces the earlier holder.
        device.addChannel(type, (ManagedChannel) channel);
        // transport type 2 is BT, 8 and 1 are IP
        if (type == 2) {
            device.onBtReady();
        } else if (type == 8 || type == 1) {
            device.onIpReady();
        }
    }

    @CallSuper
    public void onDestroy() {
        Logger.d("ServiceAdapter", "onDestroy");
        destroyed = true;
    }

    public void onFindPeerAgentResult(FindPeerAgentResult result, PeerAgent[] peerAgents) {
        Logger.i("ServiceAdapter", "onFindPeerAgentResponse, result = " + result);
        // Null or empty arrays are ignored; the result code is only logged.
        if (peerAgents == null || peerAgents.length < 1) {
            Logger.e("ServiceAdapter", "peerAgents == null || peerAgents.length < 1");
            return;
        }
        List<PeerAgent> filterList = filterAgents(peerAgents);
        for (PeerAgent peerAgent : filterList) {
            Logger.i("ServiceAdapter", "create Channel to " + peerAgent);
            consumer.createGrpcChannel(peerAgent, 0);
        }
    }

    @CallSuper
    public void onPeerAgentDown(PeerAgent peerAgent, int nErrorCode) {
        Logger.i("ServiceAdapter", "onPeerAgentDown " + peerAgent.getUuid());
        String deviceOrn = peerAgent.getPeerAccessory().getDeviceOrn();
        int type = peerAgent.getPeerAccessory().getTransportType();
        // The counter is decremented even when no device is found. With two channels up it goes 2
        // to 1 to 0, and only the second drop calls onAllConnectionDown.
        OafDevice device = devices.get(deviceOrn);
        if (device == null) {
            Logger.w("ServiceAdapter", "onPeerAgentDown device is null");
        } else {
            device.removeChannel(type);
        }
        if (connectionCount.addAndGet(-1) == 0) {
            Logger.d("ServiceAdapter", "all sync service connection down.");
            onAllConnectionDown();
        }
    }

    @CallSuper
    public void onScanStateChanged(boolean scanning) {
        Logger.i("ServiceAdapter", "scan " + scanning);
        if (scanning) {
            scanAvailableDevices();
        }
    }

    /**
     * 当所有连接断开时的回调
     */
    public abstract void onAllConnectionDown();

    public abstract static class OafDevice {

        public final String deviceId;
        public final String localAgentId;
        public final Map<Integer, ChannelHolder> channels = new ConcurrentHashMap<>();
        /**
         * Keyed by queue type; a plain map, touched only while its own lock is held in schedule.
         */
        public final Map<Integer, Future<?>> pendingTasks = new HashMap<>();

        public OafDevice(String deviceId, String localAgentId) {
            this.deviceId = deviceId;
            this.localAgentId = localAgentId;
        }

        public void addChannel(int type, ManagedChannel channel) {
            channels.put(type, new ChannelHolder(channel, type));
        }

        /**
         * 发送请求，优先使用优先级最接近的通道
         *
         * @param query           SyncQuery
         * @param availableTypeId 期望的通道优先级
         * @return Response2
         */
        public Response2 sendRequest(SyncQuery query, int availableTypeId) {
            Response2 response;
            ArrayList<ChannelHolder> candidates = new ArrayList<>(channels.values());
            candidates.sort((x, y)->compareChannelPriority(availableTypeId, x, y));
            for (ChannelHolder option : candidates) {
                try {
                    response = option.blockingStub.withDeadlineAfter(1000L,
                        TimeUnit.MILLISECONDS).sync(query);
                    return response;
                } catch (Exception e) {
                    if (!shouldRetry(e)) {
                        return null;
                    }
                }
            }
            return null;
        }

        public void connectChannels() {
            Logger.d("OAFDevice", "invokeConnect " + channels.size());
            // IP is handled before BT, and both hooks may run for one device.
            if (channels.containsKey(8) || channels.containsKey(1)) {
                onIpReady();
            }
            if (channels.containsKey(2)) {
                onBtReady();
            }
        }

        /**
         * Do nothing here; adapters override the two hooks to start channel setup.
         */
        public void onBtReady() {
        }

        public void onIpReady() {
        }

        public int removeChannel(int channelType) {
            channels.remove(channelType);
            return channels.size();
        }

        /**
         * 是否重试
         *
         * @param e Exception
         * @return boolean
         */
        public boolean shouldRetry(Exception e) {
            // Status.fromThrowable yields UNKNOWN for an exception carrying no gRPC status, and
            // UNKNOWN is not retried.
            Status status = Status.fromThrowable(e);
            Logger.d("OAFDevice", "rpc exception " + status);
            Status.Code code = status.getCode();
            return code == Status.Code.ABORTED ||
                    code == Status.Code.UNAVAILABLE;
        }

        /**
         * 比较通道优先级
         *
         * @param availableModelId 期望的通道优先级
         * @param ch1              ChannelHolder
         * @param ch2              ChannelHolder
         * @return int
         */
        public static int compareChannelPriority(int availableModelId, ChannelHolder ch1,
            ChannelHolder ch2) {
            // Negative when ch1 is closer to the wanted priority. With wanted 1, priority 1 gives
            // 0 and priority 2 gives 1, so 0 - 1 = -1 puts the priority-1 holder first.
            int a = Math.abs(ch1.priority - availableModelId);
            int b = Math.abs(ch2.priority - availableModelId);
            return a - b;
        }

        public void schedule(int type, String tag, Runnable action) {
            // Under the lock the previous future of this type is replaced by a task that first
            // waits on it, so tasks of one type run in submission order while different types run
            // in parallel.
            synchronized (pendingTasks) {
                Future<?> pending = pendingTasks.remove(type);
                Runnable wrapper = ()->runSerialized(pending, tag, action);
                Future<?> task = scheduler.submit(wrapper);
                pendingTasks.put(type, task);
            }
        }

        public static void runSerialized(Future<?> pending, String tag, Runnable action) {
            // A finished predecessor is not waited on; if it failed, the failure is only logged
            // and this action still runs.
            if (pending != null && !pending.isDone()) {
                Logger.d("OAFDevice", "stand by: " + tag);
                try {
                    pending.get();
                } catch (ExecutionException | InterruptedException e) {
                    Logger.w("OAFDevice", tag + " run async failed " + e);
                }
            }
            Logger.d("OAFDevice", "execute: " + tag);
            try {
                // Exceptions from the action are caught and logged, so its future completes
                // normally and the next queued task is not held up.
                action.run();
            } catch (Throwable e) {
                Logger.e("OAFDevice", "hint failed, reason " + e.getMessage());
            }
            Logger.d("OAFDevice", "finish: " + tag);
        }
    }
}
