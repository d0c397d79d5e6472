package com.oplus.onet;

/**
 * Process-wide holder of the extended service wrapper, created on first access of InstanceHolder.
 */
public final class ExtendServiceRef {
    public IONetServiceExtendImpl extendService;

    public static final class InstanceHolder {
        public static final ExtendServiceRef INSTANCE = new ExtendServiceRef();
    }
}
