// Stand-in for the ICDF SDK (com.oplus.ocs.icdf), which is not served. Its internals: the agents running
// in this process, the app's agent table (res/xml/icdf_agents.xml: class name -> agent id and version),
// the accessory that describes this device, and the channels between consumer and job agents, which are
// grpc-inprocess channels to a server built from the job agent's service object.
package com.oplus.ocs.icdf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.provider.Settings;

import com.heytap.accessory.AccessoryFramework;
import com.oplus.ocs.icdf.model.PeerAccessory;
import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.ocs.icdf.utils.HexUtils;
import com.oplus.ocs.icdf.utils.logging.ICDFLog;

import io.grpc.ManagedChannel;
import io.grpc.Server;
import io.grpc.inprocess.InProcessChannelBuilder;
import io.grpc.inprocess.InProcessServerBuilder;

import org.xmlpull.v1.XmlPullParser;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class AgentHub {
    static final String TAG = "ICDF";
    /** Transport of every in-process channel: 1, the IP transport the callers prefer. */
    static final int TRANSPORT_IN_PROCESS = 1;
    static final int TRANSPORT_BT = 2;
    /** Callbacks reach the agents on this thread, as the SDK's binder callbacks would. */
    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> new Thread(r, "icdf"));
    static final List<BaseJobAgent> JOB_AGENTS = new CopyOnWriteArrayList<>();

    private static Map<String, String[]> agentTable;
    private static String randomOrn;

    private AgentHub() {
    }

    /** One channel between a consumer agent and a job agent. */
    static final class Connection {
        final BaseAgent consumer;
        final BaseJobAgent job;
        final ManagedChannel channel;

        Connection(BaseAgent consumer, BaseJobAgent job, ManagedChannel channel) {
            this.consumer = consumer;
            this.job = job;
            this.channel = channel;
        }
    }

    /** The agent of this class (or of its nearest listed superclass), with its id and version. */
    static PeerAgent describe(Context context, Class<?> agentClass) {
        String[] entry = null;
        for (Class<?> c = agentClass; entry == null && c != null; c = c.getSuperclass()) {
            entry = agentTable(context).get(c.getName());
        }
        if (entry == null) {
            ICDFLog.w(TAG, "no agent id for " + agentClass.getName());
            entry = new String[] {agentClass.getName(), "1.0"};
        }
        return new PeerAgent(entry[0], UUID.randomUUID().toString(), entry[1], localAccessory(context));
    }

    private static synchronized Map<String, String[]> agentTable(Context context) {
        if (agentTable != null) {
            return agentTable;
        }
        Map<String, String[]> table = new HashMap<>();
        int res = context.getResources().getIdentifier("icdf_agents", "xml", context.getPackageName());
        if (res != 0) {
            try (XmlResourceParser parser = context.getResources().getXml(res)) {
                for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                    if (e == XmlPullParser.START_TAG && "agent".equals(parser.getName())) {
                        String version = parser.getAttributeValue(null, "version");
                        table.put(parser.getAttributeValue(null, "class"), new String[] {
                                parser.getAttributeValue(null, "id"), version == null ? "1.0" : version});
                    }
                }
            } catch (Exception e) {
                ICDFLog.w(TAG, "agent table unreadable: " + e);
            }
        }
        agentTable = table;
        return table;
    }

    /**
     * This device: its type comes from the global setting "icdf_device_type" (8 unless set), the transport
     * of its link from "icdf_transport_type" (TRANSPORT_IN_PROCESS unless set; 2 is Bluetooth). On a
     * Bluetooth link its address is its Bluetooth address, that of the accessory framework's accessory
     * of this device (device id = the orn's bytes) connected over Bluetooth (null while none is).
     */
    static synchronized PeerAccessory localAccessory(Context context) {
        ContentResolver cr = context.getContentResolver();
        String orn = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
        if (orn == null) {
            if (randomOrn == null) {
                randomOrn = UUID.randomUUID().toString().replace("-", "");
            }
            orn = randomOrn;
        }
        String name = Settings.Global.getString(cr, Settings.Global.DEVICE_NAME);
        int transport = Settings.Global.getInt(cr, "icdf_transport_type", TRANSPORT_IN_PROCESS);
        return new PeerAccessory(transport, Settings.Global.getInt(cr, "icdf_device_type", 8), orn,
                transport == TRANSPORT_BT ? btAddress(orn) : InetAddress.getLoopbackAddress().getHostAddress(),
                name == null ? Build.MODEL : name);
    }

    private static String btAddress(String orn) {
        byte[] id = HexUtils.hexStrToByteArray(orn);
        synchronized (AccessoryFramework.class) {
            for (com.heytap.accessory.bean.PeerAccessory accessory : AccessoryFramework.accessories) {
                if (accessory.getTransportType() == TRANSPORT_BT && Arrays.equals(id, accessory.getDeviceId())) {
                    return accessory.getAddress();
                }
            }
        }
        return null;
    }

    static BaseJobAgent findJobAgent(PeerAgent peer) {
        for (BaseJobAgent agent : JOB_AGENTS) {
            if (agent.self().equals(peer)) {
                return agent;
            }
        }
        return null;
    }

    /** Runs once the job agent allowed the consumer: serves the job's service and hands out a channel. */
    static void connect(BaseAgent consumer, BaseJobAgent job) {
        PeerAgent jobPeer = job.self();
        PeerAgent consumerPeer = consumer.self();
        Server server = job.server(jobPeer.getUuid());
        if (server == null || !JOB_AGENTS.contains(job)) {
            consumer.onCreateGrpcChannelResponse(CreateChannelResult.FATAL_ERROR, jobPeer, null);
            job.onConnectionResponse(consumerPeer, CreateChannelResult.FATAL_ERROR);
            return;
        }
        ManagedChannel channel = InProcessChannelBuilder.forName(jobPeer.getUuid()).build();
        Connection connection = new Connection(consumer, job, channel);
        consumer.connections.put(jobPeer, connection);
        job.connections.add(connection);
        ICDFLog.i(TAG, "channel " + consumerPeer.getAgentId() + " -> " + jobPeer.getUuid());
        job.onConnectionResponse(consumerPeer, CreateChannelResult.SUCCESS);
        consumer.onCreateGrpcChannelResponse(CreateChannelResult.SUCCESS, jobPeer, channel);
    }

    /** Closes a channel and tells the side that stays that its peer is down. */
    static void disconnect(Connection connection, boolean consumerStays) {
        connection.consumer.connections.remove(connection.job.self());
        connection.job.connections.remove(connection);
        connection.channel.shutdownNow();
        EXECUTOR.execute(() -> {
            if (consumerStays) {
                connection.consumer.onPeerAgentDown(connection.job.self(), 0);
            } else {
                connection.job.onPeerAgentDown(connection.consumer.self(), 0);
            }
        });
    }

    static Server startServer(String name, io.grpc.BindableService service) throws java.io.IOException {
        return InProcessServerBuilder.forName(name).addService(service).build().start();
    }
}
