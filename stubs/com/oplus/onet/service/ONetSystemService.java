/*
 * Stand-in for the ONet system service (package com.oplus.onet, bound with action
 * com.oplus.onet.service.INTENT_SDK_BIND_SERVICE): the service side of IONetService. It keeps the
 * client's link manager and reports ready through it, lists its devices by the bundle's filters,
 * links and unlinks a device and reports that through the link manager, and records reset. It
 * grants checkPermission to the packages it is given; the other calls the extended service
 * forwards are there for the compiler only (no run reaches them) and throw.
 */
package com.oplus.onet.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.oplus.onet.IONetService;
import com.oplus.onet.callback.IAbilityCallback;
import com.oplus.onet.callback.ILinkManager;
import com.oplus.onet.device.ONetDevice;
import com.oplus.onet.link.ONetConnectOption;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ONetSystemService extends Service {
    public static final String ACTION_BIND = "com.oplus.onet.service.INTENT_SDK_BIND_SERVICE";
    static final String KEY_ONLINE_STATE = "cached_dev_bundle_key_online_state";
    static final String KEY_ACCOUNT_LEVEL = "cached_dev_bundle_key_account_level";
    /** Error reported through setDeviceState for a device the service does not know. */
    public static final int ERROR_UNKNOWN_DEVICE = 1;

    private static final class Known {
        final ONetDevice device;
        final int onlineState;
        final int accountLevel;

        Known(ONetDevice device, int onlineState, int accountLevel) {
            this.device = device;
            this.onlineState = onlineState;
            this.accountLevel = accountLevel;
        }
    }

    private final Map<String, Known> devices = new LinkedHashMap<>();
    private ILinkManager linkManager;
    public int resetCount;
    /** Packages checkPermission grants. */
    public final Set<String> permittedPackages = ConcurrentHashMap.newKeySet();

    /** A device comes into reach of the service (onlineState 1 = online). */
    public synchronized ONetDevice addDevice(String deviceId, int onlineState, int accountLevel) {
        ONetDevice device = new ONetDevice();
        device.setDeviceId(deviceId);
        devices.put(deviceId, new Known(device, onlineState, accountLevel));
        return device;
    }

    public synchronized ILinkManager getLinkManager() {
        return linkManager;
    }

    private synchronized List<ONetDevice> list(Bundle filters) {
        List<ONetDevice> result = new ArrayList<>();
        for (Known known : devices.values()) {
            if (filters != null && filters.containsKey(KEY_ONLINE_STATE)
                    && filters.getInt(KEY_ONLINE_STATE) != known.onlineState) {
                continue;
            }
            if (filters != null && filters.containsKey(KEY_ACCOUNT_LEVEL)
                    && filters.getInt(KEY_ACCOUNT_LEVEL) != known.accountLevel) {
                continue;
            }
            result.add(known.device);
        }
        return result;
    }

    /** Sets the link of a known device and tells the link manager; an unknown one gets an error. */
    private void link(ONetDevice device, boolean up) throws RemoteException {
        Known known;
        ILinkManager manager;
        synchronized (this) {
            known = device == null ? null : devices.get(device.getDeviceId());
            if (known != null) {
                known.device.setLinkType(up ? ONetDevice.LINK_TYPE_P2P : 0);
            }
            manager = linkManager;
        }
        if (manager == null) {
            return;
        }
        if (known == null) {
            manager.setDeviceState(device, ERROR_UNKNOWN_DEVICE, new Bundle());
        } else if (up) {
            manager.updateDevice(known.device, new Bundle());
        } else {
            manager.handleDevice(known.device, new Bundle());
        }
    }

    private final IONetService.Stub binder = new IONetService.Stub() {
        @Override
        public void setLinkManager(ILinkManager manager) throws RemoteException {
            synchronized (ONetSystemService.this) {
                linkManager = manager;
            }
            if (manager != null) {
                manager.notifyEvent();
            }
        }

        @Override
        public List<ONetDevice> listDevices(Bundle bundle) {
            return list(bundle);
        }

        @Override
        public void connect(ONetDevice device, ONetConnectOption option) throws RemoteException {
            link(device, true);
        }

        @Override
        public void disconnect(ONetDevice device, ONetConnectOption option) throws RemoteException {
            link(device, false);
        }

        @Override
        public void reset() {
            synchronized (ONetSystemService.this) {
                resetCount++;
                linkManager = null;
            }
        }

        @Override
        public boolean checkPermission(String packageName, int userId) {
            return permittedPackages.contains(packageName);
        }

        @Override
        public boolean verifySignature(byte[] sign, String packageName, int userId) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle invokeAbility(String packageName, String abilityName, String esType, Bundle params) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int getPriority(String packageName, int userId) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getConfigString(Bundle options) {
            throw new UnsupportedOperationException();
        }

        @Override
        public List<ONetDevice> getDevicesByFilter(int ability, List<String> topics, Bundle options) {
            throw new UnsupportedOperationException();
        }

        @Override
        public List<ONetDevice> getDevicesWithOptions(int ability, Bundle options) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void registerAbilityCallback(IAbilityCallback callback) {
            throw new UnsupportedOperationException();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
