package event;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.oplus.vd.bus.BusObserver;
import com.oplus.vd.bus.MutableLiveDataEx;

import java.lang.reflect.Method;

/**
 * One subscription: a subscriber's @EventSubscribe method on the channel of its key. Only values
 * posted after it was made reach the method, none after cancel().
 */
public final class ListenEvent implements Observer<EventBus.Post> {
    public final String eventKey;
    public final Object subscriber;
    public final Method method;
    private final MutableLiveDataEx<EventBus.Post> channel;
    private final long since;
    private volatile boolean active = true;
    private Observer<EventBus.Post> attached;

    ListenEvent(String eventKey, Object subscriber, Method method,
            MutableLiveDataEx<EventBus.Post> channel, long since) {
        this.eventKey = eventKey;
        this.subscriber = subscriber;
        this.method = method;
        this.channel = channel;
        this.since = since;
    }

    /** Runs on the main thread: with an owner, values wait while it is stopped and stop at its end. */
    void attach(LifecycleOwner owner) {
        if (owner == null) {
            attached = this;
            channel.observeForever(this);
        } else if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            attached = new BusObserver<>(channel, owner, this);
        }
    }

    void stop() {
        active = false;
    }

    /** Runs on the main thread. */
    void detach() {
        if (attached != null) {
            channel.removeObserver(attached);
            attached = null;
        }
    }

    @Override
    public void onChanged(EventBus.Post post) {
        if (!active || post == null || post.seq <= since) {
            return;
        }
        try {
            method.invoke(subscriber, post.value);
        } catch (Exception e) {
            Log.e("EventBus", "deliver " + eventKey + " to " + method.getName() + " failed", e);
        }
    }
}
