package event;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import com.oplus.vd.bus.MutableLiveDataEx;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The app's event bus: one MutableLiveDataEx channel per event key, values delivered on the main
 * thread to the @EventSubscribe methods of that key. A value is an event, not a state: a new
 * subscriber does not get what was posted before it registered.
 */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private final Map<String, MutableLiveDataEx<Post>> channels = new ConcurrentHashMap<>();
    private final Map<Object, List<ListenEvent>> subscriptions = new ConcurrentHashMap<>();
    private final AtomicLong seq = new AtomicLong();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    /** A posted value; seq orders it against subscriptions. */
    public static final class Post {
        final long seq;
        final Object value;

        Post(long seq, Object value) {
            this.seq = seq;
            this.value = value;
        }
    }

    public void post(String key, Object value) {
        channel(key).postValue(new Post(seq.incrementAndGet(), value));
    }

    /**
     * Subscribes each @EventSubscribe method of subscriber to its key. With an owner, delivery
     * follows its lifecycle and ends when it is destroyed; a null owner subscribes until
     * unregister. Returns the subscriptions by key.
     */
    public Map<String, ListenEvent> register(LifecycleOwner owner, Object subscriber) {
        Map<String, ListenEvent> events = new HashMap<>();
        List<ListenEvent> list = new ArrayList<>();
        for (Method method : subscriber.getClass().getMethods()) {
            EventSubscribe subscribe = method.getAnnotation(EventSubscribe.class);
            if (subscribe == null || method.getParameterTypes().length != 1) {
                continue;
            }
            ListenEvent event = new ListenEvent(subscribe.eventKey(), subscriber, method,
                    channel(subscribe.eventKey()), seq.get());
            events.put(event.eventKey, event);
            list.add(event);
        }
        subscriptions.put(subscriber, list);
        onMain(() -> {
            for (ListenEvent event : list) {
                event.attach(owner);
            }
        });
        return events;
    }

    public void unregister(Object subscriber) {
        List<ListenEvent> list = subscriptions.remove(subscriber);
        if (list != null) {
            for (ListenEvent event : list) {
                event.stop();
            }
            onMain(() -> {
                for (ListenEvent event : list) {
                    event.detach();
                }
            });
        }
    }

    private MutableLiveDataEx<Post> channel(String key) {
        return channels.computeIfAbsent(key, k -> new MutableLiveDataEx<>());
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MutableLiveDataEx.mainHandler.post(runnable);
        }
    }
}
