/*
 * Consumer service wired to an OdmfAdapter, making isSyncMode true, that configures the
 * SyncBus/sync RPC after creation.
 */
package com.oplus.vd.base.rpc.client;

public class SyncConsumer extends BaseConsumer{
    public SyncConsumer() {
        consumerImpl = new OdmfAdapter(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        configRpcMethod("SyncBus/sync", 1, 104, true);
    }
}
