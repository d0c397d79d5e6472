package com.oplus.onet.callback;

import android.os.IInterface;

/**
 * Binder callback told of remote abilities; IONetService carries only its binder, as no call of it is
 * made yet.
 */
public interface IAbilityCallback extends IInterface {
}
