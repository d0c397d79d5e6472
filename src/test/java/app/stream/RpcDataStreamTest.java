package app.stream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.belsavik.AacDumpConfig;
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
import app.vd.audio.AudioDataArgs;
import app.vd.audio.Pcm2AacDump;
import app.vd.audio.TransferSync;

import com.google.protobuf.ByteString;
import com.oplus.ocs.icdf.model.PeerAccessory;
import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.base.rpc.client.ChannelInfo;
import com.oplus.vd.utils.ContextUtil;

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

/** The audio streams against a VirtualAudio peer served in process. */
@RunWith(RobolectricTestRunner.class)
public class RpcDataStreamTest {
    private final LinkedBlockingQueue<Record> written = new LinkedBlockingQueue<>();
    private final Record[] toRead = new Record[1];
    private Server server;
    private ManagedChannel channel;
    private ChannelInfo channelInfo;
    private final AccessoryInfo session = AccessoryInfo.newBuilder().setAccessoryId(5).build();

    /** The peer: keeps what is written and answers a read with the prepared records. */
    private class Peer extends VirtualAudioGrpc.AudioImplBase {
        public void getRemoteDevices(app.messages.AccessoryInfo r, StreamObserver<DeviceSetMessage> o) { }
        public void getDelay(LongQuad r, StreamObserver<LongQuad> o) { }
        public void closeAudioPlayer(AccessoryInfo r, StreamObserver<ResultResponse> o) { }
        public void closeAudioRecord(AccessoryInfo r, StreamObserver<ResultResponse> o) { }
        public StreamObserver<ScalarIntMessage> setParameter(StreamObserver<SecondIntMessage> o) { return null; }
        public void createAudioPlayer(TripleWithMessage r, StreamObserver<ResultResponse> o) { }
        public void createAudioRecord(TripleWithMessage r, StreamObserver<ResultResponse> o) { }

        public StreamObserver<Record> write(StreamObserver<ResultResponse> response) {
            return new StreamObserver<Record>() {
                public void onNext(Record value) { written.add(value); }
                public void onError(Throwable t) { }
                public void onCompleted() { response.onCompleted(); }
            };
        }

        public void read(AccessoryInfo request, StreamObserver<Record> records) {
            for (Record r : toRead) records.onNext(r);
        }
    }

    @Before
    public void setUp() throws Exception {
        String name = InProcessServerBuilder.generateName();
        server = InProcessServerBuilder.forName(name).directExecutor().addService(new Peer()).build().start();
        channel = InProcessChannelBuilder.forName(name).directExecutor().build();
        channelInfo = new ChannelInfo(new PeerAgent("a", "u", "1.2", new PeerAccessory(1, 1, "o", "127.0.0.1", "car")), channel);
    }

    @After
    public void tearDown() {
        channel.shutdownNow();
        server.shutdownNow();
        AacDumpConfig.storeLevel(0);
    }

    private static AudioBufferInfo pcm(int len, byte value) {
        byte[] data = new byte[len];
        Arrays.fill(data, value);
        return new AudioBufferInfo(data);
    }

    @Test
    public void exportWritesRecords() throws Exception {
        RpcOutputDataStream out = new RpcOutputDataStream(channelInfo, session, null);
        out.write(pcm(1920, (byte) 3), 1234L);
        Record record = written.poll(5, TimeUnit.SECONDS);
        assertNotNull(record);
        assertEquals(1920, record.getLevel());
        assertEquals(1234L, record.getTimestamp());
        assertEquals(5, record.getInfo().getAccessoryId());
        assertArrayEquals(pcm(1920, (byte) 3).mData, record.getData().toByteArray());
    }

    @Test
    public void importPutsPcmInTheQueueAndFollowsThePoorFlag() throws Exception {
        TransferSync sync = TransferSync.getInstance();
        sync.reset();
        sync.setTransferHint(0);
        long poor = AudioDataArgs.pack(1000L, 1 << CallStatus.TRANSFER_POOR.ordinal());
        toRead[0] = Record.newBuilder().setInfo(session).setData(ByteString.copyFrom(new byte[]{1, 2, 3, 4})).setTimestamp(poor).build();
        RpcAsyncInputDataStream in = new RpcAsyncInputDataStream(channelInfo, session, null);
        BufferQueue queue = new BufferQueue(AudioBufferInfo.class, 6);
        assertEquals(4, in.read(queue, false));
        AudioBufferInfo first = (AudioBufferInfo) queue.poll();
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Arrays.copyOf(first.mData, first.mValidLen));
        assertEquals(2, sync.getTransferHint() & 2);
        in.cancel();

        // a frame whose flags lack TRANSFER_POOR clears the hint again
        toRead[0] = Record.newBuilder().setInfo(session).setData(ByteString.copyFrom(new byte[]{5, 6})).setTimestamp(AudioDataArgs.pack(1010L, 0)).build();
        in = new RpcAsyncInputDataStream(channelInfo, session, null);
        assertEquals(2, in.read(queue, false));
        assertEquals(0, sync.getTransferHint() & 2);
    }

    @Test
    public void aacDumpGetsTheWrittenAudio() throws Exception {
        // the vdc_aac_dump level turns on the export dump (flag 2)
        AacDumpConfig.setLevel(2);
        assertTrue(AacDumpConfig.isEnabled(2));
        RpcOutputDataStream out = new RpcOutputDataStream(channelInfo, session, null);
        out.setDump(Pcm2AacDump.create("mic", 48000, 12));
        // the dump feeds its encoder in 204800-byte chunks
        for (int i = 0; i < 12; i++) {
            out.write(pcm(19200, (byte) 9), 10_000L + i * 100);
        }
        File dir = ContextUtil.getContext().getExternalFilesDir(null);
        long size = 0;
        for (int i = 0; i < 100 && size == 0; i++) {
            Thread.sleep(50);
            File[] files = dir.listFiles((d, n) -> n.endsWith("_mic.aac"));
            size = files == null || files.length == 0 ? 0 : files[0].length();
        }
        out.closeDump();
        assertTrue(size > 0);
        assertEquals(12, written.size());
    }
}
