/*
 * Process-wide singleton that holds an IONetService reference and is created on the first
 * getInstance call; setService overwrites the reference without logging or checks.
 */
package com.oplus.onet;

public class ONetServiceHolder {
    public IONetService service;

    public static final class SingletonHolder {
        public static final ONetServiceHolder instance = new ONetServiceHolder();
    }

    public static ONetServiceHolder getInstance() {
        return SingletonHolder.instance;
    }

    public void setService(IONetService service) {
        this.service = service;
    }
}
