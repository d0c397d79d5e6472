/*
 * Receives audio records over a streaming gRPC read call and queues them in an internal pool for a
 * consumer to poll. The constructor starts the call. onNext wraps each record's payload, stamps it
 * with its receive time and queues it; when the record carries a timestamp, it also unpacks any
 * transfer flags and updates the TransferSync. read moves one polled buffer into the caller's
 * queue, dumping it first if a sink is attached. cancel marks the stream, closes the pool and
 * resets the tracker.
 */
package app.stream;

import app.messages.Record;
import app.proto.AccessoryInfo;
import app.proto.CallStatus;
import io.grpc.Status;
import app.vd.audio.AudioDataArgs;
import app.vd.audio.HelperException;
import app.vd.audio.TransferSync;

import com.oplus.vd.base.AudioBufferInfo;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.base.rpc.client.ChannelInfo;
import com.oplus.vd.log.Logger;

import io.grpc.stub.StreamObserver;

import java.util.Arrays;

public class RpcAsyncInputDataStream extends InputDataStream {

    public BufferQueue bufferPool;
    public AccessoryInfo request;
    public volatile boolean cancelled = false;

    public TransferSync rdiTracker = TransferSync.getInstance();

    public RpcAsyncInputDataStream(ChannelInfo channelInfo, AccessoryInfo request, ErrorListener listener) {
        // Without a channel no call starts and bufferPool stays null, so read returns 0 and cancel
        // only resets the tracker.
        if (channelInfo == null) {
            Logger.e("RpcAsyncInputDataStream", "main channel unavailable");
            return;
        }
        Logger.i("RpcAsyncInputDataStream", "use async reader to read data");
        bufferPool = new BufferQueue(AudioBufferInfo.class, 20, 8);
        this.request = request;

        channelInfo.asyncStub.read(request, new StreamObserver<Record>() {

            @Override
            public void onNext(Record record) {
                AudioBufferInfo audio = (AudioBufferInfo) bufferPool.wrapBytes(record.getData().toByteArray());
                // Receive time is taken in nanoseconds for the buffer and converted to
                // milliseconds for sync tracking.
                audio.mArgs = System.nanoTime();
                long recvTime = audio.mArgs / 1000000L;

                long pts = record.getTimestamp();
                // Read before put, because once queued the buffer may be polled by read
                // concurrently.
                int frameLen = audio.mValidLen;
                bufferPool.put(audio);
                if (pts != 0) {
                    // the timestamp may carry packed transfer flags
                    if (AudioDataArgs.hasValidFlag(pts)) {
                        AudioDataArgs args = AudioDataArgs.unpack(pts);
                        pts = args.timestamp;
                        // The value-2 bit of the transfer hint follows the flag at TRANSFER_POOR's
                        // ordinal: it is set when the record reports that flag and cleared
                        // otherwise, and the other hint bits are kept.
                        if ((args.flags & 1 << CallStatus.TRANSFER_POOR.ordinal()) != 0) {
                            rdiTracker.setTransferHint(rdiTracker.getTransferHint() | 2);
                        } else {
                            rdiTracker.setTransferHint(rdiTracker.getTransferHint() & ~2);
                        }
                    }

                    // Captured before updateSync so the verbose log can show the gap since the
                    // previous frame.
                    long lastReceiveTime = rdiTracker.getLastReceiveTime();
                    long rdi = rdiTracker.updateSync(recvTime, pts);
                    if (Logger.isLogVerbose()) {
                        Logger.v("RpcAsyncInputDataStream", "frame pts=" + record.getTimestamp() + " recv " + frameLen + " at " + recvTime + " rdi " + rdi + "/" + (recvTime - lastReceiveTime) + ", " + rdiTracker);
                    }
                } else {
                    Logger.v("RpcAsyncInputDataStream", "frame recv at " + recvTime);
                }
                // After cancel the frame is already queued when this throws.
                if (cancelled) {
                    Logger.i("RpcAsyncInputDataStream", "cancel icdf buffer");
                    throw new RuntimeException();
                }
            }

            @Override
            public void onError(Throwable t) {
                Status asRuntimeException = Status.fromThrowable(t);
                Logger.i("RpcAsyncInputDataStream", "read onError " + asRuntimeException);
                // ABORTED is not passed to the listener; any other status passes the throwable's
                // message.
                if (listener != null && asRuntimeException.getCode() != Status.Code.ABORTED)
                    listener.onError(t.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void cancel() {
        cancelled = true;
        if (bufferPool != null) {
            bufferPool.close();
        }
        rdiTracker.reset();
    }

    @Override
    public int read(BufferQueue buffer, boolean async) throws HelperException {
        // Returns 0 when there is no pool, nothing is queued, or the polled buffer is empty.
        if (bufferPool != null) {
            AudioBufferInfo polled = bufferPool.poll();
            if (polled != null && polled.mValidLen > 0) {
                if (async) {
                    Arrays.fill(polled.mData, (byte) 0);
                }
                if (dump != null) {
                    dump.write(polled.mData, polled.mValidLen, System.currentTimeMillis());
                }
                // Read before putOwned hands the buffer to the caller's queue.
                final int validLen = polled.mValidLen;
                buffer.putOwned(polled, false);
                return validLen;
            }
        }
        return 0;
    }

}
