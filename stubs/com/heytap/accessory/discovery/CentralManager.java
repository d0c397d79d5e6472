// Stand-in for the accessory framework SDK's central role (com.heytap.accessory.discovery.CentralManager).
// startPair runs the pairing handshake with the caller's callback on the framework's event thread:
// it announces the device's pair type, asks for pair data for the type the caller selects, and
// succeeds when the caller gives some; a paired device joins P2pManager's connected devices.
package com.heytap.accessory.discovery;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.heytap.accessory.AccessoryFramework;
import com.heytap.accessory.bean.DeviceInfo;
import com.heytap.accessory.bean.DiscoveryException;
import com.heytap.accessory.bean.PairSetting;
import com.heytap.accessory.bean.SdkUnsupportedException;

public class CentralManager {
    public static final int PAIR_ERR_NO_SUPPORT = 6;
    public static final int PAIR_ERR_REMOTE = 7;
    public static final int AUTH_LIMIT_LENGTH = 16;

    private static final CentralManager INSTANCE = new CentralManager();
    private volatile boolean mInited;

    public static CentralManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context) throws SdkUnsupportedException, RemoteException {
        if (context == null) {
            throw new SdkUnsupportedException("no context to bind the accessory framework");
        }
        mInited = true;
        return true;
    }

    public void release() {
        mInited = false;
    }

    public void startPair(PairSetting setting, DeviceInfo info, IPairCallback callback) throws DiscoveryException {
        if (!mInited || info == null || callback == null) {
            throw new DiscoveryException(!mInited ? "CentralManager not initialised" : "no device or callback");
        }
        AccessoryFramework.post(() -> {
            Bundle offer = new Bundle();
            offer.putInt("key_msg_type_pair_type_received", info.getPairedType());
            int selected = callback.onPairTypeReceived(info, offer);
            if (selected == 0) {
                callback.onPairFailure(info, error(PAIR_ERR_NO_SUPPORT));
                return;
            }
            Bundle ask = new Bundle();
            ask.putInt("key_msg_auth_mode", selected);
            ask.putInt("key_msg_auth_limit_length", AUTH_LIMIT_LENGTH);
            byte[] data = callback.onPairData(info, ask);
            if (data == null || data.length == 0 || data.length > AUTH_LIMIT_LENGTH) {
                callback.onPairFailure(info, error(PAIR_ERR_REMOTE));
                return;
            }
            P2pManager.getInstance().addConnected(info);
            callback.onPairSuccess(info, new Bundle());
        });
    }

    private static Bundle error(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_msg_error_code", code);
        return bundle;
    }
}
