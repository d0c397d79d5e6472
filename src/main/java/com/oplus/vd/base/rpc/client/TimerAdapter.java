/*
 * Measures clock offset and round-trip time to each peer of device type 8 over a bidirectional
 * timeSync stream. Adding a channel to a TimerDevice starts a sync unless one is running, using
 * the channel whose priority is farthest from 1. The device sends level -1, then each reply
 * triggers the next level until 50 samples are collected. The samples are sorted by rtt, the 25
 * fastest are averaged, and the result is posted on the event bus as event_time_sync. The syncing
 * flag and syncStream field are shared between the start path and the stream callbacks.
 */
package com.oplus.vd.base.rpc.client;

import android.os.Message;

import androidx.annotation.NonNull;

import app.proto.ValueMessage;

import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.TimeSync;

import io.grpc.ManagedChannel;
import io.grpc.stub.StreamObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import event.EventBus;

/**
 * 计时器适配器类
 */
public class TimerAdapter extends ServiceAdapter {

    public TimerAdapter(BaseConsumer consumer) {
        super(consumer);
    }

    @Override
    public OafDevice createDevice(String deviceOrn, String localAgentId) {
        return new TimerDevice(deviceOrn, localAgentId);
    }

    @Override
    public List<PeerAgent> filterAgents(@NonNull PeerAgent[] agents) {
        List<PeerAgent> filterList = new ArrayList<>();
        for (PeerAgent a : agents) {
            if (a.getPeerAccessory().getDeviceType() == 8) {
                filterList.add(a);
            } else {
                Logger.d("TimerAdapter", "drop " + a);
            }
        }
        return filterList;
    }

    @Override
    public void prepare() {
        Logger.d("TimerAdapter", "initIfNecessary");
    }

    @Override
    public void onAllConnectionDown() {
        Logger.d("TimerAdapter", "onAllConnectionDown");
    }

    public static class TimerDevice extends OafDevice {

        /**
         * Set when a sync starts. It is cleared after the last round, on a stream error, or on
         * completion.
         */
        public final AtomicBoolean syncing = new AtomicBoolean(false);

        /**
         * Request side of the running timeSync stream; the response callbacks send through it and
         * null it when the stream ends.
         */
        public StreamObserver<ValueMessage> syncStream = null;

        public TimerDevice(String deviceId, String localAgentId) {
            super(deviceId, localAgentId);
        }

        @Override
        public void addChannel(int type, ManagedChannel channel) {
            // Every added channel, including one that replaces an earlier holder, tries to start a
            // sync.
            super.addChannel(type, channel);
            startSyncIfIdle();
        }

        // channels whose priority is farther from 1 sort first
        public static int comparePriority(ChannelHolder ch1, ChannelHolder ch2) {
            int a = Math.abs(ch1.priority - 1);
            int b = Math.abs(ch2.priority - 1);
            return b - a;
        }

        public void doClockSync(ChannelHolder option) {
            Logger.v("TimerDevice", "doClockSync on " + option.priority);
            // One sample slot for each level 0 to 49; startAt is an array so the anonymous
            // observer can update the send time.
            final RoundSample[] rounds = new RoundSample[50];
            final long[] startAt = new long[1]; // start time of each turn
            StreamObserver<ValueMessage> syncStream = option.asyncStub.timeSync(
                    new StreamObserver<ValueMessage>() {
                        @Override
                        public void onNext(ValueMessage value) {
                            // The peer echoes the level it was sent; -1 is the opening message and
                            // records no sample.
                            int level = value.getLevel();
                            // Levels of 50 or more have no slot in rounds, so the request stream
                            // is aborted.
                            if (level >= 50) {
                                Logger.e("TimerDevice", "Fatal error " + level);
                                TimerDevice.this.syncStream.onError(new Throwable("Fatal error: seq " +
                                        "overflow"));
                                return;
                            }
                            if (level != -1) {
                                long endAt = System.currentTimeMillis();
                                rounds[level] = new RoundSample();
                                // Offset is receive time minus the peer's time minus half the rtt:
                                // sent at 1000, a reply at 1040 carrying 900 gives rtt 40 and
                                // offset 1040 - 900 - 20 = 120.
                                rounds[level].rtt = endAt - startAt[0];
                                rounds[level].offset = endAt - value.getTimeMillis() -
                                        rounds[level].rtt / 2L;
                            }
                            // Levels -1 through 48 send the next level and restart the timer;
                            // level 49 is the last, giving 50 samples.
                            if (level < 49) {
                                startAt[0] = System.currentTimeMillis();
                                TimerDevice.this.syncStream.onNext(ValueMessage.newBuilder().setLevel(level + 1)
                                        .build());
                            } else {
                                TimerDevice.this.syncStream.onCompleted();
                                // Sorting by rtt puts the fastest rounds first.
                                Arrays.sort(rounds);
                                Logger.v("TimerDevice", "rounds " + Arrays.toString(rounds));
                                // average over the half of the rounds with the smallest rtt
                                int validLen = 25;
                                long sumOfRtt = 0;
                                long sumOfOffset = 0;
                                for (int i = 0; i < validLen; ++i) {
                                    sumOfRtt += rounds[i].rtt;
                                    sumOfOffset += rounds[i].offset;
                                }
                                // Integer division truncates: 25 offsets summing to 3010 give 120.
                                TimeSync timeSync = new TimeSync(deviceId, sumOfOffset / validLen,
                                        sumOfRtt / validLen);
                                Logger.d("TimerDevice", "time rtt " + timeSync.rtt + ", " +
                                        "diff " + timeSync.diff);
                                // Posted as a message with what 1 carrying the TimeSync, for
                                // subscribers of event_time_sync.
                                EventBus.getInstance().post("event_time_sync", Message.obtain(null, 1,
                                        timeSync));
                                syncing.set(false);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            Logger.d("TimerDevice", "onError");
                            // Both end callbacks drop the stream and clear syncing, so the next
                            // added channel can start a new sync.
                            TimerDevice.this.syncStream = null;
                            syncing.set(false);
                        }

                        @Override
                        public void onCompleted() {
                            Logger.d("TimerDevice", "onCompleted");
                            TimerDevice.this.syncStream = null;
                            syncing.set(false);
                        }
                    });
            (this.syncStream = syncStream).onNext(ValueMessage.newBuilder().setLevel(-1).build());
        }

        public final void startSyncIfIdle() {
            // compareAndSet lets only one sync run per device at a time.
            if (!syncing.compareAndSet(false, true)) {
                Logger.v("TimerDevice", "Time sync in progress");
                return;
            }
            ArrayList<ChannelHolder> candidates = new ArrayList<>(channels.values());
            if (candidates.size() == 0) {
                Logger.w("TimerDevice", "no valid channel found.");
                return;
            }
            // With a BT and an IP channel, the IP holder (priority 2) sorts first and is used.
            candidates.sort((x, y)->comparePriority(x, y));
            ChannelHolder option = candidates.get(0);
            doClockSync(option);
        }

        public static class RoundSample implements Comparable<RoundSample> {

            public long rtt;
            public long offset;

            @Override
            public int compareTo(RoundSample another) {
                // Orders samples by rtt, smallest first.
                return (int) (this.rtt - another.rtt);
            }

            @Override
            @NonNull
            public String toString() {
                return "[" + rtt + ", " + offset + "]";
            }
        }
    }
}
