package com.oplus.vd.location.rpc;

public interface EmptyOrBuilder extends
    // @@protoc_insertion_point(interface_extends:location.Empty)
    com.google.protobuf.MessageOrBuilder {
}
