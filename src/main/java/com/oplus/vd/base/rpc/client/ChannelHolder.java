/*
 * Wraps one gRPC channel in a sync stub and a time-sync stub, and gives it a priority from its
 * transport type that sendRequest and TimerDevice use to order a device's channels.
 */
package com.oplus.vd.base.rpc.client;

import io.grpc.ManagedChannel;

import app.proto.SyncBusGrpc;

public class ChannelHolder {

    public final SyncBusGrpc.SyncStub blockingStub;
    public final SyncBusGrpc.TimeSyncStub asyncStub;
    public final int priority;

    public ChannelHolder(ManagedChannel channel, int model) {
        this.asyncStub = SyncBusGrpc.newTimeSyncStub(channel);
        this.blockingStub = SyncBusGrpc.newSyncStub(channel);
        // transport types 8 and 1 (IP) get priority 2, all others priority 1
        if (model == 8 || model == 1) {
            this.priority = 2;
        } else {
            this.priority = 1;
        }
    }
}
