// Stand-in for the accessory framework SDK's pairing callback (com.heytap.accessory.discovery.IPairCallback).
package com.heytap.accessory.discovery;

import android.os.Bundle;

import com.heytap.accessory.bean.DeviceInfo;

public interface IPairCallback {
    int onPairTypeReceived(DeviceInfo info, Bundle bundle);

    byte[] onPairData(DeviceInfo info, Bundle bundle);

    void onPairSuccess(DeviceInfo info, Bundle bundle);

    void onPairFailure(DeviceInfo info, Bundle bundle);
}
