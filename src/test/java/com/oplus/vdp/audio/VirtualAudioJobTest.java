package com.oplus.vdp.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.AudioFormat;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Looper;

import com.google.protobuf.ByteString;
import com.oplus.ocs.icdf.PeerClient;
import com.oplus.vd.base.VirtualDeviceType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.messages.DeviceSetMessage;
import app.messages.PagingSettings;
import app.messages.Record;
import app.messages.ResultResponse;
import app.messages.ScalarIntMessage;
import app.messages.SecondIntMessage;
import app.messages.TripleWithMessage;
import app.messages.VirtualAudioGrpc;
import app.proto.AccessoryInfo;
import app.proto.CallStatus;
import app.proto.LongWrapper;
import app.proto.Status;
import app.vd.audio.AliveProviderRegister;
import app.vd.audio.AudioDataArgs;
import hub.NativeLookup;
import io.grpc.Channel;
import io.grpc.stub.StreamObserver;
import job.JobAgentManager;
import permission.SettingsPermissionChecker;

/**
 * The audio provider of job 2 serves this device's mics and speakers to a consumer agent over the ICDF
 * stand-in's in-process channel.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualAudioJobTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private PeerClient client;
    private Channel channel;
    private VirtualAudioGrpc.BlockingStub stub;

    /** Collects a stream's messages; its end (or error) counts down done. */
    private static class Collector<T> implements StreamObserver<T> {
        final BlockingQueue<T> items = new ArrayBlockingQueue<>(1000);
        final CountDownLatch done = new CountDownLatch(1);
        volatile Throwable error;

        @Override
        public void onNext(T value) {
            items.offer(value);
        }

        @Override
        public void onError(Throwable t) {
            error = t;
            done.countDown();
        }

        @Override
        public void onCompleted() {
            done.countDown();
        }
    }

    @Before
    public void setUp() throws Exception {
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO);
        JobAgentManager.getInstance().startJob(2);
        client = connect();
        channel = client.channel.get();
        stub = VirtualAudioGrpc.newBlockingStub(channel);
    }

    private PeerClient connect() throws Exception {
        PeerClient peer = new PeerClient(context, "1", "1.0");
        peer.findPeerAgent();
        peer.channel.get(5, TimeUnit.SECONDS);
        return peer;
    }

    @After
    public void tearDown() {
        client.onDestroy();
        JobAgentManager.getInstance().stopJob(2);
        AliveProviderRegister.unregisterAll();
        ShadowAudioRecord.clearSource();
    }

    private long deviceOfType(int type) {
        DeviceSetMessage set = stub.getRemoteDevices(app.messages.AccessoryInfo.getDefaultInstance());
        for (PagingSettings device : set.getDevicesList()) {
            if (device.getBasic().getType() == type) {
                return device.getBasic().getId().getValue();
            }
        }
        throw new AssertionError("no device of type " + type);
    }

    private static AccessoryInfo session(long id) {
        return AccessoryInfo.newBuilder().setDeviceId(LongWrapper.newBuilder().setValue(id)).build();
    }

    private static TripleWithMessage open(long id, int sampleRate, int channelMask) {
        return TripleWithMessage.newBuilder().setSession(session(id)).setSampleRate(sampleRate)
                .setFormat(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(channelMask).build();
    }

    /** The built-in mic hears a steady tone of this byte. */
    private static void micHears(byte value) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, value);
                try {
                    Thread.sleep(5);
                } catch (InterruptedException ignored) {
                }
                return sizeInBytes;
            }
        });
    }

    @Test
    public void remoteDevicesAreThisDevicesMicsAndSpeakers() {
        DeviceSetMessage set = stub.getRemoteDevices(app.messages.AccessoryInfo.getDefaultInstance());
        assertEquals(NativeLookup.getInstance().getHolder(), set.getHolder());
        int[] types = set.getDevicesList().stream().mapToInt(d -> d.getBasic().getType()).sorted().toArray();
        assertArrayEquals(new int[] {VirtualDeviceType.MIC, VirtualDeviceType.SPEAKER, VirtualDeviceType.CALL_MIC,
                VirtualDeviceType.CALL_SPEAKER}, types);
        assertEquals(4, set.getDevicesList().stream().mapToLong(d -> d.getBasic().getId().getValue()).distinct().count());
    }

    @Test
    public void micPcmStreamsOutAsRecordsUntilClosed() throws Exception {
        micHears((byte) 7);
        long mic = deviceOfType(VirtualDeviceType.MIC);
        assertEquals(Status.OK, stub.createAudioRecord(open(mic, 16000, AudioFormat.CHANNEL_IN_MONO)).getResultEnum());
        assertEquals(RecordNotificationService.class.getName(),
                shadowOf(context).getNextStartedService().getComponent().getClassName());
        Collector<Record> records = new Collector<>();
        VirtualAudioGrpc.newStub(channel).read(session(mic), records);
        Record record = records.items.poll(5, TimeUnit.SECONDS);
        assertNotNull(record);
        byte[] pcm = record.getData().toByteArray();
        assertTrue(pcm.length > 0);
        assertEquals(pcm.length, record.getLevel());
        for (byte b : pcm) {
            assertEquals(7, b);
        }
        assertEquals(Status.OK, stub.closeAudioRecord(session(mic)).getResultEnum());
        assertTrue(records.done.await(20, TimeUnit.SECONDS));
        assertNull(records.error);
    }

    @Test
    public void firstRecordAnnouncesABluetoothHeadsetOfThisDevice() throws Exception {
        shadowOf(context.getSystemService(AudioManager.class)).addOutputDevice(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build(), true);
        shadowOf(Looper.getMainLooper()).idle();
        micHears((byte) 1);
        long mic = deviceOfType(VirtualDeviceType.MIC);
        stub.createAudioRecord(open(mic, 16000, AudioFormat.CHANNEL_IN_MONO));
        Collector<Record> records = new Collector<>();
        VirtualAudioGrpc.newStub(channel).read(session(mic), records);
        long first = records.items.poll(5, TimeUnit.SECONDS).getTimestamp();
        assertTrue(AudioDataArgs.hasValidFlag(first));
        assertEquals(1 << CallStatus.TRANSFER_POOR.ordinal(), AudioDataArgs.unpack(first).flags);
        assertFalse(AudioDataArgs.hasValidFlag(records.items.poll(5, TimeUnit.SECONDS).getTimestamp()));
        stub.closeAudioRecord(session(mic));
    }

    @Test
    public void recordsPlayThroughTheSpeakerUntilClosed() throws Exception {
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
            synchronized (played) {
                played.write(data, 0, data.length);
            }
        };
        ShadowAudioTrack.addAudioDataListener(listener);
        try {
            long speaker = deviceOfType(VirtualDeviceType.SPEAKER);
            assertEquals(Status.OK,
                    stub.createAudioPlayer(open(speaker, 48000, AudioFormat.CHANNEL_OUT_STEREO)).getResultEnum());
            byte[] frame = new byte[3840];
            Arrays.fill(frame, (byte) 5);
            Collector<ResultResponse> result = new Collector<>();
            StreamObserver<Record> writer = VirtualAudioGrpc.newStub(channel).write(result);
            for (int i = 0; i < 400 && played.size() < frame.length; i++) {
                writer.onNext(Record.newBuilder().setData(ByteString.copyFrom(frame)).build());
                Thread.sleep(20);
            }
            synchronized (played) {
                byte[] out = played.toByteArray();
                assertTrue(out.length >= frame.length);
                assertEquals(5, out[0]);
                assertEquals(5, out[out.length - 1]);
            }
            writer.onCompleted();
            assertEquals(Status.OK, stub.closeAudioPlayer(session(speaker)).getResultEnum());
            // the player thread ends within a round of its wait loop
            for (int i = 0; i < 400 && playerAlive(); i++) {
                Thread.sleep(20);
            }
            assertFalse(playerAlive());
        } finally {
            ShadowAudioTrack.removeAudioDataListener(listener);
        }
    }

    private static boolean playerAlive() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("PCMPlayer"));
    }

    @Test
    public void muteFromTheConsumerReachesAudioSettingsAndComesBack() throws Exception {
        Collector<SecondIntMessage> replies = new Collector<>();
        StreamObserver<ScalarIntMessage> parameters = VirtualAudioGrpc.newStub(channel).setParameter(replies);
        parameters.onNext(ScalarIntMessage.newBuilder().setValue(0).build());
        SecondIntMessage reply = replies.items.poll(5, TimeUnit.SECONDS);
        assertNotNull(reply);
        assertEquals(0, reply.getValue());
        assertTrue(context.getSystemService(AudioManager.class).isMicrophoneMute());
        parameters.onNext(ScalarIntMessage.newBuilder().setValue(1).build());
        assertEquals(1, replies.items.poll(5, TimeUnit.SECONDS).getValue());
        assertFalse(context.getSystemService(AudioManager.class).isMicrophoneMute());
        parameters.onCompleted();
        assertTrue(replies.done.await(20, TimeUnit.SECONDS));
    }

    @Test
    public void settingsSwitchOffEndsTheMicStreamAndRefusesConnections() throws Exception {
        SettingsPermissionChecker checker = SettingsPermissionChecker.getInstance();
        micHears((byte) 3);
        long mic = deviceOfType(VirtualDeviceType.MIC);
        stub.createAudioRecord(open(mic, 16000, AudioFormat.CHANNEL_IN_MONO));
        Collector<Record> records = new Collector<>();
        VirtualAudioGrpc.newStub(channel).read(session(mic), records);
        assertNotNull(records.items.poll(5, TimeUnit.SECONDS));
        checker.rejectService();
        checker.refreshSettingsState();
        try {
            assertTrue(records.done.await(20, TimeUnit.SECONDS));
            assertNotNull(records.error);
            assertNull(connect().channel.get());
        } finally {
            stub.closeAudioRecord(session(mic));
            checker.allowService();
            checker.refreshSettingsState();
        }
    }
}
