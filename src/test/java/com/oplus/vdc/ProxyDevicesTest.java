package com.oplus.vdc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static android.media.MediaRecorder.AudioSource.MIC;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Surface;

import androidx.lifecycle.LifecycleService;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.VirtualDeviceSet;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vd.base.ipc.IAudioProxyVDPService;
import com.oplus.vd.base.ipc.ICameraProxyVDPRegister;
import com.oplus.vd.base.ipc.ICameraProxyVDPService;
import com.oplus.vd.base.ipc.IProxyCameraStateCallback;
import com.oplus.vd.base.ipc.IProxyVDPRegister;
import com.oplus.vd.base.ipc.bean.DeviceInfoReply;
import com.oplus.vd.base.ipc.bean.VirtualDeviceRange;
import com.oplus.vd.base.ipc.server.VirtualAudioDeviceProviderImpl;
import com.oplus.vd.base.ipc.server.VirtualCameraDeviceProviderImpl;
import com.oplus.vdc.audio.AudioHalDevice;
import com.oplus.vdc.audio.ProxyAudioHub;
import com.oplus.vdc.audio.ProxyVirtualAudioDeviceConsumer;
import com.oplus.vdc.camera.ProxyCameraHub;
import com.oplus.vdc.camera.ProxyVirtualCameraDeviceConsumer;
import com.oplus.vdc.camera.adapter.VirtualCameraAdapterController;
import com.oplus.vdc.policy.base.DeviceIdSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.audio.HolderManager;
import app.system.monitor.AppThreadPool;
import event.EventBus;
import event.EventSubscribe;

