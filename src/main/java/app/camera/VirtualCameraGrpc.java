/*
 * Defines the gRPC contract for the camera.VirtualCamera service: five method descriptors, a
 * service descriptor that groups them, a server base class and two client stubs. Descriptors are
 * created lazily with double-checked locking on the class object and cached in volatile fields, so
 * all callers share one instance per method. On the server side, bindService registers each method
 * with a MethodHandlers instance whose numeric id selects which abstract implementation method
 * invoke calls. On the client side, the blocking stub wraps open, close and configure, while the
 * async stub wraps capture and getCameraInfo, all through the same cached descriptors.
 */
package app.camera;

import app.proto.LongWrapper;
import io.grpc.ServiceDescriptor;
import io.grpc.CallOptions;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.BindableService;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.StreamObserver;

public final class VirtualCameraGrpc {

    // Dispatches incoming server calls to the implementation by method id.
    public static final class MethodHandlers<Req, Resp> implements io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>, io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>, io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>, io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {

        public final VirtualCameraGrpc.VirtualCameraImplBase serviceImpl;

        /**
         * Fixed when the service is bound. Ids 0 to 3 are the unary methods and 4 is the streaming
         * capture; any other value makes both invoke methods throw AssertionError.
         */
        public final int methodId;

        public MethodHandlers(VirtualCameraGrpc.VirtualCameraImplBase serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public void invoke(Req request, StreamObserver<Resp> responseObserver) {
            switch (methodId) {
                case 0:
                    serviceImpl.getCameraInfo(((GetCameraInfoRequest) request), ((StreamObserver<DevicesResponse>) responseObserver));
                    break;
                case 1:
                    serviceImpl.open(((Envelope) request), ((StreamObserver<StatusResponse>) responseObserver));
                    break;
                case 2:
                    serviceImpl.close(((LongWrapper) request), ((StreamObserver<StatusResponse>) responseObserver));
                    break;
                case 3:
                    serviceImpl.configure(((Envelope) request), ((StreamObserver<StatusResponse>) responseObserver));
                    break;
                default:
                    // Reached for id 4 and for any unknown id, since only ids 0 to 3 have unary
                    // cases.
                    throw new AssertionError();
            }
        }

        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public StreamObserver<Req> invoke(StreamObserver<Resp> responseObserver) {
            switch (methodId) {
                case 4:
                    return ((StreamObserver<Req>) serviceImpl.capture(((StreamObserver<Packet>) responseObserver)));
                default:
                    // Any id other than 4 fails here, including the unary ids 0 to 3.
                    throw new AssertionError();
            }
        }
    }

    /**
     * Volatile, so a thread that reads a non-null value also sees the fully built descriptor.
     */
    public static volatile MethodDescriptor<GetCameraInfoRequest, DevicesResponse> getCameraInfoMethod;

