/*
 * Sends audio buffers over a client-streaming gRPC write call, one Record per buffer carrying the
 * accessory info, the payload, the valid length and the time. The constructor opens the call and
 * keeps its request observer. write dumps the bytes if a sink is attached, builds the record and
 * sends it through runTimed. The response observer closes the dump when the call fails or
 * completes, under the same lock write holds while dumping.
 */
package app.stream;

import app.messages.Record;
import app.messages.ResultResponse;
import app.proto.AccessoryInfo;
import io.grpc.Status;
import app.vd.audio.HelperException;

import com.google.protobuf.ByteString;
import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.rpc.client.ChannelInfo;
import com.oplus.vd.log.Logger;

import io.grpc.stub.StreamObserver;

public class RpcOutputDataStream extends OutputDataStream {

    public StreamObserver<Record> requestObserver;
    public AccessoryInfo accessoryInfo;
    /**
     * Taken from the channel's multi-channel support; only when it is set does stopWrite end the
     * call.
     */
    public boolean flowControl = false;

    public RpcOutputDataStream(ChannelInfo channelInfo, AccessoryInfo accessoryInfo, ErrorListener errorListener) {
        // Without a channel requestObserver stays null, so write and stopWrite do nothing.
        if (channelInfo == null) {
            Logger.e("RpcOutputDataStream", "main channel unavailable");
            return;
        }
        Logger.i("RpcOutputDataStream", "use original writer to send data");
        this.accessoryInfo = accessoryInfo;
        this.flowControl = channelInfo.multiChannelSupported;
        requestObserver = channelInfo.asyncStub.write(new StreamObserver<ResultResponse>() {
            @Override
            public void onNext(ResultResponse value) {
                Logger.i("RpcOutputDataStream", "write result :" + value.getResultEnum());
            }

            @Override
            public void onError(Throwable t) {
                // Locking the stream keeps closeDump from running during a dump write.
                synchronized (RpcOutputDataStream.this) {
                    closeDump();
                }
                Status asRuntimeException = Status.fromThrowable(t);
                Logger.i("RpcOutputDataStream", "write onError " + asRuntimeException);
                // ABORTED is not passed to the listener.
                if (errorListener != null && asRuntimeException.getCode() != Status.Code.ABORTED) {
                    errorListener.onError(t.getMessage());
                }
            }

            @Override
            public void onCompleted() {
                Logger.i("RpcOutputDataStream", "write OnCompleted");
                synchronized (RpcOutputDataStream.this) {
                    closeDump();
                }
            }
        });
    }

    @Override
    public void stopWrite() {
        if (requestObserver == null) {
            return;
        }
        if (!flowControl) {
            Logger.d("RpcOutputDataStream", "ignore stopWrite");
            return;
        }
        Logger.d("RpcOutputDataStream", "stopWrite");
        // Half-closes the call from the sending side.
        requestObserver.onCompleted();
    }

    @Override
    public void write(AudioBufferInfo buffer, long time) throws HelperException {
        if (requestObserver == null) {
            return;
        }
        byte[] array = buffer.mData;
        int bytesToSend = buffer.mValidLen;
        synchronized (this) {
            if (dump != null) {
                dump.write(array, bytesToSend, time);
            }
        }
        // copyFrom takes the whole backing array; the valid length travels separately in level.
        Record record = Record.newBuilder()
                .setInfo(accessoryInfo)
                .setData(ByteString.copyFrom(array))
                .setLevel(bytesToSend)
                .setTimestamp(time)
                .build();

        runTimed("RpcOutputDataStream", "OutputDataStream next", () -> {
            sendFrame(record);
        });
    }

    /**
     * Sends one record on the request stream. write calls this through runTimed, so it is timed
     * while a dump is attached.
     */
    public final void sendFrame(Record record) {
        requestObserver.onNext(record);
    }
}
