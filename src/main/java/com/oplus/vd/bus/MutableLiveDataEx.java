/*
 * MutableLiveData variant that routes every observer through a BusObserver, so values arriving
 * while an owner is stopped are held back. Its postValue queues one main-thread setValue per call.
 */
package com.oplus.vd.bus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class MutableLiveDataEx<T> extends MutableLiveData<T> {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // A destroyed owner gets no registration at all, as with LiveData's own observe.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // LiveData holds the BusObserver, not the caller's observer, and it is detached when the
        // owner is destroyed.
        new BusObserver<>(this, owner, observer);
    }

    @Override
    public void postValue(T value) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            setValue(value);
        } else {
            // The base postValue can drop earlier values posted before the main thread runs. Here
            // each call posts its own task, so every value is set, in posting order.
            mainHandler.post(PostValueTask.of(this, value));
        }
    }

    public static class PostValueTask<T> implements Runnable {

        public final MutableLiveData<T> data;

        public final T value;

        public static <T> PostValueTask<T> of(@NonNull MutableLiveData<T> data, T value) {
            return new PostValueTask<>(data, value);
        }

        public PostValueTask(@NonNull MutableLiveData<T> data, T value) {
            this.data = data;
            this.value = value;
        }

        @Override
        public void run() {
            data.setValue(value);
        }
    }
}
