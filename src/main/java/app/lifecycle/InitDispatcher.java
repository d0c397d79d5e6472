/*
 * Forwards SDK initialization to an Initializer chosen lazily through SdkSupport.isSupported:
 * DefaultSdkFactory when it is supported, StubSdkFactory otherwise. The choice is made on the
 * first initialize call and kept for the life of the shared instance.
 */
package app.lifecycle;

import support.SdkSupport;

import android.content.Context;

import androidx.annotation.NonNull;

import params.InitParams;

public class InitDispatcher implements Initializer {

    public Initializer delegate;

    public static InitDispatcher getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public void initialize(@NonNull Context context, @NonNull InitParams params) {
        ensureDelegate(context);
        delegate.initialize(context, params);
    }

    public final void ensureDelegate(Context context) {
        // Does nothing once a delegate is set, so a later change in the answer from SdkSupport has
        // no effect.
        if (delegate != null) {
            return;
        }
        if (SdkSupport.isSupported(context)) {
            delegate = new DefaultSdkFactory();
        } else {
            delegate = new StubSdkFactory();
        }
    }

    public InitDispatcher() {
    }

    // 使用静态内部类实现线程安全单例
    public static class SingletonHolder {
        public static InitDispatcher INSTANCE = new InitDispatcher();

        public static InitDispatcher getInstance() {
            return INSTANCE;
        }
    }
}
