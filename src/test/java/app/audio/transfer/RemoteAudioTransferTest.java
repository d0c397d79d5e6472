package app.audio.transfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;

import app.config.AacDumpConfig;
import app.messages.DeviceSetMessage;
import app.messages.LongQuad;
import app.messages.Record;
import app.messages.ResultResponse;
import app.messages.ScalarIntMessage;
import app.messages.SecondIntMessage;
import app.messages.TripleWithMessage;
import app.messages.VirtualAudioGrpc;
import app.proto.AccessoryInfo;
import app.proto.CallStatus;
import app.proto.Status;
import app.stream.RpcAsyncInputDataStream;
import app.vd.audio.AudioDataArgs;
import app.vd.audio.TransferSync;

import com.google.protobuf.ByteString;
import com.oplus.ocs.icdf.model.PeerAccessory;
import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.AdapterMessage;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.base.rpc.client.RemoteDeviceHub;
import com.oplus.vd.utils.ContextUtil;
import com.oplus.vdc.audio.RemoteAudioHub;
import com.oplus.vdc.audio.adapter.BaseAudioAdapter;

import io.grpc.ManagedChannel;
import io.grpc.Server;
import io.grpc.inprocess.InProcessChannelBuilder;
import io.grpc.inprocess.InProcessServerBuilder;
import io.grpc.stub.StreamObserver;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Transfers as RemoteAudioHub creates them, against a VirtualAudio peer served in process. */
@RunWith(RobolectricTestRunner.class)
public class RemoteAudioTransferTest {
    private final LinkedBlockingQueue<Record> written = new LinkedBlockingQueue<>();
    private Record toRead;
    private Server server;
    private ManagedChannel channel;
    private RemoteAudioHub hub;

    private static void ok(StreamObserver<ResultResponse> o) {
        o.onNext(ResultResponse.newBuilder().setResultEnum(Status.OK).build());
        o.onCompleted();
    }

    /** The peer: opens players and records, keeps what is written, answers a read with toRead. */
    private class Peer extends VirtualAudioGrpc.AudioImplBase {
        public void getRemoteDevices(app.messages.AccessoryInfo r, StreamObserver<DeviceSetMessage> o) { }
        public void getDelay(LongQuad r, StreamObserver<LongQuad> o) { }
        public void closeAudioPlayer(AccessoryInfo r, StreamObserver<ResultResponse> o) { ok(o); }
        public void closeAudioRecord(AccessoryInfo r, StreamObserver<ResultResponse> o) { ok(o); }
        public void createAudioPlayer(TripleWithMessage r, StreamObserver<ResultResponse> o) { ok(o); }
        public void createAudioRecord(TripleWithMessage r, StreamObserver<ResultResponse> o) { ok(o); }

        public StreamObserver<ScalarIntMessage> setParameter(StreamObserver<SecondIntMessage> o) {
            return new StreamObserver<ScalarIntMessage>() {
                public void onNext(ScalarIntMessage value) { }
                public void onError(Throwable t) { }
                public void onCompleted() { }
            };
        }

        public StreamObserver<Record> write(StreamObserver<ResultResponse> response) {
            return new StreamObserver<Record>() {
                public void onNext(Record value) { written.add(value); }
                public void onError(Throwable t) { }
                public void onCompleted() { ok(response); }
            };
        }

        public void read(AccessoryInfo request, StreamObserver<Record> records) {
            records.onNext(toRead);
        }
    }

    /** A device adapter: hands `count` buffers of `pcm` to the transfer's queue, or keeps what arrives. */
    private static class Device extends BaseAudioAdapter {
        final LinkedBlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
        final byte[] pcm;
        int count;

        Device(int channelMask, byte[] pcm, int count) {
            super(new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setChannelMask(channelMask).setSampleRate(48000).build(), 0, "a@test");
            this.pcm = pcm;
            this.count = count;
        }

        public boolean linking(boolean doLink) { return true; }

