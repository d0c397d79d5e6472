package app.dist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.oplus.ortc.audio.OdmfAudioParameter;
import com.oplus.vd.base.AudioBufferInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The channel states of OdmfDevice as the engine's connection events drive them. */
@RunWith(RobolectricTestRunner.class)
public class OdmfDeviceTest {
    private DistEngineDelegate engine;

    @Before
    public void setUp() {
        engine = new DistEngineDelegate(3);
        engine.createEngine(true, "local");
    }

    @After
    public void tearDown() {
        engine.destroyEngine();
    }

    private static CountDownLatch downLatch(OdmfDevice device) {
        CountDownLatch down = new CountDownLatch(1);
        assertNotNull(device.addListener(state -> {
            if (state == 3) {
                down.countDown();
            }
        }));
        return down;
    }

    @Test
    public void mediaChannelConnectsWhenBothEndsMeetAndDropsWhenThePeerLeaves() throws Exception {
        int port = engine.startSignalingServer("127.0.0.1", 0);
        assertNotNull(engine.createNearIpChannel("peer", "127.0.0.1", port, false));
        OdmfDevice device = engine.channelsByDevice.get("peer");
        assertEquals(1, device.getState());
        assertNull(device.addListener(state -> { }));
        // a second IP channel is refused while the first is open
        assertNull(engine.createNearIpChannel("peer", "127.0.0.1", port, false));

        assertNotNull(engine.createNearIpChannel("other", "127.0.0.1", port, false));
        assertSame(device, engine.getOrCreateDevice("peer"));
        assertEquals(2, device.getState());
        assertEquals(2, device.getChannelState(2));
        assertTrue(OdmfDevice.getConnectedDevices().contains(device.busId));

        CountDownLatch down = downLatch(device);
        engine.destroyChannel("other");
        assertTrue(down.await(20, TimeUnit.SECONDS));
        assertEquals(3, device.getState());
        assertEquals(3, device.getChannelState(2));
        assertFalse(OdmfDevice.getConnectedDevices().contains(device.busId));
        // with the media channel gone, a signaling reconnect is refused
        assertNull(engine.createNearIpChannel("peer", "127.0.0.1", port, true));
    }

    @Test
    public void bluetoothChannelFollowsTheBluetoothEvents() throws Exception {
        String serverBus = engine.createNearBtServer("phone");
        assertNotNull(serverBus);
        assertTrue(engine.createBtChannel("car", null));
        OdmfDevice phone = engine.getOrCreateDevice("phone");
        assertEquals(2, phone.getState());
        assertEquals(2, phone.getChannelState(1));
        assertEquals(3, phone.getChannelState(2));

        CountDownLatch down = downLatch(phone);
        engine.updateChannelState(engine.channelsByDevice.get("car").busId, 1);
        assertTrue(down.await(20, TimeUnit.SECONDS));
        assertEquals(3, phone.getChannelState(1));
        assertFalse(engine.isChannelReady("car", 1));
    }

    @Test
    public void sendParameterRefusedByTheEngineIsAppliedWhenSetAgain() {
        OdmfAudioParameter parameter = new OdmfAudioParameter();
        parameter.sampleRate = 16000;
        parameter.channels = 2;
        // no such bus yet: the engine refuses the parameter
        assertFalse(engine.setSendAudioParameter("none", parameter));
        String bus = engine.createNearBtServer("phone");
        DistMediaSource source = new DistMediaSource(3);
        assertTrue(engine.setExternalAudioSource(bus, source));
        assertTrue(engine.setSendAudioParameter(bus, parameter));
        assertEquals(16000, source.getSampleRate());
        assertEquals(2, source.getChannelCount());
    }

    @Test
    public void senderPushesOnlyTheValidBytesOfAFrame() throws Exception {
        DistMediaSource source = new DistMediaSource(3);
        List<byte[]> pushed = new ArrayList<>();
        source.setCallback(pushed::add);
        AudioBufferInfo frame = new AudioBufferInfo(1920);
        frame.setValidLen(960);
        new DistMediaOutputStream(source, 3).write(frame, System.nanoTime() / 1000000L);
        assertEquals(960, pushed.get(0).length);
    }
}
