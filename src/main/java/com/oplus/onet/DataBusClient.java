/*
 * Holds one process-wide IONetService reference in a lazily created singleton; setONetService logs
 * the new value and replaces the old one, and readers get whatever was set last, or null.
 */
package com.oplus.onet;

import logging.OnetSdkLogger;

public class DataBusClient {
    public IONetService service;

    public static final class SingletonHolder {
        public static final DataBusClient instance = new DataBusClient();
    }

    public static DataBusClient getInstance() {
        return SingletonHolder.instance;
    }

    public void setONetService(IONetService service) {
        OnetSdkLogger.debug("DataBusClient", "setONetService: " + service);
        this.service = service;
    }
}
