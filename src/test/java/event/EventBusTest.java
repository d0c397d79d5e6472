package event;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Values reach the subscriber method of their key only, while it is registered. */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    public static class Subscriber {
        final List<Object> hubs = new ArrayList<>();
        final List<Object> scans = new ArrayList<>();

        @EventSubscribe(eventKey = "test_hub_add")
        public void onHub(Object hub) {
            hubs.add(hub);
        }

        @EventSubscribe(eventKey = "test_remote_scan")
        public void onScan(boolean show) {
            scans.add(show);
        }
    }

    @Test
    public void deliversToTheKeysMethodUntilUnregistered() {
        EventBus bus = EventBus.getInstance();
        bus.post("test_hub_add", "stale");
        Subscriber subscriber = new Subscriber();
        bus.register(null, subscriber);

        bus.post("test_hub_add", "hub1");
        bus.post("test_hub_add", null);
        bus.post("test_remote_scan", true);
        assertEquals(Arrays.asList("hub1", null), subscriber.hubs);
        assertEquals(Collections.singletonList(true), subscriber.scans);

        bus.unregister(subscriber);
        bus.post("test_hub_add", "hub2");
        bus.post("test_remote_scan", false);
        assertEquals(2, subscriber.hubs.size());
        assertEquals(1, subscriber.scans.size());
    }
}
