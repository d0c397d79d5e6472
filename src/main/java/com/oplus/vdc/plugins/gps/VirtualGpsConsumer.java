/*
 * Consumer end of the GPS virtual-device plugin. It keeps only peer agents on a wired transport
 * and, in onCreate, registers the remote location method names with configRpcMethod.
 */
package com.oplus.vdc.plugins.gps;

import accessory.AccessoryTransports;

import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.vd.base.plugin.VDPluginId;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.container.IcdfVirtualDevicePluginConsumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: VirtualGpsConsumer
 * Description : Consumer side of the virtual GPS plugin; registers the location RPC methods.
 */
public class VirtualGpsConsumer extends IcdfVirtualDevicePluginConsumer{
    private static final String TAG = "VirtualGpsConsumer";

    public VirtualGpsConsumer() {
        super(VDPluginId.PLUGIN_VDC_GPS,false);
        Logger.d(TAG, "VirtualGpsConsumer create");
    }

    @Override
    public List<PeerAgent> filterPeerAgents(PeerAgent[] peerAgents) {
        List<PeerAgent> result = new ArrayList<>();
        for (PeerAgent agent : peerAgents) {
            if (AccessoryTransports.isWiredTransport(agent)) {
                result.add(agent);
            }
        }
        return result;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d(TAG, "onCreate");
        // All fifteen location methods use the same arguments (1, 104, true). A new remote method
        // needs its own configRpcMethod call in this list.
        String methodName = "location.VirtualLocation/getLocationInfo";
        // methodName is reassigned before each call, and each name is written out in full as the
        // prefix location.VirtualLocation/ followed by the method, because no shared prefix
        // constant is used.
        configRpcMethod(methodName, 1, 104, true);
        methodName = "location.VirtualLocation/requestLocationUpdates";
        configRpcMethod(methodName, 1, 104, true);
        methodName = "location.VirtualLocation/removeLocationUpdates";
        configRpcMethod(methodName, 1, 104, true);
        methodName = "location.VirtualLocation/registerGnssStatusCallback";
        configRpcMethod(methodName, 1, 104, true);
        methodName = "location.VirtualLocation/unregisterGnssStatusCallback";
        configRpcMethod(methodName, 1, 104, true);
        methodName = "location.VirtualLocation/registerNMEAMessage";
        configRpcMethod(methodName, 1, 104, true);
        methodName = "location.VirtualLocation/unregisterNMEAMessage";
        configRpcMethod(methodName, 1, 104, true);
        methodName = "location.VirtualLocation/getLocationEnable";
        configRpcMethod(methodName, 1, 104, true);
        methodName = "location.VirtualLocation/getLocationShareEnable";
        configRpcMethod(methodName, 1, 104, true);
        methodName = "location.VirtualLocation/setLocationShareEnabled";
        configRpcMethod(methodName, 1, 104, true);
        methodName = "location.VirtualLocation/setLocationEnabled";
        configRpcMethod(methodName, 1, 104, true);
        methodName = "location.VirtualLocation/virPhoneStatisticsToPad";
        configRpcMethod(methodName, 1, 104, true);
        methodName = "location.VirtualLocation/setLocationShareMode";
        configRpcMethod(methodName, 1, 104, true);
        methodName = "location.VirtualLocation/getPhoneLocationPermissionEnable";
        configRpcMethod(methodName, 1, 104, true);
        methodName = "location.VirtualLocation/sendShowPermissionRequestNotification";
        configRpcMethod(methodName, 1, 104, true);
    }
}
