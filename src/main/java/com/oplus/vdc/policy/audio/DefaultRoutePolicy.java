/*
 * Reacts only to device attach and detach events, passing the ids that were added or removed,
 * together with the event's device list, to the pickDevices method inherited from ConditionPolicy;
 * it keeps no state of its own.
 */
package com.oplus.vdc.policy.audio;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.oplus.vdc.policy.base.ConditionPolicy;
import com.oplus.vdc.policy.base.PolicyEvent;

import app.audio.HolderRegistry;

@Keep
public class DefaultRoutePolicy extends ConditionPolicy {
    private static final String TAG = "DefaultRoutePolicy";

    public DefaultRoutePolicy(HolderRegistry registry, int source, int... deviceTypes) {
        super(registry, source, deviceTypes);
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onDeviceAttach(@NonNull PolicyEvent event) {
        pickDevices(event.addedIds, event.devices);
    }

    @Override
    public void onDeviceDetach(@NonNull PolicyEvent event) {
        // Detach uses the same selection path as attach, differing only in which id set it passes.
        pickDevices(event.removedIds, event.devices);
    }
}
