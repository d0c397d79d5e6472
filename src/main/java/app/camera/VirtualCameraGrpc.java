package app.camera;

import app.proto.LongWrapper;
import b4.c2_2;
import b4.d_2;
import b4.e1_2;
import b4.z1_2;
import io.grpc.BindableService;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.StreamObserver;

public final class VirtualCameraGrpc {

    // Dispatches incoming server calls to the implementation by method id.
    public static final class MethodHandlers<Req, Resp> implements io.grpc.stub.h_2.h_3<Req, Resp>, io.grpc.stub.h_2.e_2<Req, Resp>, io.grpc.stub.h_2.b_2<Req, Resp>, io.grpc.stub.h_2.a_2<Req, Resp> {

        public final VirtualCameraGrpc.VirtualCameraImplBase serviceImpl;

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
                    throw new AssertionError();
            }
        }
    }

    public static volatile e1_2<GetCameraInfoRequest, DevicesResponse> getCameraInfoMethod;

    public static e1_2<GetCameraInfoRequest, DevicesResponse> getGetCameraInfoMethod() {
        e1_2<GetCameraInfoRequest, DevicesResponse> getCameraInfoMethod;
        if ((getCameraInfoMethod = VirtualCameraGrpc.getCameraInfoMethod) == null) {
            synchronized (VirtualCameraGrpc.class) {
                if ((getCameraInfoMethod = VirtualCameraGrpc.getCameraInfoMethod) == null) {
                    VirtualCameraGrpc.getCameraInfoMethod = getCameraInfoMethod = e1_2.<GetCameraInfoRequest, DevicesResponse>f().g(e1_2.d_2.UNARY).b(e1_2.b("camera.VirtualCamera", "getCameraInfo")).e(true).c(d4.a_2.a(GetCameraInfoRequest.getDefaultInstance())).d(d4.a_2.a(DevicesResponse.getDefaultInstance())).f(new VirtualCameraGrpc.NamedMethod("getCameraInfo")).a();
                }
            }
        }
        return getCameraInfoMethod;
    }

    public static volatile e1_2<Envelope, StatusResponse> openMethod;

    public static e1_2<Envelope, StatusResponse> getOpenMethod() {
        e1_2<Envelope, StatusResponse> openMethod;
        if ((openMethod = VirtualCameraGrpc.openMethod) == null) {
            synchronized (VirtualCameraGrpc.class) {
                if ((openMethod = VirtualCameraGrpc.openMethod) == null) {
                    VirtualCameraGrpc.openMethod = openMethod = e1_2.<Envelope, StatusResponse>f().g(e1_2.d_2.UNARY).b(e1_2.b("camera.VirtualCamera", "open")).e(true).c(d4.a_2.a(Envelope.getDefaultInstance())).d(d4.a_2.a(StatusResponse.getDefaultInstance())).f(new VirtualCameraGrpc.NamedMethod("open")).a();
                }
            }
        }
        return openMethod;
    }

    public static volatile e1_2<LongWrapper, StatusResponse> closeMethod;

    public static e1_2<LongWrapper, StatusResponse> getCloseMethod() {
        e1_2<LongWrapper, StatusResponse> closeMethod;
        if ((closeMethod = VirtualCameraGrpc.closeMethod) == null) {
            synchronized (VirtualCameraGrpc.class) {
                if ((closeMethod = VirtualCameraGrpc.closeMethod) == null) {
                    VirtualCameraGrpc.closeMethod = closeMethod = e1_2.<LongWrapper, StatusResponse>f().g(e1_2.d_2.UNARY).b(e1_2.b("camera.VirtualCamera", "close")).e(true).c(d4.a_2.a(LongWrapper.getDefaultInstance())).d(d4.a_2.a(StatusResponse.getDefaultInstance())).f(new VirtualCameraGrpc.NamedMethod("close")).a();
                }
            }
        }
        return closeMethod;
    }

    public static volatile e1_2<IdentifiedMetadata, Packet> captureMethod;

    public static e1_2<IdentifiedMetadata, Packet> getCaptureMethod() {
        e1_2<IdentifiedMetadata, Packet> captureMethod;
        if ((captureMethod = VirtualCameraGrpc.captureMethod) == null) {
            synchronized (VirtualCameraGrpc.class) {
                if ((captureMethod = VirtualCameraGrpc.captureMethod) == null) {
                    VirtualCameraGrpc.captureMethod = captureMethod = e1_2.<IdentifiedMetadata, Packet>f().g(e1_2.d_2.BIDI_STREAMING).b(e1_2.b("camera.VirtualCamera", "capture")).e(true).c(d4.a_2.a(IdentifiedMetadata.getDefaultInstance())).d(d4.a_2.a(Packet.getDefaultInstance())).f(new VirtualCameraGrpc.NamedMethod("capture")).a();
                }
            }
        }
        return captureMethod;
    }

    public static volatile e1_2<Envelope, StatusResponse> configureMethod;

    public static e1_2<Envelope, StatusResponse> getConfigureMethod() {
        e1_2<Envelope, StatusResponse> configureMethod;
        if ((configureMethod = VirtualCameraGrpc.configureMethod) == null) {
            synchronized (VirtualCameraGrpc.class) {
                if ((configureMethod = VirtualCameraGrpc.configureMethod) == null) {
                    VirtualCameraGrpc.configureMethod = configureMethod = e1_2.<Envelope, StatusResponse>f().g(e1_2.d_2.UNARY).b(e1_2.b("camera.VirtualCamera", "configure")).e(true).c(d4.a_2.a(Envelope.getDefaultInstance())).d(d4.a_2.a(StatusResponse.getDefaultInstance())).f(new VirtualCameraGrpc.NamedMethod("configure")).a();
                }
            }
        }
        return configureMethod;
    }

    public static VirtualCameraGrpc.VirtualCameraBlockingStub newBlockingStub(Channel channel) {
        return io.grpc.stub.b_2.newStub(new AbstractStub.a_2<VirtualCameraGrpc.VirtualCameraBlockingStub>() {

            @Override
            public VirtualCameraGrpc.VirtualCameraBlockingStub newStub(Channel channel, d_2 callOptions) {
                return new VirtualCameraGrpc.VirtualCameraBlockingStub(channel, callOptions);
            }
        }, channel);
    }

    public static VirtualCameraGrpc.VirtualCameraAsyncStub newStub(Channel channel) {
        return io.grpc.stub.a_2.newStub(new AbstractStub.a_2<VirtualCameraGrpc.VirtualCameraAsyncStub>() {

            @Override
            public VirtualCameraGrpc.VirtualCameraAsyncStub newStub(Channel channel, d_2 callOptions) {
                return new VirtualCameraGrpc.VirtualCameraAsyncStub(channel, callOptions);
            }
        }, channel);
    }

    public abstract static class CallSpec {
    }

    public static final class ServiceMarker extends VirtualCameraGrpc.CallSpec {

    }

    public static final class NamedMethod extends VirtualCameraGrpc.CallSpec {

        public NamedMethod(String methodName) {
            this.methodName = methodName;
        }

        public final String methodName;
    }

    public static volatile c2_2 serviceDescriptor;

    public static c2_2 getServiceDescriptor() {
        c2_2 result;
        if ((result = VirtualCameraGrpc.serviceDescriptor) == null) {
            synchronized (VirtualCameraGrpc.class) {
                if ((result = (VirtualCameraGrpc.serviceDescriptor)) == null) {
                    VirtualCameraGrpc.serviceDescriptor = result = c2_2.c("camera.VirtualCamera").i(new VirtualCameraGrpc.ServiceMarker()).f(getGetCameraInfoMethod()).f(getOpenMethod()).f(getCloseMethod()).f(getCaptureMethod()).f(getConfigureMethod()).g();
                }
            }
        }
        return result;
    }

    public abstract static class VirtualCameraImplBase implements BindableService {

        public abstract void getCameraInfo(GetCameraInfoRequest request, StreamObserver<DevicesResponse> responseObserver);

        public abstract void open(Envelope request, StreamObserver<StatusResponse> responseObserver);

        public abstract void close(LongWrapper request, StreamObserver<StatusResponse> responseObserver);

        public abstract StreamObserver<IdentifiedMetadata> capture(StreamObserver<Packet> responseObserver);

        public abstract void configure(Envelope request, StreamObserver<StatusResponse> responseObserver);

        @Override
        public final z1_2 bindService() {
            return z1_2.a(getServiceDescriptor()).a(VirtualCameraGrpc.getGetCameraInfoMethod(), io.grpc.stub.h_2.d(new MethodHandlers<GetCameraInfoRequest, DevicesResponse>(this, 0))).a(VirtualCameraGrpc.getOpenMethod(), io.grpc.stub.h_2.d(new MethodHandlers<Envelope, StatusResponse>(this, 1))).a(VirtualCameraGrpc.getCloseMethod(), io.grpc.stub.h_2.d(new MethodHandlers<LongWrapper, StatusResponse>(this, 2))).a(VirtualCameraGrpc.getCaptureMethod(), io.grpc.stub.h_2.a(new MethodHandlers<IdentifiedMetadata, Packet>(this, 4))).a(VirtualCameraGrpc.getConfigureMethod(), io.grpc.stub.h_2.d(new MethodHandlers<Envelope, StatusResponse>(this, 3))).c();
        }
    }

    public static final class VirtualCameraBlockingStub extends io.grpc.stub.b_2<VirtualCameraGrpc.VirtualCameraBlockingStub> {

        public VirtualCameraBlockingStub(Channel channel, d_2 callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        public VirtualCameraGrpc.VirtualCameraBlockingStub build(Channel channel, d_2 callOptions) {
            return new VirtualCameraGrpc.VirtualCameraBlockingStub(channel, callOptions);
        }

        public StatusResponse open(Envelope request) {
            return io.grpc.stub.f_2.h(getChannel(), VirtualCameraGrpc.getOpenMethod(), getCallOptions(), request);
        }

        public StatusResponse close(LongWrapper request) {
            return io.grpc.stub.f_2.h(getChannel(), VirtualCameraGrpc.getCloseMethod(), getCallOptions(), request);
        }

        public StatusResponse configure(Envelope request) {
            return io.grpc.stub.f_2.h(getChannel(), VirtualCameraGrpc.getConfigureMethod(), getCallOptions(), request);
        }
    }

    public static final class VirtualCameraAsyncStub extends io.grpc.stub.a_2<VirtualCameraGrpc.VirtualCameraAsyncStub> {

        public VirtualCameraAsyncStub(Channel channel, d_2 callOptions) {
            super(channel, callOptions);
        }

        @java.lang.Override
        public VirtualCameraGrpc.VirtualCameraAsyncStub build(Channel channel, d_2 callOptions) {
            return new VirtualCameraGrpc.VirtualCameraAsyncStub(channel, callOptions);
        }

        public StreamObserver<IdentifiedMetadata> capture(StreamObserver<Packet> responseObserver) {
            return io.grpc.stub.f_2.a(getChannel().newCall(VirtualCameraGrpc.getCaptureMethod(), getCallOptions()), responseObserver);
        }

        public void getCameraInfo(GetCameraInfoRequest request, StreamObserver<DevicesResponse> responseObserver) {
            io.grpc.stub.f_2.e(getChannel().newCall(VirtualCameraGrpc.getGetCameraInfoMethod(), getCallOptions()), request, responseObserver);
        }
    }
}
