/*
 * Wraps a caller's observer around a LiveData source so that values arriving while the lifecycle
 * owner is below STARTED are queued and replayed later instead of being dropped. It listens to the
 * source with observeForever and to the owner's lifecycle, and registers both on the main thread,
 * posting the registration there when needed. onChanged either forwards a value or appends it to
 * pendingValues. ON_START or ON_RESUME drains the queue in arrival order, and ON_DESTROY detaches
 * from both and clears every reference.
 */
package com.oplus.vd.bus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.List;

public class BusObserver<T> implements LifecycleObserver, Observer<T> {

    public LiveData<T> source;

    public LifecycleOwner owner;

    public Observer<? super T> observer;

    /**
     * Only the LiveData and lifecycle callbacks touch this list, and they are delivered on the
     * main thread, so it needs no locking.
     */
    public final List<T> pendingValues = new ArrayList<>();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BusObserver(LiveData<T> source, LifecycleOwner owner, Observer<? super T> observer) {
        this.source = source;
        this.owner = owner;
        this.observer = observer;
        // Off the main thread, registration waits for the posted task, so nothing is observed
        // until the main looper runs it.
        if (isMainThread()) {
            source.observeForever(this);
            owner.getLifecycle().addObserver(this);
        } else {
            // Observers must be attached on the main thread
            mainHandler.post(() -> observeSource(source, owner));
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        if (source != null) {
            source.removeObserver(this);
            source = null;
        }
        if (owner != null) {
            owner.getLifecycle().removeObserver(this);
            owner = null;
        }
        pendingValues.clear();
        observer = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    private void onEvent(LifecycleOwner owner, Lifecycle.Event event) {
        // After ON_DESTROY this field is null, so later events stop here. Example: values A and B
        // arrive while STOPPED, then ON_START calls onChanged(A), then onChanged(B), and empties
        // the list.
        if (owner != this.owner) {
            return;
        }
        if (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_RESUME) {
            for (T t : pendingValues) {
                observer.onChanged(t);
            }
            pendingValues.clear();
        }
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public final void observeSource(LiveData<T> source, LifecycleOwner owner) {
        source.observeForever(this);
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onChanged(@Nullable T t) {
        // STARTED also covers RESUMED.
        if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            observer.onChanged(t);
        } else {
            // Held back until the owner is started again
            pendingValues.add(t);
        }
    }
}
