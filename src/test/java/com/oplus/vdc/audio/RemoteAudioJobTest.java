package com.oplus.vdc.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.oplus.ocs.vdm.api.IVirtualDeviceManager;
import com.oplus.vd.base.VirtualDeviceHolderType;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.VirtualDeviceType;
import com.oplus.vd.base.client.DeviceRouter;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vdc.service.VDCManagerService;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import host.AudioServiceShadow;

import app.audio.CallController;
import app.audio.HolderManager;
import app.audio.ProcessHolder;
import app.route.CallMicRouter;
import app.route.CallSpeakerRouter;
import app.system.monitor.AppThreadPool;
import app.vd.audio.AliveProviderRegister;
import job.JobAgentManager;
import permission.PermissionManager;
import system.monitor.MonitorEvent;
import system.monitor.SystemMonitorManager;

/**
 * The remote audio devices across the ICDF stand-in: VirtualAudioDeviceConsumer, bound by VDCManagerService's
 * scan, finds the audio provider of job 2 and adds a hub of its mics and speakers to the phone holder, whose
 * routers move PCM between the provider's AudioRecord/AudioTrack and the virtual audio HAL.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteAudioJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AtomicReference<VirtualDeviceHub> added = new AtomicReference<>();
    private ServiceController<VirtualAudioDeviceConsumer> consumer;
    private ServiceController<VDCManagerService> manager;
    private IBinder vdmBinder;

    @EventSubscribe(eventKey = "event_hub_add")
    public void onHubAdd(VirtualDeviceHub hub) {
        if (hub != null) {
            added.set(hub);
        }
    }

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(PermissionManager.audioPermissions);
        EventBus.getInstance().register(null, this);
        JobAgentManager.getInstance().startJob(2);
    }

    @After
    public void tearDown() {
        EventBus.getInstance().unregister(this);
        if (manager != null) {
            manager.destroy();
            // The service ends its call session on the app pool; that runs before the next test.
            AppThreadPool pool = AppThreadPool.getInstance();
            await(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        }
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

    /**
     * The start: VDCManagerService is created and bound from the manifest and its scan binds the consumer,
     * which the host runs in process; waits until the hub the consumer adds is held.
     */
    private RemoteAudioHub findHub() {
        Intent intent = new Intent().setComponent(new ComponentName(app, VirtualAudioDeviceConsumer.class));
        consumer = Robolectric.buildService(VirtualAudioDeviceConsumer.class, intent).create();
        // the scan's other consumers bind to nothing here
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, "none"), null);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), consumer.get().onBind(intent));
        Intent bind = new Intent("ACTION_GET_VIRTUALDEVMGR").setPackage(app.getPackageName());
        assertEquals(VDCManagerService.class.getName(), app.getPackageManager().resolveService(bind, 0).serviceInfo.name);
        manager = Robolectric.buildService(VDCManagerService.class, bind).create();
        vdmBinder = manager.get().onBind(bind);
        await(() -> added.get() != null && HolderManager.getInstance().isHubAdded(added.get()));
        return (RemoteAudioHub) added.get();
    }

    /** IVirtualDeviceManager as an outside caller binds it. */
    private IVirtualDeviceManager vdm() {
        IVirtualDeviceManager.Stub.Proxy vdm = new IVirtualDeviceManager.Stub.Proxy();
        vdm.remote = vdmBinder;
        return vdm;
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

    /** The router the phone holder keeps for the device. */
    private static <T extends DeviceRouter> T router(VirtualDeviceInfo device) {
        ProcessHolder holder = HolderManager.getInstance().getProcessorForHub(device.getId());
        return holder == null ? null : (T) holder.getRouter(device.getId());
    }

    @Test
    public void remoteDevicesMakeAHubOfTheRemoteMicAndSpeakerHeldByThePhoneHolder() {
        RemoteAudioHub hub = findHub();
        device(hub, VirtualDeviceType.MIC);
        device(hub, VirtualDeviceType.SPEAKER);
        assertEquals(4, hub.getAllDevices().size());
        assertEquals(VirtualDeviceHolderType.PHONE,
                HolderManager.getInstance().getProcessorForHub(device(hub, VirtualDeviceType.MIC).getId()).getHolderType());
    }

    @Test
    public void remoteMicPcmIsWrittenIntoHalChannelZero() {
        ShadowAudioRecord.setSource(pcm((byte) 7));
        // an app records; the phone holder turns the remote mic on as the phone's hub arrives
        AudioServiceShadow audio = Shadow.extract(app.getSystemService(AudioManager.class));
        audio.setActiveRecordingConfigurations(new ArrayList<>(Collections.singletonList(audio.createActiveRecordingConfiguration(
                1, MediaRecorder.AudioSource.MIC, "com.example.recorder"))), true);
        findHub();
        halChannelZeroReads(app, (byte) 7);
    }

    /** Turns the hub's mic on and checks that what its recorders read from "Virtual Host In" is {@code value}. */
    static void micPcmReachesHalChannelZero(Application app, VirtualDeviceHub hub, byte value) {
        VirtualDeviceInfo mic = device(hub, VirtualDeviceType.MIC);
        assertTrue(hub.link(mic.getId()));
        halChannelZeroReads(app, value);
        assertTrue(hub.unlink(mic.getId()));
    }

    private static void halChannelZeroReads(Application app, byte value) {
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
            // the phone holder turns the remote speaker on as its hub arrives
            findHub();
            // the system opens "Virtual Host Out" and plays into it; the channel turns readable
            AudioHalDeviceController out = new AudioHalDeviceController(app, 1);
            out.openDevice();
            out.openStream(48000, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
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
        } finally {
            ShadowAudioTrack.removeAudioDataListener(listener);
        }
    }

    @Test
    public void remoteMuteReachesTheCallMicThroughTheParameterStream() throws Exception {
        VirtualDeviceInfo mic = device(findHub(), VirtualDeviceType.CALL_MIC);
        assertEquals(0, vdm().destroyDevices(new long[]{mic.getId()}));
        CallMicRouter callMic = router(mic);
        await(() -> callMic.attached);
        // the user mutes the remote device's mic there
        app.getSystemService(AudioManager.class).setMicrophoneMute(true);
        app.sendBroadcast(new Intent(AudioManager.ACTION_MICROPHONE_MUTE_CHANGED));
        await(() -> callMic.consumerMuted.get());
        app.getSystemService(AudioManager.class).setMicrophoneMute(false);
        app.sendBroadcast(new Intent(AudioManager.ACTION_MICROPHONE_MUTE_CHANGED));
        await(() -> !callMic.consumerMuted.get());
    }

    @Test
    public void inACallTheRemoteMicPlaysIntoTheCallAndTheDownlinkReachesTheRemoteSpeaker() throws Exception {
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
        try {
            RemoteAudioHub hub = findHub();
            VirtualDeviceInfo mic = device(hub, VirtualDeviceType.CALL_MIC);
            VirtualDeviceInfo speaker = device(hub, VirtualDeviceType.CALL_SPEAKER);
            assertEquals(0, vdm().destroyDevices(new long[]{mic.getId(), speaker.getId()}));
            CallMicRouter callMic = router(mic);
            CallSpeakerRouter callSpeaker = router(speaker);
            await(() -> callMic.attached && callSpeaker.attached);
            // the call goes off hook, as the telephony monitor reports it
            SystemMonitorManager.getInstance().dispatchEvent(MonitorEvent.ofValue(200, TelephonyManager.CALL_STATE_OFFHOOK));
            await(() -> intoCall.get() && toSpeaker.get());
            // the call ends and the holder's policy takes the call devices off
            SystemMonitorManager.getInstance().dispatchEvent(MonitorEvent.ofValue(200, TelephonyManager.CALL_STATE_IDLE));
            await(() -> !callMic.attached && !callSpeaker.attached);
        } finally {
            ShadowAudioTrack.removeAudioDataListener(listener);
        }
    }
}
