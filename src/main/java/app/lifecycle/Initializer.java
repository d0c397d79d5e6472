/*
 * Declares the SDK initialization call that InitDispatcher implements and forwards to its
 * delegate.
 */
package app.lifecycle;

import android.content.Context;

import androidx.annotation.NonNull;

import params.InitParams;

public interface Initializer {

    /**
     * 初始化SDK
     */
    void initialize(@NonNull Context context, @NonNull InitParams params);
}
