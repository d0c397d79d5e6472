/*
 * Contract for a registry of Command holders keyed by device type, with per-type DeviceListener
 * callbacks, enable switching and policy events.
 */
package app.audio;

import com.oplus.vdc.policy.base.PolicyEvent;

public interface HolderRegistry {
    void addCallback(int deviceType, DeviceListener callback);

    Command getHolder(int deviceType);

    int getHolderCount();

    int getHolderType();

    void removeCallback(int deviceType, DeviceListener callback);

    void setHolderEnabled(Command holder, boolean enable);

    void setPolicy(PolicyEvent event);
}
