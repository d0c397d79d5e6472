/*
 * Carries one policy change: an action code, the hub and/or devices involved, three ID sets and
 * optional extras. Each factory fills only the action plus the hub, the devices or both, and
 * leaves the other fields null. The three ID sets start empty and non-null on every instance, and
 * extras stays null until setExtras is called.
 */
package com.oplus.vdc.policy.base;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.VirtualDeviceHub;

import java.util.HashSet;
import java.util.Map;

public class PolicyEvent {
    public int action;
    public int source;
    public VirtualDeviceInfo[] devices;
    public VirtualDeviceHub hub;
    public HashSet<Long> addedIds = new HashSet<>();
    public HashSet<Long> removedIds = new HashSet<>();
    public HashSet<Long> updatedIds = new HashSet<>();
    public Map<Object, Object> extras;

    /**
     * Names the same codes that ConditionPolicy.evaluate switches on; code 2 has a name here, but
     * evaluate ignores it.
     */
    public static String actionName(int action) {
        switch (action) {
            case 0:
                return "add hub";
            case 1:
                return "attach dev";
            case 2:
                return "update state";
            case 3:
                return "detach dev";
            case 4:
                return "remove hub";
            default:
                return "unknown";
        }
    }

    public static PolicyEvent createForHub(int action, VirtualDeviceHub hub) {
        PolicyEvent message = new PolicyEvent();
        message.action = action;
        message.hub = hub;
        return message;
    }

    public static PolicyEvent createForDevice(int action, VirtualDeviceHub hub, VirtualDeviceInfo info) {
        PolicyEvent update = new PolicyEvent();
        update.action = action;
        update.hub = hub;
        // Wraps the single device in a one-element array, so handlers read devices the same way
        // for single and batch events.
        update.devices = new VirtualDeviceInfo[]{info};
        return update;
    }

    public static PolicyEvent createForDevices(int action, VirtualDeviceInfo[] devices) {
        PolicyEvent update = new PolicyEvent();
        update.action = action;
        update.devices = devices;
        return update;
    }

    public void setExtras(Map<Object, Object> extras) {
        this.extras = extras;
    }
}
