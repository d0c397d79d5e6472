package com.oplus.vd.base.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.oplus.vd.base.rpc.client.GeneralConsumer;
import com.oplus.vd.base.rpc.client.ServiceAdapter;
import com.oplus.vd.base.rpc.server.GeneralProvider;
import com.oplus.vd.utils.TimeSync;

import event.EventBus;
import event.EventSubscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.vd.audio.AliveProviderRegister;
import job.JobAgentManager;

/**
 * The time-sync job across the ICDF stand-in: GeneralConsumer (a manifest service) finds the GeneralProvider
 * of job 1, runs its timeSync rounds over the in-process channel and posts event_time_sync; then either side
 * going away reaches the other.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeSyncJobTest {
    private final AtomicReference<TimeSync> synced = new AtomicReference<>();

    @EventSubscribe(eventKey = "event_time_sync")
    public void onTimeSync(Message msg) {
        synced.set((TimeSync) msg.obj);
    }

    private ServiceController<GeneralConsumer> startSync() {
        EventBus.getInstance().register(null, this);
        JobAgentManager.getInstance().startJob(1);
        ServiceController<GeneralConsumer> consumer = Robolectric.buildService(GeneralConsumer.class).create();
        consumer.get().onResult(true); // the scan has started
        await(() -> synced.get() != null);
        return consumer;
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private static GeneralProvider provider() {
        synchronized (AliveProviderRegister.accessories) {
            return (GeneralProvider) AliveProviderRegister.accessories.stream()
                    .filter(a -> a instanceof GeneralProvider).findFirst().orElse(null);
        }
    }

    @After
    public void tearDown() {
        EventBus.getInstance().unregister(this);
        JobAgentManager.getInstance().stopJob(1);
        AliveProviderRegister.unregisterAll();
    }

    @Test
    public void consumerSyncsClockWithProviderOfItsJob() {
        ServiceController<GeneralConsumer> consumer = startSync();
        TimeSync sync = synced.get();
        ServiceAdapter.OafDevice device = consumer.get().consumerImpl.devices.get(sync.deviceId);
        assertNotNull(device);
        assertEquals(1, device.channels.size());
        // one clock on both sides: the offset is within the round trip
        assertTrue(sync.rtt >= 0 && Math.abs(sync.diff) <= sync.rtt + 5);
        assertEquals(1, provider().peerState.connectionCount);
        consumer.destroy();
    }

    @Test
    public void providerGoneReachesConsumer() {
        ServiceController<GeneralConsumer> consumer = startSync();
        ServiceAdapter adapter = consumer.get().consumerImpl;
        ServiceAdapter.OafDevice device = adapter.devices.get(synced.get().deviceId);
        AliveProviderRegister.unregister(provider());
        await(() -> adapter.connectionCount.get() == 0 && device.channels.isEmpty());
        consumer.destroy();
    }

    @Test
    public void consumerGoneLeavesProviderIdleUntilItUnregisters() {
        ServiceController<GeneralConsumer> consumer = startSync();
        GeneralProvider provider = provider();
        consumer.destroy();
        await(() -> provider.peerState.peerAgentId == null && provider.peerState.connectionCount == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        await(() -> !AliveProviderRegister.accessories.contains(provider));
    }
}
