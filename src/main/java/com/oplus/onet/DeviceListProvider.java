/*
 * Contract for returning a list of ONetDevice objects selected by a Bundle of query options.
 */
package com.oplus.onet;

import android.os.Bundle;

import com.oplus.onet.device.ONetDevice;

import java.util.List;

public interface DeviceListProvider {
    List<ONetDevice> queryDevices(Bundle bundle);
}