        public boolean doAdapterTransfer() {
            BufferQueue queue = takeFirstQueue();
            if (queue != null && count > 0) {
                // paced like a real device: the coded export drops a backlog before encoding
                count--;
                queue.put(new AudioBufferInfo(pcm.clone(), System.nanoTime()));
                try { Thread.sleep(5); } catch (InterruptedException ignored) { }
                return true;
            }
            AudioBufferInfo in = queue == null || pcm != null ? null : queue.poll();
            if (in != null) {
                received.add(Arrays.copyOf(in.mData, in.mValidLen));
                return true;
            }
            try { Thread.sleep(5); } catch (InterruptedException ignored) { }
            return false;
        }
    }

    private static byte[] pcm(int len) {
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) data[i] = (byte) (i * 7);
        return data;
    }

    @Before
    public void setUp() throws Exception {
        String name = InProcessServerBuilder.generateName();
        server = InProcessServerBuilder.forName(name).directExecutor().addService(new Peer()).build().start();
        channel = InProcessChannelBuilder.forName(name).directExecutor().build();
        PeerAgent agent = new PeerAgent("7", "u", "1.2", new PeerAccessory(1, 1, "orn", "127.0.0.1", "car"));
        hub = new RemoteAudioHub(agent, new RemoteDeviceHub.HubObserver() {
            public void onHubAttached(RemoteDeviceHub h) { }
            public void onHubDetached(RemoteDeviceHub h) { }
            public void onHubReleased(RemoteDeviceHub h) { }
        });
        hub.addChannel(agent, channel);
    }

    @After
    public void tearDown() {
        AacDumpConfig.storeLevel(0);
        channel.shutdownNow();
        server.shutdownNow();
    }

    @Test
    public void exportSendsDevicePcmAsRecordsPlainAndThroughAac() throws Exception {
        // codec 0 is plain PCM, codec 1 AAC-LC; Robolectric's codec passes 512-byte buffers through
        for (int codec = 0; codec <= 1; codec++) {
            BaseAudioTransfer transfer = hub.createTransfer(new VirtualDeviceInfo("spk", 1, 0x100 + codec, codec));
            assertEquals(codec == 0 ? RemoteAudioExportTransfer.class : RacExportTransfer.class, transfer.getClass());
            byte[] pcm = pcm(512);
            assertTrue(transfer.attachAdapter(new Device(AudioFormat.CHANNEL_IN_STEREO, pcm, 200)));
            Record record = written.poll(5, TimeUnit.SECONDS);
            assertNotNull(record);
            assertEquals(7, record.getInfo().getAccessoryId());
            assertArrayEquals(pcm, Arrays.copyOf(record.getData().toByteArray(), record.getLevel()));
            transfer.detach();
            written.clear();
        }
    }

    @Test
    public void importPutsReadRecordsAsPcmInTheDeviceQueuePlainAndDecoded() throws Exception {
        for (int codec = 0; codec <= 1; codec++) {
            byte[] pcm = pcm(512);
            toRead = Record.newBuilder().setData(ByteString.copyFrom(pcm)).setLevel(512).setTimestamp(1000L).build();
            BaseAudioTransfer transfer = hub.createTransfer(new VirtualDeviceInfo("mic", 0, 0x200 + codec, codec));
            assertEquals(codec == 0 ? RemoteAudioImportTransfer.class : RacImportTransfer.class, transfer.getClass());
            Device device = new Device(AudioFormat.CHANNEL_OUT_STEREO, null, 0);
            assertTrue(transfer.attachAdapter(device));
            assertArrayEquals(pcm, device.received.poll(5, TimeUnit.SECONDS));
            transfer.detach();
        }
    }

    @Test
    public void aReplaceByADeviceWithNoQueueHereKeepsTheDevicesAudioFlowing() throws Exception {
        Device device = new Device(AudioFormat.CHANNEL_OUT_STEREO, null, 0);
        BufferQueue first = new BufferQueue(AudioBufferInfo.class, 6);
        BufferQueue second = new BufferQueue(AudioBufferInfo.class, 6);
        device.addBufferQueue(1, first);
        device.addBufferQueue(2, second);
        // message 1 asks to put device 3's queue in front; this adapter has none for it
        device.postMessage(new AdapterMessage(1, 3L));
        byte[] pcm = pcm(512);
        first.put(new AudioBufferInfo(pcm.clone(), System.nanoTime()));
        assertArrayEquals(pcm, device.received.poll(5, TimeUnit.SECONDS));
        // the message has been handled by now; the first queue still feeds the device
        first.put(new AudioBufferInfo(pcm.clone(), System.nanoTime()));
        assertArrayEquals(pcm, device.received.poll(5, TimeUnit.SECONDS));
        device.removeBufferQueue(2, second);
        device.removeBufferQueue(1, first);
    }

    @Test
    public void importFollowsThePoorTransferFlag() throws Exception {
        TransferSync sync = TransferSync.getInstance();
        sync.reset();
        sync.setTransferHint(0);
        BufferQueue queue = new BufferQueue(AudioBufferInfo.class, 6);
        toRead = Record.newBuilder().setData(ByteString.copyFrom(new byte[4]))
                .setTimestamp(AudioDataArgs.pack(1000L, 1 << CallStatus.TRANSFER_POOR.ordinal())).build();
        RpcAsyncInputDataStream in = (RpcAsyncInputDataStream) hub.getAsyncInput(AccessoryInfo.getDefaultInstance(), null);
        assertEquals(4, in.read(queue, false));
        assertEquals(2, sync.getTransferHint() & 2);
        in.cancel();
        // flags without TRANSFER_POOR clear it again
        toRead = Record.newBuilder().setData(ByteString.copyFrom(new byte[2])).setTimestamp(AudioDataArgs.pack(1010L, 0)).build();
        in = (RpcAsyncInputDataStream) hub.getAsyncInput(AccessoryInfo.getDefaultInstance(), null);
        assertEquals(2, in.read(queue, false));
        assertEquals(0, sync.getTransferHint() & 2);
    }

    @Test
    public void aacDumpSettingWritesTheExportedAudioToTheDump() throws Exception {
        // vdc_aac_dump level 2 turns on the export dump; it encodes in 204800-byte chunks
        AacDumpConfig.setLevel(2);
        BaseAudioTransfer transfer = hub.createTransfer(new VirtualDeviceInfo("dmp", 1, 0x300, 0));
        transfer.attachAdapter(new Device(AudioFormat.CHANNEL_IN_STEREO, pcm(19200), 12));
        File dir = ContextUtil.getContext().getExternalFilesDir(null);
        long size = 0;
        for (int i = 0; i < 400 && size == 0; i++) {
            Thread.sleep(50);
            File[] files = dir.listFiles((d, n) -> n.endsWith("_dmp.aac"));
            size = files == null || files.length == 0 ? 0 : files[0].length();
        }
        transfer.detach();
        assertTrue(size > 0);
    }

    @Test
    public void aacDumpKeepsTheAudioOfALastPartChunk() throws Exception {
        AacDumpConfig.setLevel(2);
        BaseAudioTransfer transfer = hub.createTransfer(new VirtualDeviceInfo("end", 1, 0x300, 0));
        transfer.attachAdapter(new Device(AudioFormat.CHANNEL_IN_STEREO, pcm(19200), 2));
        Thread.sleep(500);
        transfer.detach();
        File dir = ContextUtil.getContext().getExternalFilesDir(null);
        long size = 0;
        for (int i = 0; i < 100 && size == 0; i++) {
            Thread.sleep(50);
            File[] files = dir.listFiles((d, n) -> n.endsWith("_end.aac"));
            size = files == null || files.length == 0 ? 0 : files[0].length();
        }
        assertTrue(size > 0);
    }
}