/**
 * A provider app binds a proxy consumer with vd.intent.action.VDP_REGISTER and registers its binder;
 * the hubs are taken in as VDCManagerService takes them.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxyDevicesTest {
    private static final Intent REGISTER = new Intent("vd.intent.action.VDP_REGISTER");
    private final HolderManager mgr = HolderManager.getInstance();
    private final Host host = new Host();
    public final List<VirtualDeviceHub> added = new ArrayList<>();
    public final List<VirtualDeviceHub> removed = new ArrayList<>();

    /** The provider app's process: its calls cross Parcels, and it can die. */
    static class ProviderProcess extends Binder {
        final Binder service;
        final List<DeathRecipient> recipients = new ArrayList<>();

        ProviderProcess(Binder service) {
            this.service = service;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return service.transact(code, data, reply, flags);
        }

        @Override
        public void linkToDeath(DeathRecipient recipient, int flags) {
            recipients.add(recipient);
        }

        void die() {
            recipients.forEach(DeathRecipient::binderDied);
        }
    }

    /** A provider app's audio: its mic hands out 7s, its speaker keeps what it is given. */
    static class AudioProvider extends VirtualAudioDeviceProviderImpl {
        final ByteArrayOutputStream played = new ByteArrayOutputStream();
        AudioFormat micFormat;

        public DeviceInfoReply getDeviceInfo() {
            VirtualDeviceSet.VirtualDeviceSetBuilder set = new VirtualDeviceSet.VirtualDeviceSetBuilder(0x500000000L, "app", 0);
            set.addDevice("mic", 0, set.createId(0, 0), null).addDevice("spk", 1, set.createId(1, 0), null);
            return new DeviceInfoReply(set.build());
        }

        public void startAudioStream(long id, AudioFormat format) { }

        public void stopAudioStream(long id) { }

        public synchronized int writeAudioData(long id, byte[] data) {
            played.write(data, 0, data.length);
            return data.length;
        }

        public void configureAudioFormat(long id, AudioFormat format) {
            micFormat = format;
        }

        public void releaseAudioStream(long id) { }

        public int readAudioData(long id, byte[] data) {
            try {
                Thread.sleep(10); // a device's pace
            } catch (InterruptedException ignored) {
            }
            Arrays.fill(data, (byte) 7);
            return data.length;
        }

        synchronized boolean hasPlayed(byte value) {
            for (byte b : played.toByteArray()) {
                if (b == value) {
                    return true;
                }
            }
            return false;
        }
    }

    /** A provider app's camera; the base decodes its frames onto the surface it is given. */
    static class CameraProvider extends VirtualCameraDeviceProviderImpl {
        Surface surface;
        int width;

        public DeviceInfoReply getDeviceSetInfo() {
            VirtualDeviceSet.VirtualDeviceSetBuilder set = new VirtualDeviceSet.VirtualDeviceSetBuilder(0x600000000L, "cam", 0);
            Bundle extras = new Bundle();
            extras.putString("characteristics", "{\"android.sensor.info.pixelArraySize\":[640,480]}");
            return new DeviceInfoReply(set.addDevice("back", 2, set.createId(2, 0), extras).build());
        }

        @Override
        public int startCamera(long id, int width, int height, VirtualDeviceRange fps, Surface surface,
                IProxyCameraStateCallback callback) throws RemoteException {
            this.surface = surface;
            this.width = width;
            return super.startCamera(id, width, height, fps, surface, callback);
        }

        public long fillInputBuffer(ByteBuffer buffer, long timeout) {
            return 0;
        }

        public void onError() { }
    }

    /** What VDCManagerService does with the hub events. */
    public class Host {
        @EventSubscribe(eventKey = "event_hub_add")
        public void onAdd(VirtualDeviceHub hub) {
            added.add(hub);
            mgr.sendMessage(0, hub, true);
        }

        @EventSubscribe(eventKey = "event_hub_remove")
        public void onRemove(VirtualDeviceHub hub) {
            removed.add(hub);
            mgr.sendMessage(4, hub, true);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    private static String name(Surface surface) {
        return surface.toString().replaceAll(" mNativeObject.*", "");
    }

    private static boolean allInState(VirtualDeviceHub hub, int state) {
        return hub.getAllDevices().stream().allMatch(d -> d.getState() == state);
    }

    @Before
    public void setUp() {
        // as VDCManagerService.onCreate does
        mgr.setup(Robolectric.buildService(LifecycleService.class).create().get(), AppThreadPool.getInstance());
        EventBus.getInstance().register(null, host);
    }

    @After
    public void tearDown() {
        EventBus.getInstance().unregister(host);
        mgr.tearDown();
    }

    @Test
    public void registeredAudioAppMovesPcmBothWaysAndItsDeathRemovesTheHub() throws Exception {
        // an app records, and the system opens its playback stream on HAL channel 1
        AudioManager am = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        shadowOf(am).setActiveRecordingConfigurations(Collections.singletonList(shadowOf(am)
                .createActiveRecordingConfiguration(MIC, MIC, "com.example.rec")), true);
        AudioHalDevice hal = AudioHalDevice.getInstance();
        hal.open();
        hal.openStream(1, 48000, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        AudioProvider provider = new AudioProvider();
        ProviderProcess app = new ProviderProcess(provider);
        ProxyVirtualAudioDeviceConsumer consumer = Robolectric.buildService(ProxyVirtualAudioDeviceConsumer.class).create().get();
        IProxyVDPRegister register = IProxyVDPRegister.Stub.asInterface(consumer.onBind(REGISTER));
        assertTrue(register.registerAudioProxy(IAudioProxyVDPService.Stub.asInterface(app)));
        await(() -> added.size() == 1);
        VirtualDeviceHub hub = added.get(0);
        assertTrue(hub instanceof ProxyAudioHub);

        // the car holder turns its mic and speaker on
        await(() -> allInState(hub, 3) && provider.micFormat != null);
        assertEquals(AudioFormat.CHANNEL_IN_STEREO, provider.micFormat.getChannelMask());
        // the app's mic reaches HAL channel 0, which the system records
        byte[] pcm = new byte[480];
        await(() -> hal.read(0, 0, pcm.length, pcm) > 0 && pcm[0] == 7);
        // what the system plays on channel 1 reaches the app's speaker
        byte[] tone = new byte[1920];
        Arrays.fill(tone, (byte) 5);
        await(() -> hal.write(1, tone.length, tone) > 0 && provider.hasPlayed((byte) 5));

        app.die();
        await(() -> removed.contains(hub) && mgr.getHubs().isEmpty());
        assertTrue(consumer.hubs.isEmpty());
    }

    @Test
    public void registeredCameraStartsOnTheVirtualCameraSurfaceAndItsDeathRemovesTheHub() throws Exception {
        CameraProvider provider = new CameraProvider();
        ProxyVirtualCameraDeviceConsumer consumer = Robolectric.buildService(ProxyVirtualCameraDeviceConsumer.class).create().get();
        ICameraProxyVDPRegister register = ICameraProxyVDPRegister.Stub.asInterface(consumer.onBind(REGISTER));
        ProviderProcess app = new ProviderProcess(provider);
        assertTrue(register.registerCameraProxy(ICameraProxyVDPService.Stub.asInterface(app)));
        await(() -> added.size() == 1);
        VirtualDeviceHub hub = added.get(0);
        assertTrue(hub instanceof ProxyCameraHub);
        VirtualDeviceInfo camera = hub.getAllDevices().iterator().next();

        // turned on as VDCManagerService's enableVirtualDevice does
        mgr.sendMessage(1, DeviceIdSet.create(new long[]{camera.getId()}, 0), false);
        await(() -> provider.surface != null);
        VirtualCameraAdapterController adapter = (VirtualCameraAdapterController) hub.getVirtualDeviceAdapter(2);
        // the surface crossed a Parcel: the same one by its name
        assertEquals(name(adapter.getCharacteristics().getSurface()), name(provider.surface));
        assertEquals(640, provider.width);

        app.die();
        await(() -> removed.contains(hub) && mgr.getHubs().isEmpty());
    }

    @Test
    public void registeredCameraWithoutExtrasStartsOnTheVirtualCameraSurface() throws Exception {
        CameraProvider provider = new CameraProvider() {
            @Override
            public DeviceInfoReply getDeviceSetInfo() {
                VirtualDeviceSet.VirtualDeviceSetBuilder set = new VirtualDeviceSet.VirtualDeviceSetBuilder(0x600000000L, "cam", 0);
                return new DeviceInfoReply(set.addDevice("back", 2, set.createId(2, 0), null).build());
            }
        };
        ProxyVirtualCameraDeviceConsumer consumer = Robolectric.buildService(ProxyVirtualCameraDeviceConsumer.class).create().get();
        ICameraProxyVDPRegister register = ICameraProxyVDPRegister.Stub.asInterface(consumer.onBind(REGISTER));
        ProviderProcess app = new ProviderProcess(provider);
        assertTrue(register.registerCameraProxy(ICameraProxyVDPService.Stub.asInterface(app)));
        await(() -> added.size() == 1);
        VirtualDeviceHub hub = added.get(0);
        VirtualDeviceInfo camera = hub.getAllDevices().iterator().next();

        mgr.sendMessage(1, DeviceIdSet.create(new long[]{camera.getId()}, 0), false);
        await(() -> provider.surface != null);

        app.die();
        await(() -> removed.contains(hub) && mgr.getHubs().isEmpty());
    }
}
