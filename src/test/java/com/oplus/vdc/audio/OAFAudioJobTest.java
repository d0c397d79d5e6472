package com.oplus.vdc.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.heytap.accessory.BaseAgent;
import com.heytap.accessory.BaseSocket;
import com.heytap.accessory.accessorymanager.AccessoryManager;
import com.heytap.accessory.accessorymanager.ConnectConfig;
import com.heytap.accessory.bean.PeerAgent;
import com.oplus.vd.base.VirtualDeviceType;
import com.oplus.vd.base.client.VirtualDeviceHub;

import event.EventBus;
import event.EventSubscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import app.audio.HolderManager;
import app.dist.DistEngineDelegate;
import app.messages.DeviceSetMessage;
import app.messages.PagingSettings;
import app.messages.ResultResponse;
import app.proto.Config;
import app.proto.HolderInfo;
import app.proto.LongWrapper;
import app.proto.Response2;
import app.proto.Rule;
import app.proto.Status;

/**
 * OAF audio: OAFVirtualAudioDeviceConsumer reaches the agent of a connected accessory through the
 * accessory stand-in and adds an OAFAudioHub; the accessory's mic reaches HAL channel 0 over the
 * ODMF stand-in's Bluetooth channel.
 */
@RunWith(RobolectricTestRunner.class)
public class OAFAudioJobTest {
    private static final byte[] DEVICE_ID = {0x0A, 0x0B};
    /** The accessory's own media engine. */
    static final DistEngineDelegate accessoryEngine = new DistEngineDelegate(3);

    private final Application app = RuntimeEnvironment.getApplication();
    private final AtomicReference<VirtualDeviceHub> added = new AtomicReference<>();
    private ServiceController<Accessory> accessory;
    private ServiceController<OAFVirtualAudioDeviceConsumer> consumer;

    /** The accessory's "vdc_channel" agent. */
    public static class Accessory extends BaseAgent {
        public Accessory() {
            super("vdc_channel", Calls.class);
        }

        @Override
        public void onFindPeerAgentsResponse(PeerAgent[] agents, int result) {
        }

        @Override
        public void onServiceConnectionResponse(PeerAgent peerAgent, BaseSocket socket, int result) {
        }
    }

    /** Answers the consumer's calls as the accessory does; its mic records 7s once a record is made. */
    public static class Calls extends BaseSocket {
        public Calls() {
            super("accessory");
        }

        @Override
        public void onReceive(long connectionId, int channelId, byte[] data) {
            try {
                Config request = Config.parseFrom(data);
                MessageLite reply;
                switch (request.getName()) {
                    case "sync":
                        // join the Bluetooth server that the consumer opened for it
                        accessoryEngine.createBtChannel("phone", null);
                        reply = Response2.newBuilder().setStatus(Status.OK).build();
                        break;
                    case "getRemoteDevices":
                        reply = DeviceSetMessage.newBuilder()
                                .setHolder(HolderInfo.newBuilder().setHolderId(0x500000000L)
                                        .setHolderName("watch").setHolderType(3).build())
                                .addDevices(device("mic", VirtualDeviceType.MIC))
                                .addDevices(device("speaker", VirtualDeviceType.SPEAKER))
                                .build();
                        break;
                    case "createAudioRecord":
                        new Thread(Calls::recordSevens).start();
                        reply = ResultResponse.newBuilder().setResultEnum(Status.OK).build();
                        break;
                    default:
                        reply = ResultResponse.newBuilder().setResultEnum(Status.OK).build();
                }
                send(channelId, request.toBuilder().setPayload(reply.toByteString()).build().toByteArray());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        private static PagingSettings.Builder device(String name, int type) {
            return PagingSettings.newBuilder().setBasic(Rule.newBuilder().setName(name).setType(type)
                    .setId(LongWrapper.newBuilder().setValue(0x500000000L | type << 16)));
        }

        private static void recordSevens() {
            byte[] frame = new byte[960];
            Arrays.fill(frame, (byte) 7);
            String bus = accessoryEngine.channelsByDevice.get("phone").busId;
            while (accessoryEngine.isEngineReady()) {
                accessoryEngine.pushAudioFrame(bus, frame);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        @Override
        public void onServiceConnectionLost(long connectionId, int reason) {
        }
    }

    @EventSubscribe(eventKey = "event_hub_add")
    public void onHubAdd(VirtualDeviceHub hub) {
        added.set(hub);
    }

    @After
    public void tearDown() {
        EventBus.getInstance().unregister(this);
        consumer.destroy();
        accessory.destroy();
        accessoryEngine.destroyEngine();
        DistEngineDelegate.destroyAll();
    }

    @Test
    public void accessoryPeerMakesAnOafHubWhoseMicCarriesAudioOverOdmf() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.NEARBY_WIFI_DEVICES);
        EventBus.getInstance().register(null, this);
        accessoryEngine.createEngine(false, "watch");
        AccessoryManager.getInstance(app, null)
                .connect(new ConnectConfig("AA:BB:CC:DD:EE:01", 4, DEVICE_ID, "watch", 14, 0));
        accessory = Robolectric.buildService(Accessory.class).create();
        consumer = Robolectric.buildService(OAFVirtualAudioDeviceConsumer.class).create();
        // the scan binds the consumer and asks it to look for its peers
        consumer.get().onResult(false);
        RemoteAudioJobTest.await(() -> added.get() != null);
        OAFAudioHub hub = (OAFAudioHub) added.get();
        assertEquals(2, hub.getAllDevices().size());

        HolderManager.getInstance().registerAdapters();
        RemoteAudioJobTest.micPcmReachesHalChannelZero(app, hub, (byte) 7);
    }
}
