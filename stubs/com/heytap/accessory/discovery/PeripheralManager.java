// Stand-in for the accessory framework SDK's peripheral role (com.heytap.accessory.discovery.PeripheralManager):
// only bound and released; nothing advertises through it.
package com.heytap.accessory.discovery;

import android.content.Context;

public class PeripheralManager {
    private static final PeripheralManager INSTANCE = new PeripheralManager();
    private volatile boolean mInited;

    public static PeripheralManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context) {
        mInited = context != null;
        return mInited;
    }

    public void release() {
        mInited = false;
    }
}
