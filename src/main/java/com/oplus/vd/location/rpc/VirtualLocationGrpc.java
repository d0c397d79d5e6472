/*
 * Defines the client and server plumbing for the gRPC service location.VirtualLocation: fifteen
 * method descriptors (ten unary, five bidirectional streaming), three client stub kinds, an
 * abstract server base class, and a dispatcher that routes incoming calls to that base class's
 * overridable methods. Each descriptor is built lazily on first use and cached in a volatile
 * static field under a lock on the outer class. The stubs, the server binding and the service
 * descriptor then share those cached descriptors. A client makes a stub from a Channel, and each
 * stub method opens a call using the matching descriptor; on the server, bindService pairs every
 * descriptor with a MethodHandlers instance holding an integer id, and the runtime calls back into
 * MethodHandlers, which switches on that id to reach the implementation method.
 */
package com.oplus.vd.location.rpc;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * Holder for static members and nested types only; the cached descriptors, the stub factories and
 * the server base class are reached through it without an instance.
 */
public final class VirtualLocationGrpc {

  /**
   * Private so the class is never instantiated; everything useful here is static or nested.
   */
  private VirtualLocationGrpc() {}

  /**
   * Every full method name is built from this value, so changing it changes the wire path of all
   * fifteen methods; for example, getLocationInfo is addressed as
   * location.VirtualLocation/getLocationInfo because generateFullMethodName joins the service and
   * method names with a slash.
   */
  public static final java.lang.String SERVICE_NAME = "location.VirtualLocation";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<Empty,
      NmeaMessage> getRegisterNMEAMessageMethod;

