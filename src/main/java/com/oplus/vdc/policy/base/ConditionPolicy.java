/*
 * Base for device-selection policies: each instance holds a priority, a device-type bitmask and a
 * shared HolderRegistry, and evaluate routes a PolicyEvent to one of four hook methods by its
 * action code. Every hook does nothing by default, so a subclass overrides only the hooks it
 * needs. pickDevices then adds the IDs of the devices whose type is in the mask.
 */
package com.oplus.vdc.policy.base;

import androidx.annotation.NonNull;

import com.oplus.vd.base.VirtualDeviceInfo;

import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Map;

import app.audio.HolderRegistry;

import event.ListenEvent;

import util.DeviceFilterUtils;

public abstract class ConditionPolicy {
    private static final String TAG = "ConditionPolicy";
    protected int mPriority;
    protected int mFilter;
    protected HolderRegistry mProcessor;
    public Map<String, ListenEvent> mListenEvents = null;

    public ConditionPolicy(HolderRegistry processor, int priority, int... filter) {
        this.mProcessor = processor;
        this.mPriority = priority;
        // The varargs type list is folded into one bitmask, which dump prints and pickDevices
        // tests each device type against.
        this.mFilter = DeviceFilterUtils.maskOf(filter);
    }

    public abstract String getName();

    public void dump(PrintWriter writer) {
        writer.println(getName());
        writer.println("\tfilter: " + DeviceFilterUtils.maskToString(this.mFilter));
    }

    /**
     * Actions 0, 1, 3 and 4 each reach a hook; action 2 and any unknown code fall to default and
     * are ignored.
     */
    public void evaluate(PolicyEvent msg) {
        switch (msg.action) {
            case 0:
                onHubAdd(msg);
                return;
            case 1:
                onDeviceAttach(msg);
                return;
            case 3:
                onDeviceDetach(msg);
                return;
            case 4:
                removeHub(msg);
                return;
            default:
                return;
        }
    }

    public int getFilter() {
        return this.mFilter;
    }

    public int getPriority() {
        return this.mPriority;
    }

    public void onHubAdd(@NonNull PolicyEvent msg) {
    }

    public void onDeviceAttach(@NonNull PolicyEvent msg) {
    }

    public void onDeviceDetach(@NonNull PolicyEvent msg) {
    }

    public void removeHub(@NonNull PolicyEvent msg) {
    }

    /**
     * Only adds to picked and never removes, so IDs already present stay; an ID that is already
     * there is kept once by the set.
     */
    public void pickDevices(@NonNull HashSet<Long> picked, @NonNull VirtualDeviceInfo[] devices) {
        for (VirtualDeviceInfo info : devices) {
            if (DeviceFilterUtils.hasType(info.getType(), this.mFilter)) {
                picked.add(info.getId());
            }
        }
    }
}