    public static MethodDescriptor<GetCameraInfoRequest, DevicesResponse> getGetCameraInfoMethod() {
        MethodDescriptor<GetCameraInfoRequest, DevicesResponse> getCameraInfoMethod;
        // The first read is unsynchronized, which avoids locking once the descriptor exists. The
        // second check inside the lock stops two threads from each building their own instance.
        if ((getCameraInfoMethod = VirtualCameraGrpc.getCameraInfoMethod) == null) {
            synchronized (VirtualCameraGrpc.class) {
                if ((getCameraInfoMethod = VirtualCameraGrpc.getCameraInfoMethod) == null) {
                    // The full name becomes camera.VirtualCamera/getCameraInfo. Marshallers made
                    // from default instances parse and serialize the messages, and NamedMethod
                    // records the bare name as schema metadata.
                    VirtualCameraGrpc.getCameraInfoMethod = getCameraInfoMethod = MethodDescriptor.<GetCameraInfoRequest, DevicesResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("camera.VirtualCamera", "getCameraInfo")).setSampledToLocalTracing(true).setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(GetCameraInfoRequest.getDefaultInstance())).setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(DevicesResponse.getDefaultInstance())).setSchemaDescriptor(new VirtualCameraGrpc.NamedMethod("getCameraInfo")).build();
                }
            }
        }
        return getCameraInfoMethod;
    }

    public static volatile MethodDescriptor<Envelope, StatusResponse> openMethod;

    public static MethodDescriptor<Envelope, StatusResponse> getOpenMethod() {
        MethodDescriptor<Envelope, StatusResponse> openMethod;
        if ((openMethod = VirtualCameraGrpc.openMethod) == null) {
            synchronized (VirtualCameraGrpc.class) {
                if ((openMethod = VirtualCameraGrpc.openMethod) == null) {
                    // Uses the same lazy pattern. open and configure share their request and
                    // response types, so only the method name tells them apart on the wire.
                    VirtualCameraGrpc.openMethod = openMethod = MethodDescriptor.<Envelope, StatusResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("camera.VirtualCamera", "open")).setSampledToLocalTracing(true).setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(Envelope.getDefaultInstance())).setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(StatusResponse.getDefaultInstance())).setSchemaDescriptor(new VirtualCameraGrpc.NamedMethod("open")).build();
                }
            }
        }
        return openMethod;
    }

    public static volatile MethodDescriptor<LongWrapper, StatusResponse> closeMethod;

    public static MethodDescriptor<LongWrapper, StatusResponse> getCloseMethod() {
        MethodDescriptor<LongWrapper, StatusResponse> closeMethod;
        if ((closeMethod = VirtualCameraGrpc.closeMethod) == null) {
            synchronized (VirtualCameraGrpc.class) {
                if ((closeMethod = VirtualCameraGrpc.closeMethod) == null) {
                    // close takes LongWrapper from the app.proto package rather than a message
                    // type from this package.
                    VirtualCameraGrpc.closeMethod = closeMethod = MethodDescriptor.<LongWrapper, StatusResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("camera.VirtualCamera", "close")).setSampledToLocalTracing(true).setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(LongWrapper.getDefaultInstance())).setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(StatusResponse.getDefaultInstance())).setSchemaDescriptor(new VirtualCameraGrpc.NamedMethod("close")).build();
                }
            }
        }
        return closeMethod;
    }

    public static volatile MethodDescriptor<IdentifiedMetadata, Packet> captureMethod;

    public static MethodDescriptor<IdentifiedMetadata, Packet> getCaptureMethod() {
        MethodDescriptor<IdentifiedMetadata, Packet> captureMethod;
        if ((captureMethod = VirtualCameraGrpc.captureMethod) == null) {
            synchronized (VirtualCameraGrpc.class) {
                if ((captureMethod = VirtualCameraGrpc.captureMethod) == null) {
                    // BIDI_STREAMING lets the client send a stream of IdentifiedMetadata and the
                    // server send a stream of Packet on one call. This type must agree with
                    // asyncBidiStreamingCall, which is used both in bindService and in the async
                    // stub.
                    VirtualCameraGrpc.captureMethod = captureMethod = MethodDescriptor.<IdentifiedMetadata, Packet>newBuilder().setType(MethodDescriptor.MethodType.BIDI_STREAMING).setFullMethodName(MethodDescriptor.generateFullMethodName("camera.VirtualCamera", "capture")).setSampledToLocalTracing(true).setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(IdentifiedMetadata.getDefaultInstance())).setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(Packet.getDefaultInstance())).setSchemaDescriptor(new VirtualCameraGrpc.NamedMethod("capture")).build();
                }
            }
        }
        return captureMethod;
    }

    public static volatile MethodDescriptor<Envelope, StatusResponse> configureMethod;

    public static MethodDescriptor<Envelope, StatusResponse> getConfigureMethod() {
        MethodDescriptor<Envelope, StatusResponse> configureMethod;
        if ((configureMethod = VirtualCameraGrpc.configureMethod) == null) {
            synchronized (VirtualCameraGrpc.class) {
                if ((configureMethod = VirtualCameraGrpc.configureMethod) == null) {
                    // Added after capture in the service descriptor, even though its handler id is
                    // 3, which is lower than capture's 4.
                    VirtualCameraGrpc.configureMethod = configureMethod = MethodDescriptor.<Envelope, StatusResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("camera.VirtualCamera", "configure")).setSampledToLocalTracing(true).setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(Envelope.getDefaultInstance())).setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(StatusResponse.getDefaultInstance())).setSchemaDescriptor(new VirtualCameraGrpc.NamedMethod("configure")).build();
                }
            }
        }
        return configureMethod;
    }

    /**
     * The factory lets the stub library create the stub with the given channel and default call
     * options. Calls on the result wait for their unary reply on the calling thread.
     */
    public static VirtualCameraGrpc.VirtualCameraBlockingStub newBlockingStub(Channel channel) {
        return io.grpc.stub.AbstractBlockingStub.newStub(new AbstractStub.StubFactory<VirtualCameraGrpc.VirtualCameraBlockingStub>() {

            @Override
            public VirtualCameraGrpc.VirtualCameraBlockingStub newStub(Channel channel, CallOptions callOptions) {
                return new VirtualCameraGrpc.VirtualCameraBlockingStub(channel, callOptions);
            }
        }, channel);
    }

    /**
     * Calls on the resulting stub return at once, and results or errors arrive later on the
     * observers the caller supplies.
     */
    public static VirtualCameraGrpc.VirtualCameraAsyncStub newStub(Channel channel) {
        return io.grpc.stub.AbstractAsyncStub.newStub(new AbstractStub.StubFactory<VirtualCameraGrpc.VirtualCameraAsyncStub>() {

            @Override
            public VirtualCameraGrpc.VirtualCameraAsyncStub newStub(Channel channel, CallOptions callOptions) {
                return new VirtualCameraGrpc.VirtualCameraAsyncStub(channel, callOptions);
            }
        }, channel);
    }

    /**
     * Common base type for the schema marker objects attached to the service descriptor and to
     * each method descriptor. It carries no data of its own.
     */
    public abstract static class CallSpec {
    }

    /**
     * Attached to the service descriptor as its schema marker. It has no fields.
     */
    public static final class ServiceMarker extends VirtualCameraGrpc.CallSpec {

    }

    /**
     * Attached to each method descriptor, and holds only the short method name given when it is
     * created.
     */
    public static final class NamedMethod extends VirtualCameraGrpc.CallSpec {

        public NamedMethod(String methodName) {
            this.methodName = methodName;
        }

        public final String methodName;
    }

    public static volatile ServiceDescriptor serviceDescriptor;

    public static ServiceDescriptor getServiceDescriptor() {
        ServiceDescriptor result;
        if ((result = VirtualCameraGrpc.serviceDescriptor) == null) {
            synchronized (VirtualCameraGrpc.class) {
                if ((result = (VirtualCameraGrpc.serviceDescriptor)) == null) {
                    // Building the service descriptor also forces all five method descriptors to
                    // be created. Their getters take the same class lock, and because Java
                    // monitors are reentrant this does not deadlock.
                    VirtualCameraGrpc.serviceDescriptor = result = ServiceDescriptor.newBuilder("camera.VirtualCamera").setSchemaDescriptor(new VirtualCameraGrpc.ServiceMarker()).addMethod(getGetCameraInfoMethod()).addMethod(getOpenMethod()).addMethod(getCloseMethod()).addMethod(getCaptureMethod()).addMethod(getConfigureMethod()).build();
                }
            }
        }
        return result;
    }

    /**
     * Server-side base class. A subclass implements the five abstract methods, and bindService
     * turns that instance into the routing table a server uses.
     */
    public abstract static class VirtualCameraImplBase implements BindableService {

        public abstract void getCameraInfo(GetCameraInfoRequest request, StreamObserver<DevicesResponse> responseObserver);

        public abstract void open(Envelope request, StreamObserver<StatusResponse> responseObserver);

        public abstract void close(LongWrapper request, StreamObserver<StatusResponse> responseObserver);

        /**
         * Returns the observer that will receive the client's stream of IdentifiedMetadata, while
         * replies go out through responseObserver.
         */
        public abstract StreamObserver<IdentifiedMetadata> capture(StreamObserver<Packet> responseObserver);

        public abstract void configure(Envelope request, StreamObserver<StatusResponse> responseObserver);

        @Override
        public final ServerServiceDefinition bindService() {
            // Pairs each method with a handler carrying its id: getCameraInfo 0, open 1, close 2,
            // configure 3, capture 4. These ids must match the switch cases in MethodHandlers, or
            // calls reach the wrong implementation. The method is final, so subclasses cannot
            // change this table.
            return ServerServiceDefinition.builder(getServiceDescriptor()).addMethod(VirtualCameraGrpc.getGetCameraInfoMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<GetCameraInfoRequest, DevicesResponse>(this, 0))).addMethod(VirtualCameraGrpc.getOpenMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<Envelope, StatusResponse>(this, 1))).addMethod(VirtualCameraGrpc.getCloseMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<LongWrapper, StatusResponse>(this, 2))).addMethod(VirtualCameraGrpc.getCaptureMethod(), io.grpc.stub.ServerCalls.asyncBidiStreamingCall(new MethodHandlers<IdentifiedMetadata, Packet>(this, 4))).addMethod(VirtualCameraGrpc.getConfigureMethod(), io.grpc.stub.ServerCalls.asyncUnaryCall(new MethodHandlers<Envelope, StatusResponse>(this, 3))).build();
        }
    }

    public static final class VirtualCameraBlockingStub extends io.grpc.stub.AbstractBlockingStub<VirtualCameraGrpc.VirtualCameraBlockingStub> {

        public VirtualCameraBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        public VirtualCameraGrpc.VirtualCameraBlockingStub build(Channel channel, CallOptions callOptions) {
            return new VirtualCameraGrpc.VirtualCameraBlockingStub(channel, callOptions);
        }

        public StatusResponse open(Envelope request) {
            // Blocks until the single StatusResponse arrives. A non-OK call status is thrown as a
            // runtime exception instead of being returned.
            return io.grpc.stub.ClientCalls.blockingUnaryCall(getChannel(), VirtualCameraGrpc.getOpenMethod(), getCallOptions(), request);
        }

        public StatusResponse close(LongWrapper request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(getChannel(), VirtualCameraGrpc.getCloseMethod(), getCallOptions(), request);
        }

        public StatusResponse configure(Envelope request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(getChannel(), VirtualCameraGrpc.getConfigureMethod(), getCallOptions(), request);
        }
    }

    public static final class VirtualCameraAsyncStub extends io.grpc.stub.AbstractAsyncStub<VirtualCameraGrpc.VirtualCameraAsyncStub> {

        public VirtualCameraAsyncStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        public VirtualCameraGrpc.VirtualCameraAsyncStub build(Channel channel, CallOptions callOptions) {
            return new VirtualCameraGrpc.VirtualCameraAsyncStub(channel, callOptions);
        }

        public StreamObserver<IdentifiedMetadata> capture(StreamObserver<Packet> responseObserver) {
            // Starts the bidirectional call and returns the observer used to send requests.
            // Replies, completion and errors are delivered to responseObserver.
            return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(getChannel().newCall(VirtualCameraGrpc.getCaptureMethod(), getCallOptions()), responseObserver);
        }

        public void getCameraInfo(GetCameraInfoRequest request, StreamObserver<DevicesResponse> responseObserver) {
            // Sends one request and returns at once, and the DevicesResponse or the error is
            // delivered to responseObserver.
            io.grpc.stub.ClientCalls.asyncUnaryCall(getChannel().newCall(VirtualCameraGrpc.getGetCameraInfoMethod(), getCallOptions()), request, responseObserver);
        }
    }
}
