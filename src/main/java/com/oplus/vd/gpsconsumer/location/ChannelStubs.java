/*
 * Holds the asynchronous and blocking gRPC stubs for the virtual location service, both created
 * over one channel, so callers can pick either style.
 */
package com.oplus.vd.gpsconsumer.location;

import com.oplus.vd.location.rpc.VirtualLocationGrpc;

import io.grpc.ManagedChannel;

public class ChannelStubs {

    public final VirtualLocationGrpc.VirtualLocationStub asyncStub;
    public final VirtualLocationGrpc.VirtualLocationBlockingStub blockingStub;

    public ChannelStubs(ManagedChannel channel) {
        asyncStub = VirtualLocationGrpc.newStub(channel);
        blockingStub = VirtualLocationGrpc.newBlockingStub(channel);
    }
}
