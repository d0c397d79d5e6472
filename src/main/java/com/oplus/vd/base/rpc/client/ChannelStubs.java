/*
 * Holds async and blocking camera gRPC stubs created over the same managed channel.
 */
package com.oplus.vd.base.rpc.client;

import io.grpc.ManagedChannel;

import app.camera.VirtualCameraGrpc;

public class ChannelStubs {
    public VirtualCameraGrpc.VirtualCameraAsyncStub asyncStub;
    public VirtualCameraGrpc.VirtualCameraBlockingStub blockingStub;

    public ChannelStubs(ManagedChannel channel) {
        asyncStub = VirtualCameraGrpc.newStub(channel);
        blockingStub = VirtualCameraGrpc.newBlockingStub(channel);
    }
}
