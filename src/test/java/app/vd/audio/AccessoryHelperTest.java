package app.vd.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.heytap.accessory.accessorymanager.AccessoryManager;
import com.heytap.accessory.accessorymanager.ConnectConfig;
import com.oplus.ocs.icdf.BaseJobAgent;
import com.oplus.ocs.icdf.model.PeerAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Accessory tracking: what AccessoryHelper reports follows the accessories; the last one leaving tears down. */
@RunWith(RobolectricTestRunner.class)
public class AccessoryHelperTest {

    static class Provider extends BaseJobAgent {
        Provider() {
            super(RuntimeEnvironment.getApplication(), 1, false);
        }

        @Override
        public void onConnectionRequest(PeerAgent peerAgent) {
        }

        @Override
        public void onPeerAgentDown(PeerAgent peerAgent, int reason) {
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void addressesFollowAccessoriesRetryAfter20001AndLastLeavingUnregistersProviders() throws Exception {
        AccessoryHelper helper = AccessoryHelper.getInstance();
        AliveProviderRegister.register(new Provider());
        await(() -> helper.accessoryManager != null);
        AccessoryManager manager = helper.accessoryManager;
        manager.connect(new ConnectConfig("11:22:33:44:55:66", 2, new byte[] {(byte) 0xAB, 1}, "car", 0, 0));
        manager.connect(new ConnectConfig("192.168.49.1", 1, new byte[] {(byte) 0xAB, 1}, "car", 0, 0));
        manager.connect(new ConnectConfig("66:55:44:33:22:11", 2, new byte[] {2}, "pad", 0, 0));
        Map<Integer, String> both = new HashMap<>();
        both.put(2, "11:22:33:44:55:66");
        both.put(1, "192.168.49.1");
        assertEquals(both, helper.getAddresses("AB:01"));

        helper.accessoryListener.onError(null, 20001);
        assertNull(helper.getAddresses("AB:01"));
        await(() -> helper.accessoryManager != null);
        assertNotSame(manager, helper.accessoryManager);
        assertEquals(both, helper.getAddresses("AB:01"));

        helper.accessoryManager.disconnect("192.168.49.1", 1);
        helper.accessoryManager.disconnect("11:22:33:44:55:66", 2);
        assertEquals(new HashMap<>(), helper.getAddresses("AB:01"));
        Thread.sleep(200);
        assertFalse(AliveProviderRegister.accessories.isEmpty());
        helper.accessoryManager.disconnect("66:55:44:33:22:11", 2);
        await(AliveProviderRegister.accessories::isEmpty);
        helper.release();
    }
}
