package com.oplus.ocs.vdm.enums;

/**
 * The state of a virtual device. VirtualDevice keeps it as an int and reads it back by ordinal,
 * so the order follows the state values the hubs and routers set: 1 off, 3 on, 4 error, 6 refused.
 */
public enum VirtualDeviceState {
    VIRTUAL_DEVICE_STATE_UNKNOWN,
    VIRTUAL_DEVICE_STATE_DISCONNECTED,
    VIRTUAL_DEVICE_STATE_CONNECTING,
    VIRTUAL_DEVICE_STATE_CONNECTED,
    VIRTUAL_DEVICE_STATE_ERROR,
    VIRTUAL_DEVICE_STATE_DISCONNECTING,
    VIRTUAL_DEVICE_STATE_REFUSED
}
