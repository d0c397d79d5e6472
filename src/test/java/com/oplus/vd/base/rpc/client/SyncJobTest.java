package com.oplus.vd.base.rpc.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.provider.Settings;

import com.heytap.accessory.AccessoryFramework;
import com.heytap.accessory.accessorymanager.AccessoryManager;
import com.heytap.accessory.accessorymanager.ConnectConfig;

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
 * signaling server, syncs the port, and both ends meet there; the peer leaving takes it down. On a
 * Bluetooth link it sends SYNC_BT and SyncProvider connects to the peer's Bluetooth device.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncJobTest {
    private ServiceController<SyncConsumer> consumer;

    @After
    public void tearDown() {
        consumer.destroy();
        JobAgentManager.getInstance().stopJob(1);
        AliveProviderRegister.unregisterAll();
        synchronized (AccessoryFramework.class) {
            AccessoryFramework.accessories.clear();
        }
    }

    /** The car (a type-10 device, the kind OdmfAdapter keeps) runs job 1; the phone's SyncConsumer scans. */
    private void start(String car, String phone) {
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.Global.putInt(cr, "icdf_device_type", 10);
        Settings.Secure.putString(cr, Settings.Secure.ANDROID_ID, car);
        JobAgentManager.getInstance().startJob(1);
        Settings.Secure.putString(cr, Settings.Secure.ANDROID_ID, phone);
        consumer = Robolectric.buildService(SyncConsumer.class).create();
        consumer.get().onResult(true); // the scan has started
    }

    /** The engine's device of the orn, once connected over the channel (1 Bluetooth, 2 IP). */
    private static OdmfDevice connected(String orn, int channel) throws InterruptedException {
        DistEngineDelegate engine = DistEngineDelegate.getInstance(5);
        OdmfDevice device = null;
        for (int i = 0; i < 400 && (device == null || device.getChannelState(channel) != 2); i++) {
            Thread.sleep(50);
            synchronized (engine) {
                device = engine.channelsByDevice.get(orn);
            }
        }
        assertEquals(2, device.getState());
        assertEquals(2, device.getChannelState(channel));
        return device;
    }

    @Test
    public void syncConsumerConnectsTheOdmfChannelToItsPeerAndLosesItWithThePeer() throws Exception {
        start("car", "phone");
        OdmfDevice car = connected("car", 2);

        CountDownLatch down = new CountDownLatch(1);
        car.addListener(state -> down.countDown());
        JobAgentManager.getInstance().stopJob(1);
        assertTrue(down.await(20, TimeUnit.SECONDS));
        assertEquals(3, car.getState());
    }

    @Test
    public void syncBtMakesTheBluetoothChannelToThePeerAtItsBluetoothAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a Bluetooth link: the phone (device id B0) is the car's accessory connected over Bluetooth
        Settings.Global.putInt(app.getContentResolver(), "icdf_transport_type", 2);
        AccessoryManager.getInstance(app, null)
                .connect(new ConnectConfig("11:22:33:44:55:66", 2, new byte[] {(byte) 0xB0}, "phone", 0, 0));
        start("CA", "B0");
        connected("CA", 1);
    }
}
