/*
 * Describes the gRPC service "audio.VirtualAudio" and gives both the client and server sides of
 * its nine calls. Each static getter lazily builds one MethodDescriptor, and getServiceDescriptor
 * gathers all nine into the service descriptor. On the server, AudioImplBase.bindService pairs
 * each descriptor with a MethodHandlers instance whose numeric id routes the incoming call to the
 * matching abstract method. On the client, BlockingStub offers blocking unary calls and AsyncStub
 * offers the streaming calls. Every cached descriptor is a shared static field that is read and
 * written under the class monitor.
 */
package app.messages;

import app.proto.AccessoryInfo;
import io.grpc.BindableService;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.AbstractAsyncStub;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

public final class VirtualAudioGrpc {

	/**
	 * Cached service descriptor, built on first call to getServiceDescriptor. Being volatile, a
	 * thread that sees it non-null also sees it fully built.
	 */
	public static volatile ServiceDescriptor serviceDescriptor;

	/**
	 * Typed with the fully qualified app.messages.AccessoryInfo, while read and both close calls
	 * use the imported app.proto.AccessoryInfo; the two request types are distinct classes.
	 */
	public static volatile MethodDescriptor<app.messages.AccessoryInfo, DeviceSetMessage> remoteDevicesMethod;

	public static volatile MethodDescriptor<LongQuad, LongQuad> delayMethod;

	/**
	 * Client-streaming descriptor: many Record messages in, one ResultResponse out.
	 */
	public static volatile MethodDescriptor<Record, ResultResponse> writeMethod;

	/**
	 * Server-streaming descriptor: one request in, a stream of Record messages out.
	 */
	public static volatile MethodDescriptor<AccessoryInfo, Record> readMethod;

	public static volatile MethodDescriptor<AccessoryInfo, ResultResponse> closeAudioPlayerMethod;

	public static volatile MethodDescriptor<AccessoryInfo, ResultResponse> closeAudioRecordMethod;

	/**
	 * Bidirectional-streaming descriptor: both sides send independent streams of single-int
	 * messages.
	 */
	public static volatile MethodDescriptor<ScalarIntMessage, SecondIntMessage> setParameterMethod;

	public static volatile MethodDescriptor<TripleWithMessage, ResultResponse> createAudioPlayerMethod;

	public static volatile MethodDescriptor<TripleWithMessage, ResultResponse> createAudioRecordMethod;

	/**
	 * Returns the unary getRemoteDevices descriptor, creating it once with double-checked locking.
	 * The first null check avoids the lock on the common path, and the second, under the lock,
	 * stops two racing threads from each building and publishing their own copy.
	 */
	public static MethodDescriptor<app.messages.AccessoryInfo, DeviceSetMessage> getRemoteDevicesMethod() {
		MethodDescriptor<app.messages.AccessoryInfo, DeviceSetMessage> getRemoteDevicesMethod;
		// The volatile field is copied into a local so the method reads it once on the fast path
		// and returns that same reference.
		if ((getRemoteDevicesMethod = VirtualAudioGrpc.remoteDevicesMethod) == null) {
			synchronized (VirtualAudioGrpc.class) {
				if ((getRemoteDevicesMethod = VirtualAudioGrpc.remoteDevicesMethod) == null) {
					// The full name joins service and method with a slash, giving
					// "audio.VirtualAudio/getRemoteDevices". The marshallers parse bytes using
					// each message type's default instance, and local tracing sampling is switched
					// on for this method.
					VirtualAudioGrpc.remoteDevicesMethod = (getRemoteDevicesMethod = MethodDescriptor
							.<app.messages.AccessoryInfo, DeviceSetMessage>newBuilder()
							.setType(MethodDescriptor.MethodType.UNARY)
							.setFullMethodName(MethodDescriptor.generateFullMethodName("audio.VirtualAudio", "getRemoteDevices"))
							.setSampledToLocalTracing(true)
							.setRequestMarshaller(ProtoUtils.marshaller(app.messages.AccessoryInfo.getDefaultInstance()))
							.setResponseMarshaller(ProtoUtils.marshaller(DeviceSetMessage.getDefaultInstance()))
							.setSchemaDescriptor(new NamedMethodSchema("getRemoteDevices"))
							.build());
				}
			}
		}
		return getRemoteDevicesMethod;
	}

