/*
 * Consumer service wired to a TimerAdapter that configures the SyncBus/timeSync RPC after base
 * creation.
 */
package com.oplus.vd.base.rpc.client;

public class GeneralConsumer extends BaseConsumer {
    public GeneralConsumer() {
        consumerImpl = new TimerAdapter(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        configRpcMethod("SyncBus/timeSync", 1, 104, false);
    }
}
