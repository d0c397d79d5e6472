package p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.provider.Settings;

import com.oplus.onet.ExtendServiceRef;
import com.oplus.onet.InitCallback;
import com.oplus.onet.OafSdkImpl;
import com.oplus.onet.ONetSdkProvider;
import com.oplus.onet.device.ONetDevice;
import com.oplus.onet.service.ONetServiceInstaller;
import com.oplus.onet.service.ONetSystemService;
import com.oplus.vd.base.rpc.client.GeneralConsumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.vd.audio.AliveProviderRegister;
import job.JobAgentManager;

@RunWith(RobolectricTestRunner.class)
public class P2pNetworkHandlerTest {
    private Application app;
    private ONetSystemService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        service = ONetServiceInstaller.install(app);
        // The client is chosen once per process; choose it again now that the service is installed.
        ONetSdkProvider.instance = null;
    }

    @Test
    public void initLinksTheOnlinePeerAndReleaseUnlinksAndResets() throws Exception {
        service.addDevice("offline-peer", 0, 1);
        ONetDevice peer = service.addDevice("peer", 1, 1);
        CountDownLatch connected = new CountDownLatch(1);
        CountDownLatch disconnected = new CountDownLatch(1);
        P2pNetworkHandler handler = new P2pNetworkHandler(app) {
            @Override
            public void onDeviceConnected(ONetDevice device, Bundle extras) {
                super.onDeviceConnected(device, extras);
                if (device.getLinkType() == ONetDevice.LINK_TYPE_P2P) {
                    connected.countDown();
                }
            }

            @Override
            public void onDeviceDisconnected(ONetDevice device, Bundle extras) {
                super.onDeviceDisconnected(device, extras);
                disconnected.countDown();
            }
        };

        assertTrue(handler.init());
        ShadowLooper.idleMainLooper();
        assertTrue(connected.await(20, TimeUnit.SECONDS));
        assertEquals(peer, handler.device);

        Thread linkThread = handler.handlerThread;
        handler.release();
        linkThread.join(5000);
        assertTrue(disconnected.await(20, TimeUnit.SECONDS));
        assertEquals(0, peer.getLinkType());
        assertEquals(1, service.resetCount);
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void anOlderServiceBindsTheExtendedClientWhoseExtendServiceReachesIt() throws Exception {
        // Below version 1020040 the provider picks the extended client.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(ONetServiceInstaller.PACKAGE).setLongVersionCode(1020039);
        service.permittedPackages.add(app.getPackageName());
        P2pNetworkHandler handler = new P2pNetworkHandler(app);

        assertTrue(handler.init());
        ShadowLooper.idleMainLooper();
        assertTrue(ExtendServiceRef.InstanceHolder.INSTANCE.extendService.checkPermission(app.getPackageName(), 0));
        handler.release();
    }

    @Test
    public void strengthenSwitchOffFailsInitWithCode3AndBindsNothing() {
        Settings.System.putInt(app.getContentResolver(), "key_settings_strengthen_service_onet", 0);
        int[] failure = {0};
        ONetSdkProvider.initAndGetInstance(app).init(app, new InitCallback() {
            @Override
            public void onFailure(int errorCode) {
                failure[0] = errorCode;
            }

            @Override
            public void onReady() {
            }
        }, new P2pNetworkHandler(app));
        ShadowLooper.idleMainLooper();

        assertEquals(3, failure[0]);
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertNull(service.getLinkManager());
    }

    @Test
    public void oafClientInitRightAfterReleaseComesUpAgain() throws Exception {
        OafSdkImpl client = new OafSdkImpl();
        CountDownLatch releasing = new CountDownLatch(1);
        CountDownLatch ready = new CountDownLatch(2);
        InitCallback callback = new InitCallback() {
            @Override
            public void onFailure(int errorCode) {
                try {
                    releasing.await(5, TimeUnit.SECONDS); // the release is still under way
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }

            @Override
            public void onReady() {
                ready.countDown();
            }
        };
        client.init(app, callback, new P2pNetworkHandler(app));
        await(() -> ready.getCount() == 1);

        client.release();
        client.init(app, callback, new P2pNetworkHandler(app));
        releasing.countDown();
        assertTrue(ready.await(5, TimeUnit.SECONDS));
        assertTrue(client.ready);
        client.release();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void consumerConnectingToAProviderMakesTheP2pLinkAndItsLeavingReleasesIt() throws Exception {
        Settings.System.putInt(app.getContentResolver(), "vdc_support_p2p", 1);
        ONetDevice peer = service.addDevice("peer", 1, 1);
        JobAgentManager.getInstance().startJob(1);
        ServiceController<GeneralConsumer> consumer = Robolectric.buildService(GeneralConsumer.class).create();
        consumer.get().onResult(true); // the scan has started
        await(() -> peer.getLinkType() == ONetDevice.LINK_TYPE_P2P
                && consumer.get().consumerImpl.connectionCount.get() == 1);

        consumer.destroy();
        await(() -> peer.getLinkType() == 0 && service.resetCount == 1);
        JobAgentManager.getInstance().stopJob(1);
        AliveProviderRegister.unregisterAll();
    }
}
