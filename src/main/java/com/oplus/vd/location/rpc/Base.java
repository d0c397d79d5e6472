package com.oplus.vd.location.rpc;

public final class Base {
  private Base() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_BasicHolder_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_BasicHolder_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n\nBase.proto\"J\n\013BasicHolder\022\023\n\013holder_ty" +
      "pe\030\001 \001(\005\022\021\n\tholder_id\030\002 \001(\003\022\023\n\013holder_na" +
      "me\030\003 \001(\tB\035\n\031com.oplus.vd.location.rpcP\001b" +
      "\006proto3"
    };
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    internal_static_BasicHolder_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_BasicHolder_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_BasicHolder_descriptor,
        new java.lang.String[] { "HolderType", "HolderId", "HolderName", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
