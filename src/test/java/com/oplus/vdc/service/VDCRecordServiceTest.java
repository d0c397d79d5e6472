package com.oplus.vdc.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.SharedMemory;

import com.oplus.vd.record.IAudioFrameCallback;
import com.oplus.vd.record.IAudioPlayCallback;
import com.oplus.vd.record.ICrossStatusCallback;
import com.oplus.vd.record.IVDCRecordService;
import com.oplus.vd.record.Result;
import com.oplus.vd.record.TrackConfig;
import com.oplus.vdc.activity.VDCTranslationDialog;
import com.oplus.vdc.call.VDMonitor;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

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

import permission.PermissionManager;
import record.VoiceRecognitionRecorder;
import record.VoipDownLinkSdkRecorder;

/**
 * A system client binds VDCRecordService as the manifest declares it and calls it through the Proxy:
 * records in shared memory, play tracks, raw call play and the cross state. The host's audio records
 * give one byte value per capture source (mic 0x31, VoIP loopback 0x42, call left 0x11 / right 0x22).
 */
@RunWith(RobolectricTestRunner.class)
public class VDCRecordServiceTest {
    private Application app;
    private ServiceController<VDCRecordService> controller;
    private IVDCRecordService service;
    private final BlockingQueue<Boolean> crossed = new LinkedBlockingQueue<>();
    private final ICrossStatusCallback session = new ICrossStatusCallback.Stub() {
        @Override
        public void onCrossStatusChanged(boolean value) {
            crossed.add(value);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                int source = record.getAudioSource();
                for (int i = offset; i < offset + size; i++) {
                    data[i] = source == MediaRecorder.AudioSource.VOICE_COMMUNICATION ? 0x31
                            : source == MediaRecorder.AudioSource.REMOTE_SUBMIX ? 0x42
                            : (i - offset) % 4 < 2 ? (byte) 0x11 : (byte) 0x22;
                }
                try {
                    Thread.sleep(5);
                } catch (InterruptedException ignored) {
                }
                return size;
            }
        });
        Intent intent = new Intent().setClassName(app, VDCRecordService.class.getName());
        ResolveInfo declared = app.getPackageManager().resolveService(intent, 0);
        assertTrue(declared.serviceInfo.exported);
        controller = Robolectric.buildService(VDCRecordService.class, intent).create();
        service = new IVDCRecordService.Stub.Proxy(controller.get().onBind(intent));
    }

    @After
    public void tearDown() {
        controller.destroy();
        ShadowAudioRecord.clearSource();
    }

    private void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_ROUTING);
    }

    /** Prepares and starts a record, and returns the first frame its client finds in the shared memory. */
    private byte[] recordFrame(int identity, int source) throws Exception {
        assertNotNull(service.openSession(identity, session));
        Result result = service.requestResult(identity, source);
        assertEquals(0, result.code);
        assertEquals(16000, result.format.getSampleRate());
        ByteBuffer memory = result.buffer.mapReadOnly();
        BlockingQueue<byte[]> frames = new LinkedBlockingQueue<>();
        assertTrue(service.registerFrameCallback(identity, source, new IAudioFrameCallback.Stub() {
            @Override
            public void onAudioFrame(int length) {
                byte[] frame = new byte[length];
                memory.duplicate().get(frame);
                frames.add(frame);
            }
        }));
        byte[] frame = frames.poll(5, TimeUnit.SECONDS);
        service.setVolume(identity, source);
        return frame;
    }

    private static byte[] filled(int length, int value) {
        byte[] data = new byte[length];
        Arrays.fill(data, (byte) value);
        return data;
    }

    @Test
    public void micRecordSharesThePcmInSharedMemory() throws Exception {
        grant();
        assertArrayEquals(filled(1280, 0x31), recordFrame(1, 0));
        assertTrue(VoiceRecognitionRecorder.getInstance().listeners.isEmpty());
    }

    @Test
    public void recordsAreRefusedWithoutPermissionTwiceOrUnprepared() throws Exception {
        PermissionManager.getInstance().grantedStates.get(Manifest.permission.RECORD_AUDIO).set(false);
        service.openSession(1, session);
        assertEquals(1, service.requestResult(1, 0).code);
        grant();
        assertEquals(0, service.requestResult(1, 0).code);
        assertEquals(3, service.requestResult(1, 0).code);
        service.setVolume(1, 0);
        assertFalse(service.registerFrameCallback(1, 0, null));
    }

    @Test
    public void callRecordSharesTheVoipLoopback() throws Exception {
        grant();
        assertArrayEquals(filled(1280, 0x42), recordFrame(2, 1));
        assertTrue(VoipDownLinkSdkRecorder.getInstance().listeners.isEmpty());
    }

    @Test
    public void playTrackAndRawCallPlayReachTheirTracks() throws Exception {
        grant();
        Map<Integer, byte[]> played = new ConcurrentHashMap<>();
        ShadowAudioTrack.addAudioDataListener((track, data, format) ->
                played.putIfAbsent(track.getAudioAttributes().getSystemUsage(), data.clone()));

        SharedMemory memory = SharedMemory.create("track", 640);
        TrackConfig config = new TrackConfig();
        config.sampleRate = 16000;
        config.channels = 1;
        config.sharedBuffer = memory;
        service.openSession(1, session);
        IAudioPlayCallback track = service.createPlayTrack(1, 0, 7, config);
        assertTrue(service.isConfigValid(1, 0, 7));
        memory.mapReadWrite().put(filled(640, 0x55));
        track.onAudioFrame(640);
        assertArrayEquals(filled(640, 0x55), played.remove(AudioAttributes.USAGE_VOICE_COMMUNICATION));
        service.setRoute(1, 0, 7);

        // The call's stereo capture is split: one side is injected into the uplink, the other played here.
        service.openSession(2, session);
        assertFalse(service.setTrackSmooth(1, 2, true));
        assertTrue(service.setTrackSmooth(2, 2, true));
        assertTrue(service.setTrackSmooth(2, 3, true));
        long end = System.currentTimeMillis() + 5000;
        while (played.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        byte[] uplink = played.get(AudioAttributes.USAGE_CALL_ASSISTANT);
        byte[] downlink = played.get(AudioAttributes.USAGE_VOICE_COMMUNICATION);
        assertArrayEquals(filled(uplink.length, 0x11), uplink);
        assertArrayEquals(filled(downlink.length, 0x22), downlink);
        service.setTrackSmooth(2, 2, false);
        service.setTrackSmooth(2, 3, false);
    }

    @Test
    public void rawCallPlayStartsAgainRightAfterItStops() throws Exception {
        grant();
        service.openSession(2, session);
        assertTrue(service.setTrackSmooth(2, 3, true));
        service.setTrackSmooth(2, 3, false);
        assertTrue(service.setTrackSmooth(2, 3, true));
        service.setTrackSmooth(2, 3, false);
    }

    @Test
    public void crossedStateRefusesRecordsAndTellsTheSession() throws Exception {
        grant();
        service.openSession(2, session);
        assertEquals(Boolean.FALSE, crossed.poll(5, TimeUnit.SECONDS));
        VDMonitor.Companion.getInstance().setCallDevice(true);
        assertEquals(Boolean.TRUE, crossed.poll(5, TimeUnit.SECONDS));
        assertEquals(4, service.requestResult(2, 1).code);
        VDMonitor.Companion.getInstance().setCallDevice(false);
        assertEquals(Boolean.FALSE, crossed.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void withoutMicPermissionTheTranslationDialogAsksForIt() throws Exception {
        PermissionManager.getInstance().grantedStates.get(Manifest.permission.RECORD_AUDIO).set(false);
        service.openSession(2, session);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(VDCTranslationDialog.class.getName(), started.getComponent().getClassName());
        VDCTranslationDialog dialog = Robolectric.buildActivity(VDCTranslationDialog.class, started).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(dialog).getLastRequestedPermission().requestedPermissions);
    }
}
