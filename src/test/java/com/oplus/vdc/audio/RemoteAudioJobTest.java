package com.oplus.vdc.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.telephony.TelephonyManager;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.VirtualDeviceType;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vdc.utils.VDCClient;

import event.EventBus;
import event.EventSubscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.audio3.CallController;
import app.audio3.HolderManager;
import app.route.CallMicRouter;
import app.route.CallSpeakerRouter;
import app.audio3.ProcessHolder;
import app.route.RouterManager;
import androidx.lifecycle.LifecycleService;
import app.vd.audio.AliveProviderRegister;
import job.JobAgentManager;
import system.monitor.MonitorEvent;
import system.monitor.SystemMonitorManager;

/**
 * The remote audio devices across the ICDF stand-in: VirtualAudioDeviceConsumer, bound by VDCClient, finds
 * the audio provider of job 2 and adds a hub of its mics and speakers; turning them on moves PCM between
 * the provider's AudioRecord/AudioTrack and the virtual audio HAL.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteAudioJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AtomicReference<VirtualDeviceHub> added = new AtomicReference<>();
    private ServiceController<VirtualAudioDeviceConsumer> consumer;

    @EventSubscribe(eventKey = "event_hub_add")
    public void onHubAdd(VirtualDeviceHub hub) {
        if (hub != null) {
            added.set(hub);
        }
    }

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        EventBus.getInstance().register(null, this);
        JobAgentManager.getInstance().startJob(2);
    }

    @After
    public void tearDown() {
        EventBus.getInstance().unregister(this);
        if (consumer != null) {
            consumer.destroy();
        }
        JobAgentManager.getInstance().stopJob(2);
        AliveProviderRegister.unregisterAll();
        ShadowAudioRecord.clearSource();
    }

    static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Binds the consumer as VDCClient's remote scan does and waits for the hub it adds. */
    private RemoteAudioHub findHub() {
        Intent intent = new Intent().setComponent(new ComponentName(app, VirtualAudioDeviceConsumer.class));
        consumer = Robolectric.buildService(VirtualAudioDeviceConsumer.class, intent).create();
        // the scan's other consumers bind to nothing here
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, "none"), null);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), consumer.get().onBind(intent));
        new VDCClient(app, null).scan(VDCClient.ScanType.SCAN_REMOTE);
        await(() -> added.get() != null);
        HolderManager.getInstance().registerAdapters();
        return (RemoteAudioHub) added.get();
    }

    static VirtualDeviceInfo device(VirtualDeviceHub hub, int type) {
        for (VirtualDeviceInfo info : hub.getAllDevices()) {
            if (info.getType() == type) {
                return info;
            }
        }
        throw new AssertionError("no device of type " + type);
    }

    /** Fills every read with {@code value}, paced like a real recorder. */
    private static ShadowAudioRecord.AudioRecordSource pcm(byte value) {
        return new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, value);
                try {
                    Thread.sleep(5);
                } catch (InterruptedException ignored) {
                }
                return sizeInBytes;
            }
        };
    }

    @Test
    public void remoteDevicesMakeAHubOfTheRemoteMicAndSpeaker() {
        RemoteAudioHub hub = findHub();
        device(hub, VirtualDeviceType.MIC);
        device(hub, VirtualDeviceType.SPEAKER);
        assertEquals(4, hub.getAllDevices().size());
    }

    @Test
    public void remoteMicPcmIsWrittenIntoHalChannelZero() {
        ShadowAudioRecord.setSource(pcm((byte) 7));
        micPcmReachesHalChannelZero(app, findHub(), (byte) 7);
    }

    /** Turns the hub's mic on and checks that what its recorders read from "Virtual Host In" is {@code value}. */
    static void micPcmReachesHalChannelZero(Application app, VirtualDeviceHub hub, byte value) {
        VirtualDeviceInfo mic = device(hub, VirtualDeviceType.MIC);
        assertTrue(hub.link(mic.getId()));
        AudioHalDeviceController in = new AudioHalDeviceController(app, 0);
        byte[] pcm = new byte[1920];
        AtomicReference<Integer> read = new AtomicReference<>(0);
        await(() -> {
            read.set(in.read(0, pcm.length, pcm));
            return read.get() > 0;
        });
        for (int i = 0; i < read.get(); i++) {
            assertEquals(value, pcm[i]);
        }
        assertTrue(hub.unlink(mic.getId()));
    }

    @Test
    public void halExportPcmReachesTheRemoteSpeaker() {
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
            synchronized (played) {
                played.write(data, 0, data.length);
            }
        };
        ShadowAudioTrack.addAudioDataListener(listener);
        try {
            RemoteAudioHub hub = findHub();
            VirtualDeviceInfo speaker = device(hub, VirtualDeviceType.SPEAKER);
            assertTrue(hub.link(speaker.getId()));
            // what the system plays into "Virtual Host Out"
            AudioHalDeviceController out = new AudioHalDeviceController(app, 1);
            byte[] pcm = new byte[3840];
            Arrays.fill(pcm, (byte) 5);
            // the speaker's player fills gaps with silence; the PCM comes between them
            await(() -> {
                out.write(pcm.length, pcm);
                synchronized (played) {
                    for (byte b : played.toByteArray()) {
                        if (b == 5) {
                            return true;
                        }
                    }
                    return false;
                }
            });
            assertTrue(hub.unlink(speaker.getId()));
        } finally {
            ShadowAudioTrack.removeAudioDataListener(listener);
        }
    }

    @Test
    public void remoteMuteReachesTheCallMicThroughTheParameterStream() {
        RemoteAudioHub hub = findHub();
        // the holder of the hub's type keeps its routers (a phone has no entry in the holder config)
        RouterManager routers = new RouterManager(new ProcessHolder(hub.getDeviceHolderType(),
                Robolectric.buildService(LifecycleService.class).create().get(), new int[0]));
        routers.addHub(hub);
        CallMicRouter callMic = routers.getRouter(device(hub, VirtualDeviceType.CALL_MIC).getId());
        assertTrue(callMic.turnOn(null));
        await(() -> callMic.attached);
        // the user mutes the remote device's mic there
        app.getSystemService(AudioManager.class).setMicrophoneMute(true);
        app.sendBroadcast(new Intent(AudioManager.ACTION_MICROPHONE_MUTE_CHANGED));
        await(() -> callMic.consumerMuted.get());
        app.getSystemService(AudioManager.class).setMicrophoneMute(false);
        app.sendBroadcast(new Intent(AudioManager.ACTION_MICROPHONE_MUTE_CHANGED));
        await(() -> !callMic.consumerMuted.get());
        routers.destroy();
    }

    @Test
    public void inACallTheRemoteMicPlaysIntoTheCallAndTheDownlinkReachesTheRemoteSpeaker() {
        // the call's downlink records 9s, the remote device's mic 7s
        ShadowAudioRecord.setSourceProvider(record ->
                pcm(record.getAudioSource() == MediaRecorder.AudioSource.VOICE_DOWNLINK ? (byte) 9 : (byte) 7));
        AtomicBoolean intoCall = new AtomicBoolean();
        AtomicBoolean toSpeaker = new AtomicBoolean();
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (shadow, data, format) -> {
            // what Robolectric hands the listener here is the track itself
            AudioTrack track = (AudioTrack) (Object) shadow;
            boolean inCall = track.getAudioSessionId() == CallController.getInstance().getSessionId();
            for (byte b : data) {
                if (b == 7 && inCall) {
                    intoCall.set(true);
                } else if (b == 9 && !inCall) {
                    toSpeaker.set(true);
                }
            }
        };
        ShadowAudioTrack.addAudioDataListener(listener);
        RouterManager routers = null;
        try {
            RemoteAudioHub hub = findHub();
            routers = new RouterManager(new ProcessHolder(hub.getDeviceHolderType(),
                    Robolectric.buildService(LifecycleService.class).create().get(), new int[0]));
            routers.addHub(hub);
            CallMicRouter callMic = routers.getRouter(device(hub, VirtualDeviceType.CALL_MIC).getId());
            CallSpeakerRouter callSpeaker = routers.getRouter(device(hub, VirtualDeviceType.CALL_SPEAKER).getId());
            assertTrue(callMic.turnOn(null));
            assertTrue(callSpeaker.turnOn(null));
            await(() -> callMic.attached && callSpeaker.attached);
            // the call goes off hook, as the telephony monitor reports it
            SystemMonitorManager.getInstance().dispatchEvent(MonitorEvent.ofValue(200, TelephonyManager.CALL_STATE_OFFHOOK));
            await(() -> intoCall.get() && toSpeaker.get());
            SystemMonitorManager.getInstance().dispatchEvent(MonitorEvent.ofValue(200, TelephonyManager.CALL_STATE_IDLE));
        } finally {
            ShadowAudioTrack.removeAudioDataListener(listener);
            if (routers != null) {
                routers.destroy();
            }
        }
    }
}
