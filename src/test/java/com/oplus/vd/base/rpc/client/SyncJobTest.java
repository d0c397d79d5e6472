package com.oplus.vd.base.rpc.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.provider.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.dist.DistEngineDelegate;
import app.dist.OdmfDevice;
import app.vd.audio.AliveProviderRegister;
import job.JobAgentManager;

/**
 * Channel sync: SyncConsumer asks SyncProvider over SyncBus.sync for its address, starts the
 * signaling server, syncs the port, and both ends meet there; the peer leaving takes it down.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncJobTest {
    private ServiceController<SyncConsumer> consumer;

    @After
    public void tearDown() {
        consumer.destroy();
        AliveProviderRegister.unregisterAll();
    }

    @Test
    public void syncConsumerConnectsTheOdmfChannelToItsPeerAndLosesItWithThePeer() throws Exception {
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        // the providing device: a type-10 device, the kind OdmfAdapter keeps
        Settings.Global.putInt(cr, "icdf_device_type", 10);
        Settings.Secure.putString(cr, Settings.Secure.ANDROID_ID, "car");
        JobAgentManager.getInstance().startJob(1);
        // this device
        Settings.Secure.putString(cr, Settings.Secure.ANDROID_ID, "phone");
        consumer = Robolectric.buildService(SyncConsumer.class).create();
        consumer.get().onResult(true); // the scan has started

        DistEngineDelegate engine = DistEngineDelegate.getInstance(5);
        OdmfDevice car = null;
        for (int i = 0; i < 400 && (car == null || car.getState() != 2); i++) {
            Thread.sleep(50);
            synchronized (engine) {
                car = engine.channelsByDevice.get("car");
            }
        }
        assertEquals(2, car.getState());
        assertEquals(2, car.getChannelState(2));

        CountDownLatch down = new CountDownLatch(1);
        car.addListener(state -> down.countDown());
        JobAgentManager.getInstance().stopJob(1);
        assertTrue(down.await(20, TimeUnit.SECONDS));
        assertEquals(3, car.getState());
    }
}
