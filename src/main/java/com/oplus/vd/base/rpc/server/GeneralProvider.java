/*
 * Provider that accepts every peer and serves a time-sync gRPC stream. Its lifecycle hooks drive
 * an idle timer on the main looper. When the last connection goes down the timer is armed, and if
 * no peer connects within five minutes the provider unregisters itself from AliveProviderRegister.
 * A new first connection cancels the timer.
 */
package com.oplus.vd.base.rpc.server;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.log.Logger;

import io.grpc.BindableService;
import io.grpc.stub.ServerCallStreamObserver;
import io.grpc.stub.StreamObserver;

import app.proto.SyncBusGrpc;
import app.proto.ValueMessage;

import app.vd.audio.AliveProviderRegister;

public class GeneralProvider extends BaseProvider {
    public final TimeSyncService timeSyncService = new TimeSyncService();

    /**
     * Bound to the main looper, so idleTask runs on the main thread whichever thread scheduled it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable idleTask = new Runnable() {
        @Override
        public void run() {
            Logger.d(tag, "idle too much time");
            AliveProviderRegister.unregister(GeneralProvider.this);
        }
    };

    public GeneralProvider(Context context) {
        super(context);
    }

    @Override
    public void initIfNecessary() {
        Logger.v(tag, "initIfNecessary");

        removeIdleTask();
    }

    @Override
    public void onAllConnectionDown() {
        Logger.v(tag, "onAllConnectionDown");

        scheduleIdleTask();
    }

    @Override
    public boolean isConnectionAllowed(final PeerAgent peerAgent) {
        return true;
    }

    public final void removeIdleTask() {
        Logger.v(tag, "removeIdleTask " + idleTask.hashCode());
        handler.removeCallbacks(idleTask);
    }

    public final void scheduleIdleTask() {
        Logger.v(tag, "updateIdleTask");
        // Removing first keeps at most one idle task pending and restarts the five-minute
        // countdown.
        handler.removeCallbacks(idleTask);

        // 5 minutes
        handler.postDelayed(idleTask, 5 * 60 * 1000);
    }

    @Override
    public BindableService onReadGrpcServiceObject() {
        return timeSyncService;
    }

    public class TimeSyncService extends SyncBusGrpc.SyncBusImplBase
    {
        @Override
        public StreamObserver<ValueMessage> timeSync(StreamObserver<ValueMessage> observer) {
            // register cancel callback
            ((ServerCallStreamObserver<ValueMessage>) observer).setOnCancelHandler(new Runnable() {
                @Override
                public void run() {
                    Logger.e(tag, "timeSync canceled.");
                }
            });


            // Bidirectional stream: each incoming message is answered with the server's current
            // wall-clock time and the caller's level echoed back. For example, level 3 in yields
            // level 3 plus System.currentTimeMillis() out.
            return new StreamObserver<ValueMessage>() {
                @Override
                public void onNext(ValueMessage valueMessage) {
                    ValueMessage msg = ValueMessage.newBuilder()
                            .setTimeMillis(System.currentTimeMillis())
                            .setLevel(valueMessage.getLevel())
                            .build();

                    observer.onNext(msg);
                }

                @Override
                public void onError(Throwable throwable) {
                    // A client error is only logged; only onCompleted closes the outgoing stream.
                    Logger.e(tag, "timeSync onError");
                }

                @Override
                public void onCompleted() {
                    Logger.v(tag, "timeSync onCompleted");
                    observer.onCompleted();
                }
            };
        }
    }
}