	/**
	 * Unary getDelay descriptor, with LongQuad as both request and response type. Otherwise it
	 * follows the same lazy, locked pattern as getRemoteDevicesMethod.
	 */
	public static MethodDescriptor<LongQuad, LongQuad> getDelayMethod() {
		MethodDescriptor<LongQuad, LongQuad> getDelayMethod;
		if ((getDelayMethod = VirtualAudioGrpc.delayMethod) == null) {
			synchronized (VirtualAudioGrpc.class) {
				if ((getDelayMethod = VirtualAudioGrpc.delayMethod) == null) {
					VirtualAudioGrpc.delayMethod = (getDelayMethod = MethodDescriptor.<LongQuad, LongQuad>newBuilder()
							.setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("audio.VirtualAudio", "getDelay"))
							.setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(LongQuad.getDefaultInstance()))
							.setResponseMarshaller(ProtoUtils.marshaller(LongQuad.getDefaultInstance())).setSchemaDescriptor(new NamedMethodSchema("getDelay"))
							.build());
				}
			}
		}
		return getDelayMethod;
	}

	/**
	 * CLIENT_STREAMING here must agree with the server binding (asyncClientStreamingCall) and with
	 * AsyncStub.write (asyncClientStreamingCall). A mismatch would make calls fail at run time.
	 */
	public static MethodDescriptor<Record, ResultResponse> getWriteMethod() {
		MethodDescriptor<Record, ResultResponse> getWriteMethod;
		if ((getWriteMethod = VirtualAudioGrpc.writeMethod) == null) {
			synchronized (VirtualAudioGrpc.class) {
				if ((getWriteMethod = VirtualAudioGrpc.writeMethod) == null) {
					VirtualAudioGrpc.writeMethod = (getWriteMethod = MethodDescriptor
							.<Record, ResultResponse>newBuilder()
							.setType(MethodDescriptor.MethodType.CLIENT_STREAMING)
							.setFullMethodName(MethodDescriptor.generateFullMethodName("audio.VirtualAudio", "write")).setSampledToLocalTracing(true)
							.setRequestMarshaller(ProtoUtils.marshaller(Record.getDefaultInstance()))
							.setResponseMarshaller(ProtoUtils.marshaller(ResultResponse.getDefaultInstance()))
							.setSchemaDescriptor(new NamedMethodSchema("write")).build());
				}
			}
		}
		return getWriteMethod;
	}

	/**
	 * SERVER_STREAMING descriptor for read. It is bound with asyncServerStreamingCall and called
	 * by AsyncStub.read.
	 */
	public static MethodDescriptor<AccessoryInfo, Record> getReadMethod() {
		MethodDescriptor<AccessoryInfo, Record> getReadMethod;
		if ((getReadMethod = VirtualAudioGrpc.readMethod) == null) {
			synchronized (VirtualAudioGrpc.class) {
				if ((getReadMethod = VirtualAudioGrpc.readMethod) == null) {
					VirtualAudioGrpc.readMethod = (getReadMethod = MethodDescriptor.<AccessoryInfo, Record>newBuilder()
							.setType(MethodDescriptor.MethodType.SERVER_STREAMING)
							.setFullMethodName(MethodDescriptor.generateFullMethodName("audio.VirtualAudio", "read")).setSampledToLocalTracing(true)
							.setRequestMarshaller(ProtoUtils.marshaller(AccessoryInfo.getDefaultInstance()))
							.setResponseMarshaller(ProtoUtils.marshaller(Record.getDefaultInstance())).setSchemaDescriptor(new NamedMethodSchema("read"))
							.build());
				}
			}
		}
		return getReadMethod;
	}

	/**
	 * Unary closeAudioPlayer descriptor; its request is the imported app.proto.AccessoryInfo.
	 */
	public static MethodDescriptor<AccessoryInfo, ResultResponse> getCloseAudioPlayerMethod() {
		MethodDescriptor<AccessoryInfo, ResultResponse> getCloseAudioPlayerMethod;
		if ((getCloseAudioPlayerMethod = VirtualAudioGrpc.closeAudioPlayerMethod) == null) {
			synchronized (VirtualAudioGrpc.class) {
				if ((getCloseAudioPlayerMethod = VirtualAudioGrpc.closeAudioPlayerMethod) == null) {
					VirtualAudioGrpc.closeAudioPlayerMethod = (getCloseAudioPlayerMethod = MethodDescriptor
							.<AccessoryInfo, ResultResponse>newBuilder()
							.setType(MethodDescriptor.MethodType.UNARY)
							.setFullMethodName(MethodDescriptor.generateFullMethodName("audio.VirtualAudio", "closeAudioPlayer"))
							.setSampledToLocalTracing(true)
							.setRequestMarshaller(ProtoUtils.marshaller(AccessoryInfo.getDefaultInstance()))
							.setResponseMarshaller(ProtoUtils.marshaller(ResultResponse.getDefaultInstance()))
							.setSchemaDescriptor(new NamedMethodSchema("closeAudioPlayer"))
							.build());
				}
			}
		}
		return getCloseAudioPlayerMethod;
	}

	/**
	 * Unary closeAudioRecord descriptor, with the same types as closeAudioPlayer but its own
	 * method name.
	 */
	public static MethodDescriptor<AccessoryInfo, ResultResponse> getCloseAudioRecordMethod() {
		MethodDescriptor<AccessoryInfo, ResultResponse> getCloseAudioRecordMethod;
		if ((getCloseAudioRecordMethod = VirtualAudioGrpc.closeAudioRecordMethod) == null) {
			synchronized (VirtualAudioGrpc.class) {
				if ((getCloseAudioRecordMethod = VirtualAudioGrpc.closeAudioRecordMethod) == null) {
					VirtualAudioGrpc.closeAudioRecordMethod = (getCloseAudioRecordMethod = MethodDescriptor
							.<AccessoryInfo, ResultResponse>newBuilder()
							.setType(MethodDescriptor.MethodType.UNARY)
							.setFullMethodName(MethodDescriptor.generateFullMethodName("audio.VirtualAudio", "closeAudioRecord"))
							.setSampledToLocalTracing(true)
							.setRequestMarshaller(ProtoUtils.marshaller(AccessoryInfo.getDefaultInstance()))
							.setResponseMarshaller(ProtoUtils.marshaller(ResultResponse.getDefaultInstance()))
							.setSchemaDescriptor(new NamedMethodSchema("closeAudioRecord"))
							.build());
				}
			}
		}
		return getCloseAudioRecordMethod;
	}

	/**
	 * BIDI_STREAMING descriptor for setParameter, matched by asyncBidiStreamingCall on both the
	 * server and the AsyncStub side.
	 */
	public static MethodDescriptor<ScalarIntMessage, SecondIntMessage> getSetParameterMethod() {
		MethodDescriptor<ScalarIntMessage, SecondIntMessage> getSetParameterMethod;
		if ((getSetParameterMethod = VirtualAudioGrpc.setParameterMethod) == null) {
			synchronized (VirtualAudioGrpc.class) {
				if ((getSetParameterMethod = VirtualAudioGrpc.setParameterMethod) == null) {
					VirtualAudioGrpc.setParameterMethod = (getSetParameterMethod = MethodDescriptor
							.<ScalarIntMessage, SecondIntMessage>newBuilder()
							.setType(MethodDescriptor.MethodType.BIDI_STREAMING)
							.setFullMethodName(MethodDescriptor.generateFullMethodName("audio.VirtualAudio", "setParameter")).setSampledToLocalTracing(true)
									.setRequestMarshaller(ProtoUtils.marshaller(ScalarIntMessage.getDefaultInstance()))
									.setResponseMarshaller(ProtoUtils.marshaller(SecondIntMessage.getDefaultInstance()))
									.setSchemaDescriptor(new NamedMethodSchema("setParameter")).build());
				}
			}
		}
		return getSetParameterMethod;
	}

	/**
	 * Unary createAudioPlayer descriptor taking a TripleWithMessage.
	 */
	public static MethodDescriptor<TripleWithMessage, ResultResponse> getCreateAudioPlayerMethod() {
		MethodDescriptor<TripleWithMessage, ResultResponse> getCreateAudioPlayerMethod;
		if ((getCreateAudioPlayerMethod = VirtualAudioGrpc.createAudioPlayerMethod) == null) {
			synchronized (VirtualAudioGrpc.class) {
				if ((getCreateAudioPlayerMethod = VirtualAudioGrpc.createAudioPlayerMethod) == null) {
					VirtualAudioGrpc.createAudioPlayerMethod = (getCreateAudioPlayerMethod = MethodDescriptor
							.<TripleWithMessage, ResultResponse>newBuilder()
							.setType(MethodDescriptor.MethodType.UNARY)
							.setFullMethodName(MethodDescriptor.generateFullMethodName("audio.VirtualAudio", "createAudioPlayer"))
							.setSampledToLocalTracing(true)
							.setRequestMarshaller(ProtoUtils.marshaller(TripleWithMessage.getDefaultInstance()))
							.setResponseMarshaller(ProtoUtils.marshaller(ResultResponse.getDefaultInstance()))
							.setSchemaDescriptor(new NamedMethodSchema("createAudioPlayer"))
							.build());
				}
			}
		}
		return getCreateAudioPlayerMethod;
	}

	/**
	 * Unary createAudioRecord descriptor, with the same types as createAudioPlayer.
	 */
	public static MethodDescriptor<TripleWithMessage, ResultResponse> getCreateAudioRecordMethod() {
		MethodDescriptor<TripleWithMessage, ResultResponse> getCreateAudioRecordMethod;
		if ((getCreateAudioRecordMethod = VirtualAudioGrpc.createAudioRecordMethod) == null) {
			synchronized (VirtualAudioGrpc.class) {
				if ((getCreateAudioRecordMethod = VirtualAudioGrpc.createAudioRecordMethod) == null) {
					VirtualAudioGrpc.createAudioRecordMethod = (getCreateAudioRecordMethod = MethodDescriptor
							.<TripleWithMessage, ResultResponse>newBuilder()
							.setType(MethodDescriptor.MethodType.UNARY)
							.setFullMethodName(MethodDescriptor.generateFullMethodName("audio.VirtualAudio", "createAudioRecord"))
							.setSampledToLocalTracing(true)
							.setRequestMarshaller(ProtoUtils.marshaller(TripleWithMessage.getDefaultInstance()))
							.setResponseMarshaller(ProtoUtils.marshaller(ResultResponse.getDefaultInstance()))
							.setSchemaDescriptor(new NamedMethodSchema("createAudioRecord"))
							.build());
				}
			}
		}
		return getCreateAudioRecordMethod;
	}

	/**
	 * Builds the service descriptor once, calling every method getter while holding the class
	 * monitor. Those getters synchronize on the same monitor, and Java monitors are reentrant, so
	 * the nested locking cannot deadlock.
	 */
	public static ServiceDescriptor getServiceDescriptor() {
		ServiceDescriptor getServiceDescriptor;
		if ((getServiceDescriptor = VirtualAudioGrpc.serviceDescriptor) == null) {
			synchronized (VirtualAudioGrpc.class) {
				if ((getServiceDescriptor = VirtualAudioGrpc.serviceDescriptor) == null) {
					// gRPC's ServiceDescriptor builder checks that each added method belongs to
					// "audio.VirtualAudio" and that no full method name appears twice. A renamed
					// or duplicated method would therefore throw here.
					VirtualAudioGrpc.serviceDescriptor = (getServiceDescriptor = ServiceDescriptor
							.newBuilder("audio.VirtualAudio")
							.setSchemaDescriptor(new ServiceSchema())
							.addMethod(getRemoteDevicesMethod())
							.addMethod(getDelayMethod())
							.addMethod(getSetParameterMethod())
							.addMethod(getCreateAudioPlayerMethod())
							.addMethod(getCloseAudioPlayerMethod())
							.addMethod(getWriteMethod())
							.addMethod(getCreateAudioRecordMethod())
							.addMethod(getCloseAudioRecordMethod())
							.addMethod(getReadMethod())
							.build());
				}
			}
		}
		return getServiceDescriptor;
	}

	/**
	 * Creates an async stub on the channel with default call options. The factory lets the gRPC
	 * base class build the instance.
	 */
	public static AsyncStub newStub(final Channel channel) {
		return AbstractAsyncStub.newStub(new AbstractStub.StubFactory<AsyncStub>() {
			@Override
			public AsyncStub newStub(final Channel channel, final CallOptions callOptions) {
				return new AsyncStub(channel, callOptions);
			}
		}, channel);
	}

	/**
	 * Same as newStub, but for the blocking stub.
	 */
	public static BlockingStub newBlockingStub(final Channel channel) {
		return AbstractBlockingStub.newStub(new AbstractStub.StubFactory<BlockingStub>() {
			@Override
			public BlockingStub newStub(final Channel channel, final CallOptions callOptions) {
				return new BlockingStub(channel, callOptions);
			}
		}, channel);
	}

	/**
	 * Empty common base for the schema objects attached to the descriptors.
	 */
	public abstract static class MethodSchema {
	}

	/**
	 * Schema object for one method. It holds only the method's name, as passed to
	 * setSchemaDescriptor.
	 */
	public static final class NamedMethodSchema extends MethodSchema {
		public final String methodName;

		public NamedMethodSchema(final String methodName) {
			this.methodName = methodName;
		}
	}

	/**
	 * Schema object attached to the service descriptor; it carries no data.
	 */
	public static final class ServiceSchema extends MethodSchema {
	}

	/**
	 * One handler class implements all four gRPC server call shapes, so a single type can be bound
	 * to every method. The methodId chosen in bindService decides which AudioImplBase method is
	 * run.
	 */
	public static final class MethodHandlers<Req, Resp> implements ServerCalls.UnaryMethod<Req, Resp>,
	ServerCalls.ServerStreamingMethod<Req, Resp>, ServerCalls.ClientStreamingMethod<Req, Resp>,
	ServerCalls.BidiStreamingMethod<Req, Resp> {
		public final AudioImplBase serviceImpl;

		// Index of the service method this handler dispatches to
		public final int methodId;

		public MethodHandlers(final AudioImplBase serviceImpl, final int methodId) {
			this.serviceImpl = serviceImpl;
			this.methodId = methodId;
		}

		/**
		 * Entry point for unary and server-streaming calls, ids 0 to 6. For example, id 6 casts
		 * the request to AccessoryInfo and runs read. The casts are unchecked, so each id must be
		 * bound with the request and response types of the method it dispatches to.
		 */
		@Override
		public void invoke(final Req request, final StreamObserver<Resp> responseObserver) {
			switch (this.methodId) {
			case 0: {
				this.serviceImpl.getRemoteDevices((app.messages.AccessoryInfo) request, (StreamObserver) responseObserver);
				break;
			}
			case 1: {
				this.serviceImpl.getDelay((LongQuad) request, (StreamObserver) responseObserver);
				break;
			}
			case 2: {
				this.serviceImpl.createAudioPlayer((TripleWithMessage) request, (StreamObserver) responseObserver);
				break;
			}
			case 3: {
				this.serviceImpl.closeAudioPlayer((AccessoryInfo) request, (StreamObserver) responseObserver);
				break;
			}
			case 4: {
				this.serviceImpl.createAudioRecord((TripleWithMessage) request, (StreamObserver) responseObserver);
				break;
			}
			case 5: {
				this.serviceImpl.closeAudioRecord((AccessoryInfo) request, (StreamObserver) responseObserver);
				break;
			}
			case 6: {
				this.serviceImpl.read((AccessoryInfo) request, (StreamObserver) responseObserver);
				break;
			}
			// Reached only if an id is bound to the wrong call shape or lies outside 0 to 6, for
			// example if write's id 8 were registered as unary.
			default: {
				throw new AssertionError();
			}
			}
		}

		/**
		 * Entry point for client- and bidi-streaming calls, ids 7 and 8. It returns the observer
		 * from the service implementation, which then receives each incoming client message.
		 */
		@Override
		public StreamObserver<Req> invoke(final StreamObserver<Resp> responseObserver) {
			switch (this.methodId) {
			case 7: {
				return (StreamObserver<Req>) this.serviceImpl.setParameter(
						(StreamObserver<SecondIntMessage>) responseObserver);
			}
			case 8: {
				return (StreamObserver<Req>) this.serviceImpl.write(
						(StreamObserver<ResultResponse>) responseObserver);
			}
			default: {
				throw new AssertionError();
			}
			}
		}
	}

	/**
	 * Base class for the server implementation. A subclass provides all nine calls, and
	 * bindService wires them to their descriptors.
	 */
	public abstract static class AudioImplBase implements BindableService {
		public abstract void getRemoteDevices(final app.messages.AccessoryInfo request,
				final StreamObserver<DeviceSetMessage> responseObserver);

		public abstract void getDelay(final LongQuad request, final StreamObserver<LongQuad> responseObserver);

		/**
		 * The implementation returns the observer that consumes the client's Record stream. It
		 * reports one ResultResponse through responseObserver.
		 */
		public abstract StreamObserver<Record> write(final StreamObserver<ResultResponse> responseObserver);

		public abstract void read(final AccessoryInfo request, final StreamObserver<Record> responseObserver);

		public abstract void closeAudioPlayer(final AccessoryInfo request, final StreamObserver<ResultResponse> responseObserver);

		public abstract void closeAudioRecord(final AccessoryInfo request,
				final StreamObserver<ResultResponse> responseObserver);

		/**
		 * Returns the observer that receives the client's stream, while replies go out
		 * independently through responseObserver.
		 */
		public abstract StreamObserver<ScalarIntMessage> setParameter(
				final StreamObserver<SecondIntMessage> responseObserver);

		public abstract void createAudioPlayer(final TripleWithMessage request,
				final StreamObserver<ResultResponse> responseObserver);

		public abstract void createAudioRecord(final TripleWithMessage request,
				final StreamObserver<ResultResponse> responseObserver);

		/**
		 * Pairs each descriptor with a handler whose id matches the switch cases in
		 * MethodHandlers. For example, write gets 8 and setParameter gets 7, both on the streaming
		 * invoke. The order of the addMethod calls does not matter, but every descriptor in the
		 * service descriptor must be added exactly once for build to succeed.
		 */
		@Override
		public final ServerServiceDefinition bindService() {
			return ServerServiceDefinition.builder(VirtualAudioGrpc.getServiceDescriptor())
					.addMethod(VirtualAudioGrpc.getRemoteDevicesMethod(),
							ServerCalls.asyncUnaryCall(new MethodHandlers<app.messages.AccessoryInfo, DeviceSetMessage>(this, 0)))
					.addMethod(VirtualAudioGrpc.getDelayMethod(), ServerCalls.asyncUnaryCall(new MethodHandlers<LongQuad, LongQuad>(this, 1)))
					.addMethod(VirtualAudioGrpc.getReadMethod(), ServerCalls.asyncServerStreamingCall(new MethodHandlers<AccessoryInfo, Record>(this, 6)))
					.addMethod(VirtualAudioGrpc.getCreateAudioPlayerMethod(), ServerCalls.asyncUnaryCall(new MethodHandlers<TripleWithMessage, ResultResponse>(this, 2)))
					.addMethod(VirtualAudioGrpc.getCloseAudioPlayerMethod(), ServerCalls.asyncUnaryCall(new MethodHandlers<AccessoryInfo, ResultResponse>(this, 3)))
					.addMethod(VirtualAudioGrpc.getWriteMethod(),
							ServerCalls.asyncClientStreamingCall(new MethodHandlers<Record, ResultResponse>(this, 8)))
					.addMethod(VirtualAudioGrpc.getSetParameterMethod(),
							ServerCalls.asyncBidiStreamingCall(new MethodHandlers<ScalarIntMessage, SecondIntMessage>(this, 7)))
					.addMethod(VirtualAudioGrpc.getCloseAudioRecordMethod(), ServerCalls.asyncUnaryCall(new MethodHandlers<AccessoryInfo, ResultResponse>(this, 5)))
					.addMethod(VirtualAudioGrpc.getCreateAudioRecordMethod(),
							ServerCalls.asyncUnaryCall(new MethodHandlers<TripleWithMessage, ResultResponse>(this, 4)))
					.build();
		}
	}

	/**
	 * Client stub that blocks the calling thread until each unary call completes.
	 */
	public static final class BlockingStub extends AbstractBlockingStub<BlockingStub> {
		public BlockingStub(final Channel channel, final CallOptions callOptions) {
			super(channel, callOptions);
		}

		/**
		 * gRPC calls build to make a copy of the stub with changed options, such as a deadline.
		 * The copy shares the same channel.
		 */
		@Override
		public BlockingStub build(final Channel channel, final CallOptions callOptions) {
			return new BlockingStub(channel, callOptions);
		}

		/**
		 * Returns the server's response. A call that ends in a non-OK status is raised by gRPC as
		 * a StatusRuntimeException instead of being returned.
		 */
		public DeviceSetMessage getRemoteDevices(final app.messages.AccessoryInfo request) {
			return ClientCalls.blockingUnaryCall(this.getChannel(), VirtualAudioGrpc.getRemoteDevicesMethod(),
					this.getCallOptions(), request);
		}

		public ResultResponse closeAudioPlayer(final AccessoryInfo request) {
			return ClientCalls.blockingUnaryCall(this.getChannel(), VirtualAudioGrpc.getCloseAudioPlayerMethod(),
					this.getCallOptions(), request);
		}

		public ResultResponse closeAudioRecord(final AccessoryInfo request) {
			return ClientCalls.blockingUnaryCall(this.getChannel(), VirtualAudioGrpc.getCloseAudioRecordMethod(),
					this.getCallOptions(), request);
		}

		public ResultResponse createAudioPlayer(final TripleWithMessage request) {
			return ClientCalls.blockingUnaryCall(this.getChannel(), VirtualAudioGrpc.getCreateAudioPlayerMethod(),
					this.getCallOptions(), request);
		}

		public ResultResponse createAudioRecord(final TripleWithMessage request) {
			return ClientCalls.blockingUnaryCall(this.getChannel(), VirtualAudioGrpc.getCreateAudioRecordMethod(),
					this.getCallOptions(), request);
		}
	}

	/**
	 * Client stub for the streaming calls. Results arrive through observers, not return values.
	 */
	public static final class AsyncStub extends AbstractAsyncStub<AsyncStub> {
		public AsyncStub(Channel channel, CallOptions callOptions) {
			super(channel, callOptions);
		}

		@Override
		public AsyncStub build(final Channel channel, final CallOptions callOptions) {
			return new AsyncStub(channel, callOptions);
		}

		/**
		 * Sends one request and feeds each Record the server streams back into responseObserver,
		 * followed by completion or an error.
		 */
		public void read(final AccessoryInfo request, final StreamObserver<Record> responseObserver) {
			ClientCalls.asyncServerStreamingCall(this.getChannel().newCall(VirtualAudioGrpc.getReadMethod(), this.getCallOptions()), request, responseObserver);
		}

		/**
		 * The returned observer sends the client's messages, and the server's replies reach
		 * responseObserver. The caller should complete the returned observer to end its side of
		 * the stream.
		 */
		public StreamObserver<ScalarIntMessage> setParameter(final StreamObserver<SecondIntMessage> responseObserver) {
			return ClientCalls.asyncBidiStreamingCall(this.getChannel().newCall(VirtualAudioGrpc.getSetParameterMethod(), this.getCallOptions()),
					responseObserver);
		}

		/**
		 * The caller pushes Records into the returned observer and completes it, after which the
		 * single ResultResponse reaches responseObserver.
		 */
		public StreamObserver<Record> write(final StreamObserver<ResultResponse> responseObserver) {
			return ClientCalls.asyncClientStreamingCall(this.getChannel().newCall(VirtualAudioGrpc.getWriteMethod(), this.getCallOptions()),
					responseObserver);
		}
	}

}
