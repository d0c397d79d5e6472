/*
 * Defines the client and server glue for a gRPC service named "SyncBus" with two methods: a unary
 * sync (SyncQuery in, Response2 out) and a bidirectional streaming timeSync (ValueMessage both
 * ways). Method and service descriptors are created lazily under double-checked locking on
 * volatile static fields, and the service descriptor pulls in both method descriptors. Servers
 * subclass SyncBusImplBase, whose bindService routes each call through SyncBusMethodHandlers by
 * integer method id. Clients call sync on the blocking SyncStub and timeSync on the asynchronous
 * TimeSyncStub.
 */
package app.proto;

import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.CallOptions;

import io.grpc.BindableService;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

public final class SyncBusGrpc {

  public static final String SERVICE_NAME = "SyncBus";

  public static volatile ServiceDescriptor serviceDescriptor;

  public static ServiceDescriptor getServiceDescriptor() {
    // Reads the volatile field once into a local on the fast path. The second check inside the
    // lock stops two threads from both building a descriptor.
    ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (SyncBusGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Method names come out as "SyncBus/sync" and "SyncBus/timeSync"; servers and clients
          // must use the same names for calls to match.
          serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
                  .setSchemaDescriptor(new SyncBusConfig())
              .addMethod(getSyncMethod())
              .addMethod(getTimeSyncMethod())
              .build();
        }
      }
    }
    return result;
  }
  public static MethodDescriptor<SyncQuery,
          Response2> getSyncMethod() {
    MethodDescriptor<SyncQuery, Response2> getSyncMethod;
    // Uses the same lazy double-checked pattern. The marshallers serialise with protobuf through
    // each message's default instance.
    if ((getSyncMethod = syncMethod) == null) {
      synchronized (SyncBusGrpc.class) {
        if ((getSyncMethod = syncMethod) == null) {
          syncMethod = getSyncMethod =
              MethodDescriptor.<SyncQuery, Response2>newBuilder()
                  .setType(MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "sync"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(SyncQuery.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(Response2.getDefaultInstance()))
                  .setSchemaDescriptor((SyncBusGrpc.SyncMethodName) new SyncMethodName("sync"))
                  .build();
        }
      }
    }
    return getSyncMethod;
  }
  public static volatile MethodDescriptor<SyncQuery,
          Response2> syncMethod ;

  public static MethodDescriptor<ValueMessage,
          ValueMessage> getTimeSyncMethod() {
    MethodDescriptor<ValueMessage, ValueMessage> getTimeSyncMethod;
    if ((getTimeSyncMethod = timeSyncMethod) == null) {
      synchronized (SyncBusGrpc.class) {
        if ((getTimeSyncMethod = timeSyncMethod) == null) {
          timeSyncMethod = getTimeSyncMethod =
              MethodDescriptor.<ValueMessage, ValueMessage>newBuilder()
                  .setType(MethodDescriptor.MethodType.BIDI_STREAMING)
                  .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "timeSync"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(ValueMessage.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(ValueMessage.getDefaultInstance()))
                  .setSchemaDescriptor((SyncBusGrpc.SyncMethodName) new SyncMethodName("timeSync"))
                  .build();
        }
      }
    }
    return getTimeSyncMethod;
  }
  public static volatile MethodDescriptor<ValueMessage,
          ValueMessage> timeSyncMethod ;

  /**
   * Calls on this stub block the calling thread until the response or an error arrives.
   */
  public static SyncStub newSyncStub(Channel channel) {
    return io.grpc.stub.AbstractBlockingStub.newStub(new AbstractStub.StubFactory<SyncStub>() {
        @Override
        public SyncStub newStub(Channel channel, CallOptions callOptions) {
          return new SyncStub(channel, callOptions);
        }
      }, channel);
  }

  /**
   * Needed for timeSync, because a bidirectional stream works only through observers and not as a
   * blocking call.
   */
  public static TimeSyncStub newTimeSyncStub(Channel channel) {
    return io.grpc.stub.AbstractAsyncStub.newStub(new AbstractStub.StubFactory<TimeSyncStub>() {
        @Override
        public TimeSyncStub newStub(Channel channel, CallOptions callOptions) {
          return new TimeSyncStub(channel, callOptions);
        }
      }, channel);
  }

  public static abstract class SyncBusImplBase implements BindableService {

    public void sync(SyncQuery request,
        StreamObserver<Response2> responseObserver) {
      // Unless overridden, the call is answered with an UNIMPLEMENTED status.
      ServerCalls.asyncUnimplementedUnaryCall(getSyncMethod(), responseObserver);
    }

    public StreamObserver<ValueMessage> timeSync(
        StreamObserver<ValueMessage> responseObserver) {
      // Unless overridden, the stream is answered with UNIMPLEMENTED, and the returned observer
      // ignores any incoming messages.
      return ServerCalls.asyncUnimplementedStreamingCall(getTimeSyncMethod(), responseObserver);
    }

    @Override
    public final ServerServiceDefinition bindService() {
      // Each method is paired with a handler carrying its id, and the call type (unary or bidi)
      // must match the MethodType set on its descriptor.
      return ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getSyncMethod(),
            ServerCalls.asyncUnaryCall(
              new SyncBusMethodHandlers<
                SyncQuery,
                Response2>(
                  this, METHODID_SYNC)))
          .addMethod(
            getTimeSyncMethod(),
            ServerCalls.asyncBidiStreamingCall(
              new SyncBusMethodHandlers<
                ValueMessage,
                ValueMessage>(
                  this, METHODID_TIME_SYNC)))
          .build();
    }
  }

  public static final class SyncStub extends io.grpc.stub.AbstractBlockingStub<SyncStub> {
    public SyncStub(Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    public SyncStub build(Channel channel,
        CallOptions callOptions) {
      return new SyncStub(channel, callOptions);
    }

    public Response2 sync(SyncQuery request) {
      // Blocks until the server replies; a failure status is thrown as a runtime exception.
      return ClientCalls.blockingUnaryCall(
          getChannel(), getSyncMethod(), getCallOptions(), request);
    }

  }

  public static final class TimeSyncStub extends io.grpc.stub.AbstractAsyncStub<TimeSyncStub> {
    public TimeSyncStub(Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    public TimeSyncStub build(
        Channel channel, CallOptions callOptions) {
      return new TimeSyncStub(channel, callOptions);
    }

    /**
     * The caller passes an observer for server messages and sends its own messages on the returned
     * observer, ending with onCompleted or onError.
     */
    public StreamObserver<ValueMessage> timeSync(
        StreamObserver<ValueMessage> responseObserver) {
      return ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getTimeSyncMethod(), getCallOptions()), responseObserver);
    }
  }

  /**
   * These ids must match the switch cases in SyncBusMethodHandlers.invoke and the ids given in
   * bindService.
   */
  private static final int METHODID_SYNC = 0;
  private static final int METHODID_TIME_SYNC = 1;

  public static final class SyncBusMethodHandlers<Req, Resp> implements
      ServerCalls.UnaryMethod<Req, Resp>,
      ServerCalls.ServerStreamingMethod<Req, Resp>,
      ServerCalls.ClientStreamingMethod<Req, Resp>,
      ServerCalls.BidiStreamingMethod<Req, Resp> {
    public final SyncBusImplBase implementation;
    public final int methodId;

    public SyncBusMethodHandlers(SyncBusImplBase implementation, int methodId) {
      this.implementation = implementation;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, StreamObserver<Resp> responseObserver) {
      // gRPC uses this single-argument invoke for the unary call, so only the sync id is expected
      // here.
      switch (methodId) {
        case METHODID_SYNC:
          implementation.sync((SyncQuery) request,
              (StreamObserver<Response2>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public StreamObserver<Req> invoke(
        StreamObserver<Resp> responseObserver) {
      // Streaming calls come through this overload, so only the timeSync id is expected; the
      // returned observer receives the client's messages.
      switch (methodId) {
        case METHODID_TIME_SYNC:
          return (StreamObserver<Req>) implementation.timeSync(
              (StreamObserver<ValueMessage>) responseObserver);
        default:
          throw new AssertionError();
      }
    }
  }

  public static abstract class SyncStubDescriptor {}
  /**
   * Attached as the schema descriptor of each method; it carries only the method's name.
   */
  public static final class SyncMethodName extends SyncStubDescriptor {
    public final String methodName ;

    public SyncMethodName(String methodName) {
      this.methodName = methodName;
    }
  }

  /**
   * Attached as the schema descriptor of the whole service and holds no data.
   */
  public static final class SyncBusConfig extends SyncStubDescriptor {}

}
