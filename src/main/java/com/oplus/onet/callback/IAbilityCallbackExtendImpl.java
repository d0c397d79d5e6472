package com.oplus.onet.callback;

import android.os.Binder;
import android.os.IBinder;

/**
 * The ability callback that the extended service registers with IONetService in place of its
 * caller's callback, which it holds.
 */
public class IAbilityCallbackExtendImpl extends Binder implements IAbilityCallback {
    public final IAbilityCallback callback;

    public IAbilityCallbackExtendImpl(IAbilityCallback callback) {
        this.callback = callback;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
