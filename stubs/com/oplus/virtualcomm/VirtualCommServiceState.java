// Stand-in for the vendor framework's virtual-comm service state (com.oplus.virtualcomm), reported by the
// OplusTelephonyManager stand-in. State 0 means the virtual comm service is connected. Called members only.
package com.oplus.virtualcomm;

public class VirtualCommServiceState {
    private final int mState;

    public VirtualCommServiceState(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }
}
