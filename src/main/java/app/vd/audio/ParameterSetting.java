/*
 * Keeps a mute state in step with a remote peer over a bidirectional gRPC stream. connect opens
 * the stream once through setParameter, and sendMuteState records a value and writes it to that
 * stream. Replies arriving on replyObserver overwrite the local state and are passed to each
 * registered listener with type 0. startCheck opens a window in which replies arriving less than
 * replyTimeout after it are dropped. reconnect moves the stream to a pooled channel only when the
 * given peer is the connected one, then resends the stored state.
 */
package app.vd.audio;

import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.log.Logger;

import app.messages.ScalarIntMessage;
import app.messages.SecondIntMessage;
import app.messages.VirtualAudioGrpc;
import io.grpc.Channel;
import io.grpc.ManagedChannel;
import io.grpc.stub.StreamObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ParameterSetting {
    // client state to include mute
    private final AtomicInteger muteState = new AtomicInteger(1);
    /**
     * Static, so it is shared by every instance; it is in milliseconds and is compared with
     * differences of System.currentTimeMillis.
     */
    private static long replyTimeout = 500;
    /**
     * Copy-on-write lets onNext iterate while other threads add or remove listeners, without a
     * ConcurrentModificationException.
     */
    private List<MuteListener> listeners = new CopyOnWriteArrayList<>();
    private StreamObserver<ScalarIntMessage> requestObserver;

    private PeerAgent peer = null;
    /**
     * Volatile because startCheck writes it and the reply callback reads and clears it without
     * taking the instance lock.
     */
    private volatile boolean checking = false;
    private volatile long checkStartTime;
    private StreamObserver<SecondIntMessage> replyObserver = new StreamObserver<SecondIntMessage>() {
        @Override
        public void onNext(SecondIntMessage value) {
            if (checking) {
                long currentTime = System.currentTimeMillis();
                long costTime = currentTime - checkStartTime;
                Logger.i("ParameterSetting", "cost time is " + costTime);
                // Example: startCheck at t=1000 and a reply at 1300 gives cost 300, which is under
                // 500, so the reply is dropped; a reply at 1600 gives cost 600, which clears
                // checking and is applied.
                if (costTime < replyTimeout) {
                    Logger.i("ParameterSetting", "ignore this reply");
                    return;
                } else {
                    checking = false;
                }
            }
            // Taking the instance lock orders this write with sendMuteState and reconnect, which
            // hold the same lock.
            synchronized (ParameterSetting.this) {
                muteState.set(value.getValue());
            }
            Logger.i("ParameterSetting", "onProviderMuteChanged state = " + (value.getValue() == 0));
            for (MuteListener listener : listeners) {
                listener.onStateChanged(0, value.getValue());
            }
        }

        @Override
        public void onError(Throwable t) {
            Logger.e("ParameterSetting", "write onError " + t.getMessage());
        }

        @Override
        public void onCompleted() {
            Logger.i("ParameterSetting", "write OnCompleted");
        }
    };

    public void addListener(MuteListener listener) {
        listeners.add(listener);
    }

    public void startCheck() {
        checking = true;
        checkStartTime = System.currentTimeMillis();
        Logger.i("ParameterSetting", "check start time is " + checkStartTime);
    }

    public synchronized void connect(PeerAgent peer, Channel channel) {
        // Only reconnect replaces peer, so repeat calls keep the first stream and ignore the new
        // channel.
        if (this.peer != null) {
            Logger.i("ParameterSetting", "ParameterSetting is already connected to " + this.peer);
            return;
        }
        this.peer = peer;
        requestObserver = VirtualAudioGrpc.newStub(channel).setParameter(replyObserver);
    }

    /**
     * Moves the parameter stream to the first usable channel of the pool when the given peer is the
     * connected one, and sends the current mute state again.
     *
     * @param peer the peer whose channel is replaced
     * @param pool the available channels by peer
     */
    public synchronized void reconnect(PeerAgent peer, Map<PeerAgent, ManagedChannel> pool) {
        if (!peer.equals(this.peer)) {
            return;
        }
        for (Map.Entry<PeerAgent, ManagedChannel> inner : pool.entrySet()) {
            if (inner == null) {
                continue;
            }
            // peer is updated before the stub call, so if every attempt throws, it ends as the
            // last key tried.
            this.peer = inner.getKey();
            try {
                requestObserver = VirtualAudioGrpc.newStub(inner.getValue()).setParameter(replyObserver);
                // Resends the stored state so the new stream starts from it; the call re-enters
                // the lock this method already holds.
                sendMuteState(muteState.get());
                // we can only use one channel
                return;
            } catch (Exception e) {
                Logger.e("ParameterSetting", "reset parameter failed, " + e.getMessage());
            }
        }
    }

    public void removeListener(MuteListener listener) {
        listeners.remove(listener);
    }

    public synchronized void sendMuteState(int state) {
        // Before connect, the value is dropped and muteState is left unchanged.
        if (requestObserver == null) return; // not connected yet
        muteState.set(state);
        ScalarIntMessage message = ScalarIntMessage.newBuilder().setValue(state).build();
        requestObserver.onNext(message);
    }

    public interface MuteListener {
        void onStateChanged(int type, int state);
    }
}