  /**
   * Returns the bidirectional streaming descriptor for registerNMEAMessage, whose client streams
   * Empty messages and whose server streams NmeaMessage messages back. It uses double-checked
   * locking: the volatile field is read once without a lock, and only while it is still null does
   * a thread lock the outer class, read it again and build. Two threads racing on first use
   * therefore receive the same instance, and later calls never take the lock.
   */
  public static io.grpc.MethodDescriptor<Empty,
      NmeaMessage> getRegisterNMEAMessageMethod() {
    // A local copy, so the volatile field is read once per check and the value returned is exactly
    // the one that was tested.
    io.grpc.MethodDescriptor<Empty, NmeaMessage> getRegisterNMEAMessageMethod;
    // Fast path: once a descriptor has been published, this test fails and no lock is taken.
    if ((getRegisterNMEAMessageMethod = VirtualLocationGrpc.getRegisterNMEAMessageMethod) == null) {
      // Every descriptor getter and getServiceDescriptor lock the same class object, so first-time
      // construction of any descriptor is serialised with all the others.
      synchronized (VirtualLocationGrpc.class) {
        // Re-check under the lock: another thread may have built and published the descriptor
        // between the unlocked read and getting the lock, and without this check a second,
        // distinct descriptor would overwrite the first.
        if ((getRegisterNMEAMessageMethod = VirtualLocationGrpc.getRegisterNMEAMessageMethod) == null) {
          // Assigns both the local and the volatile field in one chained step; the volatile write
          // happens only after build returns, so an unlocked reader sees either null or a complete
          // descriptor, never a partly built one.
          VirtualLocationGrpc.getRegisterNMEAMessageMethod = getRegisterNMEAMessageMethod =
              io.grpc.MethodDescriptor.<Empty, NmeaMessage>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "registerNMEAMessage"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  NmeaMessage.getDefaultInstance()))
              .setSchemaDescriptor(new VirtualLocationMethodDescriptorSupplier("registerNMEAMessage"))
              .build();
        }
      }
    }
    // Never null: the result is either the cached descriptor or the one just built.
    return getRegisterNMEAMessageMethod;
  }

  /**
   * Cache for the removeLocationUpdates descriptor; null until first requested, then fixed for the
   * life of the class.
   */
  private static volatile io.grpc.MethodDescriptor<Empty,
      LocResult> getRemoveLocationUpdatesMethod;

  /**
   * Returns the unary descriptor for removeLocationUpdates: one Empty request, one LocResult
   * response. Because it is UNARY, this method also appears on the blocking and future stubs,
   * which carry only unary methods. It uses the same locking pattern as the NMEA getter.
   */
  public static io.grpc.MethodDescriptor<Empty,
      LocResult> getRemoveLocationUpdatesMethod() {
    io.grpc.MethodDescriptor<Empty, LocResult> getRemoveLocationUpdatesMethod;
    // Unlocked first read; after the first successful build, every later call returns from here.
    if ((getRemoveLocationUpdatesMethod = VirtualLocationGrpc.getRemoveLocationUpdatesMethod) == null) {
      synchronized (VirtualLocationGrpc.class) {
        // Second read under the class lock, so a descriptor published meanwhile by another thread
        // is reused rather than replaced.
        if ((getRemoveLocationUpdatesMethod = VirtualLocationGrpc.getRemoveLocationUpdatesMethod) == null) {
          VirtualLocationGrpc.getRemoveLocationUpdatesMethod = getRemoveLocationUpdatesMethod =
              io.grpc.MethodDescriptor.<Empty, LocResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "removeLocationUpdates"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  LocResult.getDefaultInstance()))
              .setSchemaDescriptor(new VirtualLocationMethodDescriptorSupplier("removeLocationUpdates"))
              .build();
        }
      }
    }
    // Returns the single shared instance; callers may compare descriptors by identity.
    return getRemoveLocationUpdatesMethod;
  }

  /**
   * Cache for requestLocationUpdates, the only streaming method whose requests carry a type other
   * than Empty.
   */
  private static volatile io.grpc.MethodDescriptor<locUpdatesRequest,
      Location> getRequestLocationUpdatesMethod;

  /**
   * Returns the bidirectional descriptor for requestLocationUpdates: the client streams
   * locUpdatesRequest messages and the server streams Location messages over the same call. The
   * marshallers are built from each type's default instance, so bytes are parsed and serialised as
   * those protobuf messages.
   */
  public static io.grpc.MethodDescriptor<locUpdatesRequest,
      Location> getRequestLocationUpdatesMethod() {
    io.grpc.MethodDescriptor<locUpdatesRequest, Location> getRequestLocationUpdatesMethod;
    if ((getRequestLocationUpdatesMethod = VirtualLocationGrpc.getRequestLocationUpdatesMethod) == null) {
      synchronized (VirtualLocationGrpc.class) {
        if ((getRequestLocationUpdatesMethod = VirtualLocationGrpc.getRequestLocationUpdatesMethod) == null) {
          // The method name passed to generateFullMethodName and the one given to the schema
          // supplier are the same string; the supplier later looks the method up by that name in
          // the protobuf service descriptor, so the two must stay in step.
          VirtualLocationGrpc.getRequestLocationUpdatesMethod = getRequestLocationUpdatesMethod =
              io.grpc.MethodDescriptor.<locUpdatesRequest, Location>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "requestLocationUpdates"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  locUpdatesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Location.getDefaultInstance()))
              .setSchemaDescriptor(new VirtualLocationMethodDescriptorSupplier("requestLocationUpdates"))
              .build();
        }
      }
    }
    // The same instance is later passed to newCall by the async stub and registered in
    // bindService, which keeps client and server on one wire path.
    return getRequestLocationUpdatesMethod;
  }

  /**
   * Cache for the registerGnssStatusCallback descriptor; filled on the first call to its getter.
   */
  private static volatile io.grpc.MethodDescriptor<Empty,
      GnssStatus> getRegisterGnssStatusCallbackMethod;

  /**
   * Returns the bidirectional descriptor for registerGnssStatusCallback: Empty messages go up and
   * GnssStatus messages come down. Being streaming, it is reachable only through the async stub.
   */
  public static io.grpc.MethodDescriptor<Empty,
      GnssStatus> getRegisterGnssStatusCallbackMethod() {
    io.grpc.MethodDescriptor<Empty, GnssStatus> getRegisterGnssStatusCallbackMethod;
    // Unlocked read of the cache; a non-null value skips all locking.
    if ((getRegisterGnssStatusCallbackMethod = VirtualLocationGrpc.getRegisterGnssStatusCallbackMethod) == null) {
      synchronized (VirtualLocationGrpc.class) {
        // Re-read after locking, as in the other getters, so only one descriptor is ever
        // published.
        if ((getRegisterGnssStatusCallbackMethod = VirtualLocationGrpc.getRegisterGnssStatusCallbackMethod) == null) {
          VirtualLocationGrpc.getRegisterGnssStatusCallbackMethod = getRegisterGnssStatusCallbackMethod =
              io.grpc.MethodDescriptor.<Empty, GnssStatus>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "registerGnssStatusCallback"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GnssStatus.getDefaultInstance()))
              .setSchemaDescriptor(new VirtualLocationMethodDescriptorSupplier("registerGnssStatusCallback"))
              .build();
        }
      }
    }
    // Returns the cached or newly built descriptor, never null.
    return getRegisterGnssStatusCallbackMethod;
  }

  /**
   * Cache for unregisterGnssStatusCallback; starts null.
   */
  private static volatile io.grpc.MethodDescriptor<Empty,
      LocResult> getUnregisterGnssStatusCallbackMethod;

  /**
   * Returns the unary descriptor for unregisterGnssStatusCallback, taking Empty and answering with
   * one LocResult. It shares its request and response types with removeLocationUpdates and
   * unregisterNMEAMessage; only the method name tells the three apart on the wire.
   */
  public static io.grpc.MethodDescriptor<Empty,
      LocResult> getUnregisterGnssStatusCallbackMethod() {
    io.grpc.MethodDescriptor<Empty, LocResult> getUnregisterGnssStatusCallbackMethod;
    if ((getUnregisterGnssStatusCallbackMethod = VirtualLocationGrpc.getUnregisterGnssStatusCallbackMethod) == null) {
      synchronized (VirtualLocationGrpc.class) {
        // The check under the lock guards against a concurrent first build.
        if ((getUnregisterGnssStatusCallbackMethod = VirtualLocationGrpc.getUnregisterGnssStatusCallbackMethod) == null) {
          VirtualLocationGrpc.getUnregisterGnssStatusCallbackMethod = getUnregisterGnssStatusCallbackMethod =
              io.grpc.MethodDescriptor.<Empty, LocResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "unregisterGnssStatusCallback"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  LocResult.getDefaultInstance()))
              .setSchemaDescriptor(new VirtualLocationMethodDescriptorSupplier("unregisterGnssStatusCallback"))
              .build();
        }
      }
    }
    // A non-null descriptor, shared by every stub and by the server binding.
    return getUnregisterGnssStatusCallbackMethod;
  }

  /**
   * Cache for unregisterNMEAMessage; null until first use.
   */
  private static volatile io.grpc.MethodDescriptor<Empty,
      LocResult> getUnregisterNMEAMessageMethod;

  /**
   * Returns the unary descriptor for unregisterNMEAMessage, with an Empty request and a LocResult
   * response. It follows the same lazy, locked construction as the rest.
   */
  public static io.grpc.MethodDescriptor<Empty,
      LocResult> getUnregisterNMEAMessageMethod() {
    io.grpc.MethodDescriptor<Empty, LocResult> getUnregisterNMEAMessageMethod;
    if ((getUnregisterNMEAMessageMethod = VirtualLocationGrpc.getUnregisterNMEAMessageMethod) == null) {
      synchronized (VirtualLocationGrpc.class) {
        // Second check after locking, so racing first callers agree on one instance.
        if ((getUnregisterNMEAMessageMethod = VirtualLocationGrpc.getUnregisterNMEAMessageMethod) == null) {
          VirtualLocationGrpc.getUnregisterNMEAMessageMethod = getUnregisterNMEAMessageMethod =
              io.grpc.MethodDescriptor.<Empty, LocResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "unregisterNMEAMessage"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  LocResult.getDefaultInstance()))
              .setSchemaDescriptor(new VirtualLocationMethodDescriptorSupplier("unregisterNMEAMessage"))
              .build();
        }
      }
    }
    return getUnregisterNMEAMessageMethod;
  }

  /**
   * Cache for the setLocationEnabled descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<Empty,
      ConfigResult> getSetLocationEnabledMethod;

  /**
   * Returns the unary descriptor for setLocationEnabled. The request type is Empty, so the call
   * carries no arguments; the reply is a ConfigResult.
   */
  public static io.grpc.MethodDescriptor<Empty,
      ConfigResult> getSetLocationEnabledMethod() {
    io.grpc.MethodDescriptor<Empty, ConfigResult> getSetLocationEnabledMethod;
    if ((getSetLocationEnabledMethod = VirtualLocationGrpc.getSetLocationEnabledMethod) == null) {
      synchronized (VirtualLocationGrpc.class) {
        // The locked re-check keeps a descriptor built by another thread.
        if ((getSetLocationEnabledMethod = VirtualLocationGrpc.getSetLocationEnabledMethod) == null) {
          VirtualLocationGrpc.getSetLocationEnabledMethod = getSetLocationEnabledMethod =
              io.grpc.MethodDescriptor.<Empty, ConfigResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "setLocationEnabled"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ConfigResult.getDefaultInstance()))
              .setSchemaDescriptor(new VirtualLocationMethodDescriptorSupplier("setLocationEnabled"))
              .build();
        }
      }
    }
    return getSetLocationEnabledMethod;
  }

  /**
   * Cache for getLocationEnable; null until requested.
   */
  private static volatile io.grpc.MethodDescriptor<Empty,
      ConfigResult> getGetLocationEnableMethod;

  /**
   * Returns the descriptor for getLocationEnable, typed BIDI_STREAMING even though it takes Empty
   * and returns ConfigResult. For that reason it is absent from the blocking and future stubs, and
   * clients reach it only through the async stub's observer pair.
   */
  public static io.grpc.MethodDescriptor<Empty,
      ConfigResult> getGetLocationEnableMethod() {
    io.grpc.MethodDescriptor<Empty, ConfigResult> getGetLocationEnableMethod;
    if ((getGetLocationEnableMethod = VirtualLocationGrpc.getGetLocationEnableMethod) == null) {
      synchronized (VirtualLocationGrpc.class) {
        // Re-check under the lock before building.
        if ((getGetLocationEnableMethod = VirtualLocationGrpc.getGetLocationEnableMethod) == null) {
          VirtualLocationGrpc.getGetLocationEnableMethod = getGetLocationEnableMethod =
              io.grpc.MethodDescriptor.<Empty, ConfigResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "getLocationEnable"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ConfigResult.getDefaultInstance()))
              .setSchemaDescriptor(new VirtualLocationMethodDescriptorSupplier("getLocationEnable"))
              .build();
        }
      }
    }
    return getGetLocationEnableMethod;
  }

  /**
   * Cache for getLocationShareEnable.
   */
  private static volatile io.grpc.MethodDescriptor<Empty,
      ConfigResult> getGetLocationShareEnableMethod;

  /**
   * Returns the bidirectional descriptor for getLocationShareEnable, streaming Empty up and
   * ConfigResult down. Like getLocationEnable, it has no blocking or future form.
   */
  public static io.grpc.MethodDescriptor<Empty,
      ConfigResult> getGetLocationShareEnableMethod() {
    io.grpc.MethodDescriptor<Empty, ConfigResult> getGetLocationShareEnableMethod;
    if ((getGetLocationShareEnableMethod = VirtualLocationGrpc.getGetLocationShareEnableMethod) == null) {
      synchronized (VirtualLocationGrpc.class) {
        // Locked second read, as in the other getters.
        if ((getGetLocationShareEnableMethod = VirtualLocationGrpc.getGetLocationShareEnableMethod) == null) {
          VirtualLocationGrpc.getGetLocationShareEnableMethod = getGetLocationShareEnableMethod =
              io.grpc.MethodDescriptor.<Empty, ConfigResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "getLocationShareEnable"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ConfigResult.getDefaultInstance()))
              .setSchemaDescriptor(new VirtualLocationMethodDescriptorSupplier("getLocationShareEnable"))
              .build();
        }
      }
    }
    return getGetLocationShareEnableMethod;
  }

  /**
   * Cache for setLocationShareEnabled.
   */
  private static volatile io.grpc.MethodDescriptor<Empty,
      ConfigResult> getSetLocationShareEnabledMethod;

  /**
   * Returns the unary descriptor for setLocationShareEnabled: an Empty request and a ConfigResult
   * reply, built lazily under the class lock.
   */
  public static io.grpc.MethodDescriptor<Empty,
      ConfigResult> getSetLocationShareEnabledMethod() {
    io.grpc.MethodDescriptor<Empty, ConfigResult> getSetLocationShareEnabledMethod;
    if ((getSetLocationShareEnabledMethod = VirtualLocationGrpc.getSetLocationShareEnabledMethod) == null) {
      synchronized (VirtualLocationGrpc.class) {
        // Re-check under the lock so that only one descriptor is published.
        if ((getSetLocationShareEnabledMethod = VirtualLocationGrpc.getSetLocationShareEnabledMethod) == null) {
          VirtualLocationGrpc.getSetLocationShareEnabledMethod = getSetLocationShareEnabledMethod =
              io.grpc.MethodDescriptor.<Empty, ConfigResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "setLocationShareEnabled"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ConfigResult.getDefaultInstance()))
              .setSchemaDescriptor(new VirtualLocationMethodDescriptorSupplier("setLocationShareEnabled"))
              .build();
        }
      }
    }
    return getSetLocationShareEnabledMethod;
  }

  /**
   * Cache for virPhoneStatisticsToPad.
   */
  private static volatile io.grpc.MethodDescriptor<Empty,
      Extras> getVirPhoneStatisticsToPadMethod;

  /**
   * Returns the unary descriptor for virPhoneStatisticsToPad. It is the only method whose response
   * type is Extras, so its response marshaller differs from all the others.
   */
  public static io.grpc.MethodDescriptor<Empty,
      Extras> getVirPhoneStatisticsToPadMethod() {
    io.grpc.MethodDescriptor<Empty, Extras> getVirPhoneStatisticsToPadMethod;
    if ((getVirPhoneStatisticsToPadMethod = VirtualLocationGrpc.getVirPhoneStatisticsToPadMethod) == null) {
      synchronized (VirtualLocationGrpc.class) {
        // The second read under the lock avoids a duplicate build.
        if ((getVirPhoneStatisticsToPadMethod = VirtualLocationGrpc.getVirPhoneStatisticsToPadMethod) == null) {
          VirtualLocationGrpc.getVirPhoneStatisticsToPadMethod = getVirPhoneStatisticsToPadMethod =
              io.grpc.MethodDescriptor.<Empty, Extras>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "virPhoneStatisticsToPad"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Extras.getDefaultInstance()))
              .setSchemaDescriptor(new VirtualLocationMethodDescriptorSupplier("virPhoneStatisticsToPad"))
              .build();
        }
      }
    }
    return getVirPhoneStatisticsToPadMethod;
  }

  /**
   * Cache for setLocationShareMode.
   */
  private static volatile io.grpc.MethodDescriptor<modeRequest,
      ConfigResult> getSetLocationShareModeMethod;

  /**
   * Returns the unary descriptor for setLocationShareMode. Apart from getLocationInfo, it is the
   * only unary method whose request is not Empty: it sends a modeRequest and receives a
   * ConfigResult.
   */
  public static io.grpc.MethodDescriptor<modeRequest,
      ConfigResult> getSetLocationShareModeMethod() {
    io.grpc.MethodDescriptor<modeRequest, ConfigResult> getSetLocationShareModeMethod;
    if ((getSetLocationShareModeMethod = VirtualLocationGrpc.getSetLocationShareModeMethod) == null) {
      synchronized (VirtualLocationGrpc.class) {
        // Re-check while holding the class lock.
        if ((getSetLocationShareModeMethod = VirtualLocationGrpc.getSetLocationShareModeMethod) == null) {
          VirtualLocationGrpc.getSetLocationShareModeMethod = getSetLocationShareModeMethod =
              io.grpc.MethodDescriptor.<modeRequest, ConfigResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "setLocationShareMode"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  modeRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ConfigResult.getDefaultInstance()))
              .setSchemaDescriptor(new VirtualLocationMethodDescriptorSupplier("setLocationShareMode"))
              .build();
        }
      }
    }
    return getSetLocationShareModeMethod;
  }

  /**
   * Cache for getPhoneLocationPermissionEnable.
   */
  private static volatile io.grpc.MethodDescriptor<Empty,
      ConfigResult> getGetPhoneLocationPermissionEnableMethod;

  /**
   * Returns the unary descriptor for getPhoneLocationPermissionEnable, with an Empty request and a
   * ConfigResult reply.
   */
  public static io.grpc.MethodDescriptor<Empty,
      ConfigResult> getGetPhoneLocationPermissionEnableMethod() {
    io.grpc.MethodDescriptor<Empty, ConfigResult> getGetPhoneLocationPermissionEnableMethod;
    if ((getGetPhoneLocationPermissionEnableMethod = VirtualLocationGrpc.getGetPhoneLocationPermissionEnableMethod) == null) {
      synchronized (VirtualLocationGrpc.class) {
        // Second read under the lock before building.
        if ((getGetPhoneLocationPermissionEnableMethod = VirtualLocationGrpc.getGetPhoneLocationPermissionEnableMethod) == null) {
          VirtualLocationGrpc.getGetPhoneLocationPermissionEnableMethod = getGetPhoneLocationPermissionEnableMethod =
              io.grpc.MethodDescriptor.<Empty, ConfigResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "getPhoneLocationPermissionEnable"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ConfigResult.getDefaultInstance()))
              .setSchemaDescriptor(new VirtualLocationMethodDescriptorSupplier("getPhoneLocationPermissionEnable"))
              .build();
        }
      }
    }
    return getGetPhoneLocationPermissionEnableMethod;
  }

  /**
   * Cache for sendShowPermissionRequestNotification.
   */
  private static volatile io.grpc.MethodDescriptor<Empty,
      ConfigResult> getSendShowPermissionRequestNotificationMethod;

  /**
   * Returns the unary descriptor for sendShowPermissionRequestNotification. It takes Empty and
   * returns ConfigResult, the same pair as several other methods, so only the full method name
   * routes it.
   */
  public static io.grpc.MethodDescriptor<Empty,
      ConfigResult> getSendShowPermissionRequestNotificationMethod() {
    io.grpc.MethodDescriptor<Empty, ConfigResult> getSendShowPermissionRequestNotificationMethod;
    if ((getSendShowPermissionRequestNotificationMethod = VirtualLocationGrpc.getSendShowPermissionRequestNotificationMethod) == null) {
      synchronized (VirtualLocationGrpc.class) {
        // Re-check under the lock.
        if ((getSendShowPermissionRequestNotificationMethod = VirtualLocationGrpc.getSendShowPermissionRequestNotificationMethod) == null) {
          VirtualLocationGrpc.getSendShowPermissionRequestNotificationMethod = getSendShowPermissionRequestNotificationMethod =
              io.grpc.MethodDescriptor.<Empty, ConfigResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "sendShowPermissionRequestNotification"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ConfigResult.getDefaultInstance()))
              .setSchemaDescriptor(new VirtualLocationMethodDescriptorSupplier("sendShowPermissionRequestNotification"))
              .build();
        }
      }
    }
    return getSendShowPermissionRequestNotificationMethod;
  }

  /**
   * Cache for getLocationInfo.
   */
  private static volatile io.grpc.MethodDescriptor<LocationInfoRequest,
      LocationInfoResult> getGetLocationInfoMethod;

  /**
   * Returns the unary descriptor for getLocationInfo, which sends a LocationInfoRequest and
   * receives a LocationInfoResult; neither type is used by any other method. It is listed first
   * when the service descriptor is assembled.
   */
  public static io.grpc.MethodDescriptor<LocationInfoRequest,
      LocationInfoResult> getGetLocationInfoMethod() {
    io.grpc.MethodDescriptor<LocationInfoRequest, LocationInfoResult> getGetLocationInfoMethod;
    if ((getGetLocationInfoMethod = VirtualLocationGrpc.getGetLocationInfoMethod) == null) {
      synchronized (VirtualLocationGrpc.class) {
        // Locked re-check, the same as every other descriptor getter.
        if ((getGetLocationInfoMethod = VirtualLocationGrpc.getGetLocationInfoMethod) == null) {
          VirtualLocationGrpc.getGetLocationInfoMethod = getGetLocationInfoMethod =
              io.grpc.MethodDescriptor.<LocationInfoRequest, LocationInfoResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "getLocationInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  LocationInfoRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  LocationInfoResult.getDefaultInstance()))
              .setSchemaDescriptor(new VirtualLocationMethodDescriptorSupplier("getLocationInfo"))
              .build();
        }
      }
    }
    // Returns the shared descriptor, never null.
    return getGetLocationInfoMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static VirtualLocationStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub builds the concrete stub through this factory, because the stub's
    // constructor is private; the factory just forwards the channel and call options it is given.
    io.grpc.stub.AbstractStub.StubFactory<VirtualLocationStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<VirtualLocationStub>() {
        @java.lang.Override
        public VirtualLocationStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new VirtualLocationStub(channel, callOptions);
        }
      };
    // Yields an async stub with default call options. Deadlines, executors and similar settings
    // are applied later through the stub's with-methods, each of which returns a new stub made by
    // build.
    return VirtualLocationStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static VirtualLocationBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing a blocking stub over the given channel.
    io.grpc.stub.AbstractStub.StubFactory<VirtualLocationBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<VirtualLocationBlockingStub>() {
        @java.lang.Override
        public VirtualLocationBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new VirtualLocationBlockingStub(channel, callOptions);
        }
      };
    // The returned stub offers only the ten unary methods; each one blocks its caller until a
    // reply or an error arrives.
    return VirtualLocationBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static VirtualLocationFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the future stub, again forwarding the channel and options to the private
    // constructor.
    io.grpc.stub.AbstractStub.StubFactory<VirtualLocationFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<VirtualLocationFutureStub>() {
        @java.lang.Override
        public VirtualLocationFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new VirtualLocationFutureStub(channel, callOptions);
        }
      };
    // The returned stub offers only the unary methods, each returning a ListenableFuture without
    // blocking.
    return VirtualLocationFutureStub.newStub(factory, channel);
  }

  /**
   * Server base class to subclass: until a method is overridden, it answers the client with an
   * UNIMPLEMENTED status. Unary methods receive the request and a response observer. Bidirectional
   * methods receive only the response observer and return the observer that will receive the
   * client's messages.
   */
  public static abstract class VirtualLocationImplBase implements io.grpc.BindableService {

    /**
     * The default closes the call with UNIMPLEMENTED and returns an observer that ignores anything
     * sent. An override returns its own observer for incoming Empty messages and writes
     * NmeaMessage replies to responseObserver.
     */
    public io.grpc.stub.StreamObserver<Empty> registerNMEAMessage(
        io.grpc.stub.StreamObserver<NmeaMessage> responseObserver) {
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getRegisterNMEAMessageMethod(), responseObserver);
    }

    /**
     * The default fails the call with UNIMPLEMENTED. An override normally calls onNext once with a
     * LocResult and then onCompleted, or calls onError instead.
     */
    public void removeLocationUpdates(Empty request,
        io.grpc.stub.StreamObserver<LocResult> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRemoveLocationUpdatesMethod(), responseObserver);
    }

    /**
     * The default is unimplemented. An override receives locUpdatesRequest messages on the
     * observer it returns and pushes Location messages through responseObserver for as long as the
     * call stays open.
     */
    public io.grpc.stub.StreamObserver<locUpdatesRequest> requestLocationUpdates(
        io.grpc.stub.StreamObserver<Location> responseObserver) {
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getRequestLocationUpdatesMethod(), responseObserver);
    }

    /**
     * The default rejects the stream. An override returns the observer for Empty messages and
     * sends GnssStatus messages on responseObserver.
     */
    public io.grpc.stub.StreamObserver<Empty> registerGnssStatusCallback(
        io.grpc.stub.StreamObserver<GnssStatus> responseObserver) {
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getRegisterGnssStatusCallbackMethod(), responseObserver);
    }

    /**
     * The default replies UNIMPLEMENTED. An override answers with one LocResult.
     */
    public void unregisterGnssStatusCallback(Empty request,
        io.grpc.stub.StreamObserver<LocResult> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUnregisterGnssStatusCallbackMethod(), responseObserver);
    }

    /**
     * The default replies UNIMPLEMENTED, just as for the other unregister method.
     */
    public void unregisterNMEAMessage(Empty request,
        io.grpc.stub.StreamObserver<LocResult> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUnregisterNMEAMessageMethod(), responseObserver);
    }

    /**
     * The default replies UNIMPLEMENTED. An override sends one ConfigResult and completes the
     * call.
     */
    public void setLocationEnabled(Empty request,
        io.grpc.stub.StreamObserver<ConfigResult> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetLocationEnabledMethod(), responseObserver);
    }

    /**
     * Streaming default. Because getLocationEnable is bidirectional, an override returns an
     * observer for client messages rather than taking a request argument.
     */
    public io.grpc.stub.StreamObserver<Empty> getLocationEnable(
        io.grpc.stub.StreamObserver<ConfigResult> responseObserver) {
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getGetLocationEnableMethod(), responseObserver);
    }

    /**
     * Streaming default for getLocationShareEnable, with the same shape as getLocationEnable.
     */
    public io.grpc.stub.StreamObserver<Empty> getLocationShareEnable(
        io.grpc.stub.StreamObserver<ConfigResult> responseObserver) {
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getGetLocationShareEnableMethod(), responseObserver);
    }

    /**
     * Unary default for setLocationShareEnabled.
     */
    public void setLocationShareEnabled(Empty request,
        io.grpc.stub.StreamObserver<ConfigResult> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetLocationShareEnabledMethod(), responseObserver);
    }

    /**
     * Unary default. An override replies with an Extras message.
     */
    public void virPhoneStatisticsToPad(Empty request,
        io.grpc.stub.StreamObserver<Extras> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getVirPhoneStatisticsToPadMethod(), responseObserver);
    }

    /**
     * Unary default. Here the request is a modeRequest rather than Empty.
     */
    public void setLocationShareMode(modeRequest request,
        io.grpc.stub.StreamObserver<ConfigResult> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetLocationShareModeMethod(), responseObserver);
    }

    /**
     * Unary default, replying with a ConfigResult once overridden.
     */
    public void getPhoneLocationPermissionEnable(Empty request,
        io.grpc.stub.StreamObserver<ConfigResult> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetPhoneLocationPermissionEnableMethod(), responseObserver);
    }

    /**
     * Unary default for sendShowPermissionRequestNotification.
     */
    public void sendShowPermissionRequestNotification(Empty request,
        io.grpc.stub.StreamObserver<ConfigResult> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSendShowPermissionRequestNotificationMethod(), responseObserver);
    }

    /**
     * Unary default. An override reads the LocationInfoRequest and answers with a
     * LocationInfoResult.
     */
    public void getLocationInfo(LocationInfoRequest request,
        io.grpc.stub.StreamObserver<LocationInfoResult> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetLocationInfoMethod(), responseObserver);
    }

    /**
     * Final, so a subclass cannot change the binding; it changes behaviour only by overriding the
     * handler methods above. It is called by the server when this object is registered as a
     * service.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // getServiceDescriptor supplies the method set that build checks: every descriptor there
      // must be added exactly once here, or build throws IllegalStateException. Each addMethod
      // pairs a descriptor with a call handler whose kind, asyncUnaryCall or
      // asyncBidiStreamingCall, matches the descriptor's type. The MethodHandlers id selects which
      // override the runtime reaches.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getRegisterNMEAMessageMethod(),
            io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
              new MethodHandlers<
                Empty,
                NmeaMessage>(
                  this, METHODID_REGISTER_NMEAMESSAGE)))
          .addMethod(
            getRemoveLocationUpdatesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Empty,
                LocResult>(
                  this, METHODID_REMOVE_LOCATION_UPDATES)))
          .addMethod(
            getRequestLocationUpdatesMethod(),
            io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
              new MethodHandlers<
                locUpdatesRequest,
                Location>(
                  this, METHODID_REQUEST_LOCATION_UPDATES)))
          .addMethod(
            getRegisterGnssStatusCallbackMethod(),
            io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
              new MethodHandlers<
                Empty,
                GnssStatus>(
                  this, METHODID_REGISTER_GNSS_STATUS_CALLBACK)))
          .addMethod(
            getUnregisterGnssStatusCallbackMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Empty,
                LocResult>(
                  this, METHODID_UNREGISTER_GNSS_STATUS_CALLBACK)))
          .addMethod(
            getUnregisterNMEAMessageMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Empty,
                LocResult>(
                  this, METHODID_UNREGISTER_NMEAMESSAGE)))
          .addMethod(
            getSetLocationEnabledMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Empty,
                ConfigResult>(
                  this, METHODID_SET_LOCATION_ENABLED)))
          .addMethod(
            getGetLocationEnableMethod(),
            io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
              new MethodHandlers<
                Empty,
                ConfigResult>(
                  this, METHODID_GET_LOCATION_ENABLE)))
          .addMethod(
            getGetLocationShareEnableMethod(),
            io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
              new MethodHandlers<
                Empty,
                ConfigResult>(
                  this, METHODID_GET_LOCATION_SHARE_ENABLE)))
          .addMethod(
            getSetLocationShareEnabledMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Empty,
                ConfigResult>(
                  this, METHODID_SET_LOCATION_SHARE_ENABLED)))
          .addMethod(
            getVirPhoneStatisticsToPadMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Empty,
                Extras>(
                  this, METHODID_VIR_PHONE_STATISTICS_TO_PAD)))
          .addMethod(
            getSetLocationShareModeMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                modeRequest,
                ConfigResult>(
                  this, METHODID_SET_LOCATION_SHARE_MODE)))
          .addMethod(
            getGetPhoneLocationPermissionEnableMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Empty,
                ConfigResult>(
                  this, METHODID_GET_PHONE_LOCATION_PERMISSION_ENABLE)))
          .addMethod(
            getSendShowPermissionRequestNotificationMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Empty,
                ConfigResult>(
                  this, METHODID_SEND_SHOW_PERMISSION_REQUEST_NOTIFICATION)))
          .addMethod(
            getGetLocationInfoMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                LocationInfoRequest,
                LocationInfoResult>(
                  this, METHODID_GET_LOCATION_INFO)))
          .build();
    }
  }

  /**
   * Async client stub. Unary methods take a request and a response observer and return at once;
   * bidirectional methods return the observer used to send requests. All of them open a fresh call
   * on the stub's channel with its current call options.
   */
  public static final class VirtualLocationStub extends io.grpc.stub.AbstractAsyncStub<VirtualLocationStub> {
    /**
     * Private, so instances come only from the factory in newStub or from build.
     */
    private VirtualLocationStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by the stub's with-methods to create a copy carrying changed call options over the same
     * channel.
     */
    @java.lang.Override
    public VirtualLocationStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new VirtualLocationStub(channel, callOptions);
    }

    /**
     * Starts the call at once and returns the observer for sending Empty messages; NmeaMessage
     * replies arrive on responseObserver, possibly on another thread. The caller ends its side by
     * calling onCompleted on the returned observer.
     */
    public io.grpc.stub.StreamObserver<Empty> registerNMEAMessage(
        io.grpc.stub.StreamObserver<NmeaMessage> responseObserver) {
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getRegisterNMEAMessageMethod(), getCallOptions()), responseObserver);
    }

    /**
     * Sends the single request and half-closes; the LocResult arrives through onNext followed by
     * onCompleted, or the failure through onError.
     */
    public void removeLocationUpdates(Empty request,
        io.grpc.stub.StreamObserver<LocResult> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRemoveLocationUpdatesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Each locUpdatesRequest written to the returned observer is sent on one long-lived call, and
     * Location updates flow back on responseObserver until either side closes.
     */
    public io.grpc.stub.StreamObserver<locUpdatesRequest> requestLocationUpdates(
        io.grpc.stub.StreamObserver<Location> responseObserver) {
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getRequestLocationUpdatesMethod(), getCallOptions()), responseObserver);
    }

    /**
     * Opens the GnssStatus stream; the caller feeds Empty messages into the returned observer and
     * closes it to end its side.
     */
    public io.grpc.stub.StreamObserver<Empty> registerGnssStatusCallback(
        io.grpc.stub.StreamObserver<GnssStatus> responseObserver) {
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getRegisterGnssStatusCallbackMethod(), getCallOptions()), responseObserver);
    }

    /**
     * Non-blocking unary call; the result or error is delivered to responseObserver.
     */
    public void unregisterGnssStatusCallback(Empty request,
        io.grpc.stub.StreamObserver<LocResult> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUnregisterGnssStatusCallbackMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Non-blocking unary call returning a LocResult through the observer.
     */
    public void unregisterNMEAMessage(Empty request,
        io.grpc.stub.StreamObserver<LocResult> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUnregisterNMEAMessageMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Non-blocking unary call; a ConfigResult is delivered to responseObserver.
     */
    public void setLocationEnabled(Empty request,
        io.grpc.stub.StreamObserver<ConfigResult> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetLocationEnabledMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Bidirectional despite the getter-like name: the caller receives a request observer and gets
     * ConfigResult messages on responseObserver.
     */
    public io.grpc.stub.StreamObserver<Empty> getLocationEnable(
        io.grpc.stub.StreamObserver<ConfigResult> responseObserver) {
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getGetLocationEnableMethod(), getCallOptions()), responseObserver);
    }

    /**
     * Bidirectional call with the same shape as getLocationEnable.
     */
    public io.grpc.stub.StreamObserver<Empty> getLocationShareEnable(
        io.grpc.stub.StreamObserver<ConfigResult> responseObserver) {
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getGetLocationShareEnableMethod(), getCallOptions()), responseObserver);
    }

    /**
     * Unary call delivering a ConfigResult asynchronously.
     */
    public void setLocationShareEnabled(Empty request,
        io.grpc.stub.StreamObserver<ConfigResult> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetLocationShareEnabledMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Unary call; the Extras reply goes to responseObserver.
     */
    public void virPhoneStatisticsToPad(Empty request,
        io.grpc.stub.StreamObserver<Extras> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getVirPhoneStatisticsToPadMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Sends the modeRequest as the only request message.
     */
    public void setLocationShareMode(modeRequest request,
        io.grpc.stub.StreamObserver<ConfigResult> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetLocationShareModeMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Unary call with an Empty request.
     */
    public void getPhoneLocationPermissionEnable(Empty request,
        io.grpc.stub.StreamObserver<ConfigResult> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetPhoneLocationPermissionEnableMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Unary call; completion or failure is reported only through the observer.
     */
    public void sendShowPermissionRequestNotification(Empty request,
        io.grpc.stub.StreamObserver<ConfigResult> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSendShowPermissionRequestNotificationMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Sends one LocationInfoRequest; the single LocationInfoResult comes back through the
     * observer.
     */
    public void getLocationInfo(LocationInfoRequest request,
        io.grpc.stub.StreamObserver<LocationInfoResult> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetLocationInfoMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub holding only the ten unary methods; the five bidirectional methods have
   * no blocking form, so callers need the async stub for them.
   */
  public static final class VirtualLocationBlockingStub extends io.grpc.stub.AbstractBlockingStub<VirtualLocationBlockingStub> {
    /**
     * Private; instances come from newBlockingStub or build.
     */
    private VirtualLocationBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns a copy over the same channel with the given options, used by the with-methods.
     */
    @java.lang.Override
    public VirtualLocationBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new VirtualLocationBlockingStub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the LocResult arrives; a non-OK status is thrown as
     * StatusRuntimeException instead of being returned.
     */
    public LocResult removeLocationUpdates(Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRemoveLocationUpdatesMethod(), getCallOptions(), request);
    }

    /**
     * Blocking unary call; the thread waits for the reply or for the call's deadline, if one is
     * set.
     */
    public LocResult unregisterGnssStatusCallback(Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUnregisterGnssStatusCallbackMethod(), getCallOptions(), request);
    }

    /**
     * Blocking unary call returning LocResult.
     */
    public LocResult unregisterNMEAMessage(Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUnregisterNMEAMessageMethod(), getCallOptions(), request);
    }

    /**
     * Blocks until the ConfigResult arrives.
     */
    public ConfigResult setLocationEnabled(Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetLocationEnabledMethod(), getCallOptions(), request);
    }

    /**
     * Blocking form of setLocationShareEnabled.
     */
    public ConfigResult setLocationShareEnabled(Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetLocationShareEnabledMethod(), getCallOptions(), request);
    }

    /**
     * Blocks until the Extras reply is received.
     */
    public Extras virPhoneStatisticsToPad(Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getVirPhoneStatisticsToPadMethod(), getCallOptions(), request);
    }

    /**
     * Sends the modeRequest and waits for its ConfigResult.
     */
    public ConfigResult setLocationShareMode(modeRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetLocationShareModeMethod(), getCallOptions(), request);
    }

    /**
     * Blocking unary call with an Empty request.
     */
    public ConfigResult getPhoneLocationPermissionEnable(Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetPhoneLocationPermissionEnableMethod(), getCallOptions(), request);
    }

    /**
     * Blocking unary call; errors surface as exceptions.
     */
    public ConfigResult sendShowPermissionRequestNotification(Empty request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSendShowPermissionRequestNotificationMethod(), getCallOptions(), request);
    }

    /**
     * Waits for the LocationInfoResult matching the given request.
     */
    public LocationInfoResult getLocationInfo(LocationInfoRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetLocationInfoMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future client stub: each unary call returns a ListenableFuture at once, and the same ten unary
   * methods are offered as on the blocking stub.
   */
  public static final class VirtualLocationFutureStub extends io.grpc.stub.AbstractFutureStub<VirtualLocationFutureStub> {
    /**
     * Private; made only through newFutureStub or build.
     */
    private VirtualLocationFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Copy constructor path used when call options are changed.
     */
    @java.lang.Override
    public VirtualLocationFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new VirtualLocationFutureStub(channel, callOptions);
    }

    /**
     * Returns at once; the future completes with the LocResult or fails with the call's status,
     * and cancelling the future cancels the call.
     */
    public com.google.common.util.concurrent.ListenableFuture<LocResult> removeLocationUpdates(
        Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRemoveLocationUpdatesMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning unary call for unregisterGnssStatusCallback.
     */
    public com.google.common.util.concurrent.ListenableFuture<LocResult> unregisterGnssStatusCallback(
        Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUnregisterGnssStatusCallbackMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning unary call; the future holds a LocResult on success.
     */
    public com.google.common.util.concurrent.ListenableFuture<LocResult> unregisterNMEAMessage(
        Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUnregisterNMEAMessageMethod(), getCallOptions()), request);
    }

    /**
     * The future resolves to a ConfigResult.
     */
    public com.google.common.util.concurrent.ListenableFuture<ConfigResult> setLocationEnabled(
        Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetLocationEnabledMethod(), getCallOptions()), request);
    }

    /**
     * Future form of setLocationShareEnabled.
     */
    public com.google.common.util.concurrent.ListenableFuture<ConfigResult> setLocationShareEnabled(
        Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetLocationShareEnabledMethod(), getCallOptions()), request);
    }

    /**
     * The future resolves to an Extras message.
     */
    public com.google.common.util.concurrent.ListenableFuture<Extras> virPhoneStatisticsToPad(
        Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getVirPhoneStatisticsToPadMethod(), getCallOptions()), request);
    }

    /**
     * Sends the modeRequest; the future resolves to a ConfigResult.
     */
    public com.google.common.util.concurrent.ListenableFuture<ConfigResult> setLocationShareMode(
        modeRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetLocationShareModeMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning unary call with an Empty request.
     */
    public com.google.common.util.concurrent.ListenableFuture<ConfigResult> getPhoneLocationPermissionEnable(
        Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetPhoneLocationPermissionEnableMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning unary call for sendShowPermissionRequestNotification.
     */
    public com.google.common.util.concurrent.ListenableFuture<ConfigResult> sendShowPermissionRequestNotification(
        Empty request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSendShowPermissionRequestNotificationMethod(), getCallOptions()), request);
    }

    /**
     * The future resolves to the LocationInfoResult, or fails with the call's status.
     */
    public com.google.common.util.concurrent.ListenableFuture<LocationInfoResult> getLocationInfo(
        LocationInfoRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetLocationInfoMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dispatch ids used only within this class to route server calls in MethodHandlers. The values
   * must be distinct, because they are switch labels; the unary methods use 0 to 9 and are handled
   * by one invoke overload, while the bidirectional methods use 10 to 14 and are handled by the
   * other.
   */
  private static final int METHODID_REMOVE_LOCATION_UPDATES = 1;
  private static final int METHODID_UNREGISTER_GNSS_STATUS_CALLBACK = 2;
  private static final int METHODID_UNREGISTER_NMEAMESSAGE = 3;
  private static final int METHODID_SET_LOCATION_ENABLED = 5;
  private static final int METHODID_VIR_PHONE_STATISTICS_TO_PAD = 6;
  private static final int METHODID_SET_LOCATION_SHARE_MODE = 7;
  private static final int METHODID_GET_PHONE_LOCATION_PERMISSION_ENABLE = 8;
  private static final int METHODID_SEND_SHOW_PERMISSION_REQUEST_NOTIFICATION = 9;
  /**
   * getLocationInfo takes id 0; declaration order has no effect, and only the values matter.
   */
  private static final int METHODID_GET_LOCATION_INFO = 0;
  /**
   * Bidirectional ids start here and must appear only in the observer-returning invoke.
   */
  private static final int METHODID_REGISTER_NMEAMESSAGE = 12;
  private static final int METHODID_REQUEST_LOCATION_UPDATES = 10;
  private static final int METHODID_REGISTER_GNSS_STATUS_CALLBACK = 11;
  private static final int METHODID_GET_LOCATION_ENABLE = 13;
  private static final int METHODID_GET_LOCATION_SHARE_ENABLE = 14;
  /**
   * Id 4 completes the unary range 0 to 9, even though it is declared last.
   */
  private static final int METHODID_SET_LOCATION_SHARE_ENABLED = 4;

  /**
   * One adapter class serves every method: bindService creates an instance per method with its id,
   * and the runtime calls whichever invoke overload fits the handler kind it was wrapped in. It
   * implements all four handler interfaces, but this service uses only unary and bidirectional
   * calls.
   */
  public static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The implementation that receives every dispatched call; it is shared by all handlers created
     * in one bindService run.
     */
    private final VirtualLocationImplBase serviceImpl;
    /**
     * Selects the target method inside both invoke switches.
     */
    private final int methodId;

    /**
     * Stores the implementation and the id without checking either; an id with no matching case
     * fails only when a call arrives.
     */
    public MethodHandlers(VirtualLocationImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Called for unary calls with the already-parsed request. For example, a handler built with
     * METHODID_GET_LOCATION_INFO, which is 0, casts the request to LocationInfoRequest and calls
     * getLocationInfo. The unchecked casts hold because bindService pairs each id with the
     * descriptor whose marshallers produce exactly those types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Only the ten unary ids have cases here.
      switch (methodId) {
        case METHODID_REMOVE_LOCATION_UPDATES:
          serviceImpl.removeLocationUpdates((Empty) request,
              (io.grpc.stub.StreamObserver<LocResult>) responseObserver);
          break;
        case METHODID_UNREGISTER_GNSS_STATUS_CALLBACK:
          serviceImpl.unregisterGnssStatusCallback((Empty) request,
              (io.grpc.stub.StreamObserver<LocResult>) responseObserver);
          break;
        case METHODID_UNREGISTER_NMEAMESSAGE:
          serviceImpl.unregisterNMEAMessage((Empty) request,
              (io.grpc.stub.StreamObserver<LocResult>) responseObserver);
          break;
        case METHODID_SET_LOCATION_SHARE_ENABLED:
          serviceImpl.setLocationShareEnabled((Empty) request,
              (io.grpc.stub.StreamObserver<ConfigResult>) responseObserver);
          break;
        case METHODID_SET_LOCATION_ENABLED:
          serviceImpl.setLocationEnabled((Empty) request,
              (io.grpc.stub.StreamObserver<ConfigResult>) responseObserver);
          break;
        case METHODID_VIR_PHONE_STATISTICS_TO_PAD:
          serviceImpl.virPhoneStatisticsToPad((Empty) request,
              (io.grpc.stub.StreamObserver<Extras>) responseObserver);
          break;
        case METHODID_SET_LOCATION_SHARE_MODE:
          serviceImpl.setLocationShareMode((modeRequest) request,
              (io.grpc.stub.StreamObserver<ConfigResult>) responseObserver);
          break;
        case METHODID_GET_PHONE_LOCATION_PERMISSION_ENABLE:
          serviceImpl.getPhoneLocationPermissionEnable((Empty) request,
              (io.grpc.stub.StreamObserver<ConfigResult>) responseObserver);
          break;
        case METHODID_SEND_SHOW_PERMISSION_REQUEST_NOTIFICATION:
          serviceImpl.sendShowPermissionRequestNotification((Empty) request,
              (io.grpc.stub.StreamObserver<ConfigResult>) responseObserver);
          break;
        case METHODID_GET_LOCATION_INFO:
          serviceImpl.getLocationInfo((LocationInfoRequest) request,
              (io.grpc.stub.StreamObserver<LocationInfoResult>) responseObserver);
          break;
        // Reached if a bidirectional id such as 12 arrives on the unary path; the AssertionError
        // marks wiring between bindService and the ids that disagrees.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Called when a bidirectional call starts; it returns the implementation's observer for
     * incoming client messages, cast back to the generic request type the runtime expects.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Only the five bidirectional ids, 10 to 14, have cases here.
      switch (methodId) {
        case METHODID_REGISTER_NMEAMESSAGE:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.registerNMEAMessage(
              (io.grpc.stub.StreamObserver<NmeaMessage>) responseObserver);
        case METHODID_REQUEST_LOCATION_UPDATES:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.requestLocationUpdates(
              (io.grpc.stub.StreamObserver<Location>) responseObserver);
        case METHODID_REGISTER_GNSS_STATUS_CALLBACK:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.registerGnssStatusCallback(
              (io.grpc.stub.StreamObserver<GnssStatus>) responseObserver);
        case METHODID_GET_LOCATION_ENABLE:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.getLocationEnable(
              (io.grpc.stub.StreamObserver<ConfigResult>) responseObserver);
        case METHODID_GET_LOCATION_SHARE_ENABLE:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.getLocationShareEnable(
              (io.grpc.stub.StreamObserver<ConfigResult>) responseObserver);
        // A unary id reaching this overload means the wiring is wrong, so it fails with
        // AssertionError rather than returning an observer.
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Shared base for the schema suppliers: it exposes the protobuf file and service descriptors so
   * that tools working from descriptors, such as server reflection, can describe the service.
   */
  public static abstract class VirtualLocationBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    /**
     * Package-private, so only the suppliers nested here extend it.
     */
    VirtualLocationBaseDescriptorSupplier() {}

    /**
     * Delegates to VirtualLocationOuterClass.getDescriptor(), the one source of the protobuf file
     * schema for all suppliers.
     */
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return VirtualLocationOuterClass.getDescriptor();
    }

    /**
     * Looks the service up by its short name within the file; the file's package supplies the
     * location prefix found in SERVICE_NAME.
     */
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("VirtualLocation");
    }
  }

  /**
   * Supplier attached to the whole-service descriptor in getServiceDescriptor; it adds nothing to
   * the base class, and its distinct type separates the file-level schema from the per-method
   * ones.
   */
  public static final class VirtualLocationFileDescriptorSupplier
      extends VirtualLocationBaseDescriptorSupplier {
    VirtualLocationFileDescriptorSupplier() {}
  }

  /**
   * Per-method schema supplier; one is created inside each descriptor getter with that method's
   * name.
   */
  public static final class VirtualLocationMethodDescriptorSupplier
      extends VirtualLocationBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Must equal the method name used in the proto service, because it is the lookup key.
     */
    private final java.lang.String methodName;

    /**
     * Stores the name only; resolution is deferred until the descriptor is asked for.
     */
    public VirtualLocationMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    /**
     * Resolves on every call, with no caching. Protobuf returns null if the service has no method
     * with this name.
     */
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the assembled service descriptor; null until the first call to getServiceDescriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds, once, the descriptor listing all fifteen methods, used by bindService and by
   * ServerServiceDefinition's check that every method is bound. It uses the same double-checked
   * locking as the method getters.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // One volatile read into a local, as in the method getters.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // While this lock is held, the method getters below take the same class lock again; Java
      // monitors are reentrant, so the nested locking does not deadlock.
      synchronized (VirtualLocationGrpc.class) {
        // Re-read under the lock so that a descriptor built concurrently is reused.
        result = serviceDescriptor;
        if (result == null) {
          // Each addMethod triggers lazy construction of that method's descriptor if needed. The
          // resulting list defines the service's method set, so a method added to bindService must
          // also be added here, or the server binding fails to build.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new VirtualLocationFileDescriptorSupplier())
              .addMethod(getGetLocationInfoMethod())
              .addMethod(getRequestLocationUpdatesMethod())
              .addMethod(getRemoveLocationUpdatesMethod())
              .addMethod(getRegisterGnssStatusCallbackMethod())
              .addMethod(getUnregisterGnssStatusCallbackMethod())
              .addMethod(getRegisterNMEAMessageMethod())
              .addMethod(getUnregisterNMEAMessageMethod())
              .addMethod(getGetLocationEnableMethod())
              .addMethod(getGetLocationShareEnableMethod())
              .addMethod(getSetLocationShareEnabledMethod())
              .addMethod(getSetLocationEnabledMethod())
              .addMethod(getVirPhoneStatisticsToPadMethod())
              .addMethod(getSetLocationShareModeMethod())
              .addMethod(getGetPhoneLocationPermissionEnableMethod())
              .addMethod(getSendShowPermissionRequestNotificationMethod())
              .build();
        }
      }
    }
    // Returns the single shared service descriptor, never null.
    return result;
  }
}
