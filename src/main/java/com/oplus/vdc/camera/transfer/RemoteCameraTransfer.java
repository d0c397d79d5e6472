/*
 * Streams a remote camera over gRPC into a local video decoder. Attaching creates a ten-entry
 * frame queue and registers an adapter callback. It then opens the remote camera with an envelope
 * holding the device id, size and fps range, starts a two-way capture stream whose incoming
 * packets are queued with their timestamps, and starts a decoder that pulls from the queue and
 * renders to the characteristics' surface. A configuration change sends a configure call and
 * restarts the decoder, and a setting change goes out as metadata on the capture stream. Detaching
 * completes the stream, closes the remote camera, unregisters the callback and stops the decoder.
 */
package com.oplus.vdc.camera.transfer;

import androidx.annotation.NonNull;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.AdapterMessage;
import com.oplus.vd.base.client.BufferQueue;
import com.oplus.vd.base.client.DeviceAdapter;
import com.oplus.vd.base.client.DeviceTransfer;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.VideoDecoder;
import com.oplus.vdc.camera.CameraBufferInfo;
import com.oplus.vdc.camera.RemoteCameraHub;
import com.oplus.vdc.camera.adapter.VirtualCameraAdapterController;

import app.camera.Dimensions;
import app.camera.Envelope;
import app.camera.IdentifiedMetadata;
import app.camera.IntPair;
import app.camera.Packet;
import app.camera.VirtualCameraGrpc;
import app.proto.LongWrapper;
import app.proto.Status;

import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class RemoteCameraTransfer extends DeviceTransfer {

    private static final String TAG = "RemoteCameraTransfer";

    /**
     * Blocking stub for the single-reply open, configure and close calls.
     */
    private final VirtualCameraGrpc.VirtualCameraBlockingStub mainChannel;
    /**
     * Async stub, used only to start the two-way capture stream.
     */
    private final VirtualCameraGrpc.VirtualCameraAsyncStub channelHandle;
    /**
     * Outgoing half of the capture stream that carries settings; it is null until openRemoteCamera
     * runs and again after detach.
     */
    private StreamObserver<IdentifiedMetadata> observer = null;

    /**
     * Holds the device id, built once and used as the identifier in every request and metadata
     * message.
     */
    private final LongWrapper captureRequest;
    private VideoDecoder videoDecoder = null;

    /**
     * Filled by the capture stream's onNext and drained by the decoder's fillInputBuffer.
     */
    private BufferQueue frameQueue = null;

    public RemoteCameraTransfer(RemoteCameraHub remoteCameraHub, VirtualDeviceInfo virtualDeviceInfo) {
        super(remoteCameraHub, virtualDeviceInfo);

        mainChannel = remoteCameraHub.getMainChannel().blockingStub;
        channelHandle = remoteCameraHub.getMainChannel().asyncStub;
        captureRequest = LongWrapper.newBuilder().setValue(virtualDeviceInfo.getId()).build();
    }

    private final VirtualCameraAdapterController.AdapterCallback adapterCallback = new VirtualCameraAdapterController.AdapterCallback() {
        @Override
        public void onConfigurationChanged() {
            VirtualCameraAdapterController.Characteristics characteristics = ((VirtualCameraAdapterController)adapter).getCharacteristics();
            if (characteristics == null) {
                Logger.e(TAG, "Characteristics is null");
                return ;
            }

            configureRemote(characteristics);
        }

        @Override
        public void onSettingChanged(byte[] setting) {
            // Settings can only go out once the capture stream exists; earlier ones are dropped.
            if (observer == null) {
                Logger.e(TAG, "onSetting: captureRequest(cameraId=" + id + ") is null!");
                return;
            }

            try {
                // The setting bytes become a metadata string in the platform default charset,
                // tagged with this camera's id.
                observer.onNext(IdentifiedMetadata.newBuilder().setId(captureRequest).setMetadata(new String(setting, Charset.defaultCharset())).build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public boolean attachAdapter(@NonNull DeviceAdapter deviceAdapter) {
        boolean res = super.attachAdapter(deviceAdapter);
        // The queue, the callback and the remote open are set up only when the base attach
        // succeeded.
        if (res) {
            // Each attach starts with a new queue that holds 10 buffers.
            frameQueue = new BufferQueue(CameraBufferInfo.class, 10);
            ((VirtualCameraAdapterController)deviceAdapter).addCallback(id, adapterCallback);

            VirtualCameraAdapterController.Characteristics characteristics = ((VirtualCameraAdapterController)adapter).getCharacteristics();
            if (characteristics == null) {
                Logger.e(TAG, "Characteristics is null");
                // Null characteristics make attach report false, without opening the remote
                // camera.
                return false;
            }

            openCamera(characteristics);
        }
        return res;
    }

    @Override
    public boolean isKeepRunning() {
        // Running is tied to the decoder, so the transfer stays alive only while a started decoder
        // reports itself running.
        return videoDecoder != null && videoDecoder.isRunning();
    }

    @Override
    public void postMessage(AdapterMessage message) {

    }

    @Override
    public boolean detach() {
        Logger.i(TAG, "unbind");
        // Remote errors are only printed, so local teardown still happens afterwards.
        try {
            // close stream
            if (observer != null) {
                // Completing the outgoing stream tells the server no more settings will follow.
                observer.onCompleted();
                observer = null;
            }
            // Close is sent even when no capture stream had been opened.
            Status status = mainChannel.close(captureRequest).getStatus();
            if (status != Status.OK) {
                Logger.w(TAG, "close remote fail?");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (adapter != null) {
            ((VirtualCameraAdapterController)adapter).removeCallback(id);
        }

        // The decoder is stopped only after the remote side has been closed.
        if (videoDecoder != null) {
            videoDecoder.stop();
            videoDecoder = null;
        }

        return super.detach();
    }

    private void configureRemote(@NonNull VirtualCameraAdapterController.Characteristics characteristics) {
        try {
            Envelope envelope = Envelope.newBuilder().setId(captureRequest)
                    .setDimensions(Dimensions.newBuilder().setWidth(characteristics.getSize().getWidth()).setHeight(characteristics.getSize().getHeight()).build())
                    .setFpsRange(IntPair.newBuilder().setFirst(characteristics.getFpsRange().getLower()).setSecond(characteristics.getFpsRange().getUpper()).build()).build();
            // Only an OK status restarts the decoder with the new characteristics; a non-OK status
            // or an exception logs "configure fail" and keeps the old decoder.
            Status status = mainChannel.configure(envelope).getStatus();
            if (status == Status.OK) {
                startDecoder(characteristics);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.e(TAG, "configure fail");
    }

    public int getBufferCount() {
        // Number of frames waiting in the queue; used in the per-frame log line.
        return frameQueue.size();
    }

    private void openRemoteCamera(Envelope envelope) {
        try {
            Status status = mainChannel.open(envelope).getStatus();
            // A non-OK open status is only logged; the capture stream is still started.
            if (status != Status.OK) {
                Logger.w(TAG, "open remote camera not ok?");
            }

            // A transfer keeps at most one capture stream; a repeated open reuses the existing
            // one.
            if (observer == null) {
                observer = channelHandle.capture(new StreamObserver<Packet>() {
                    @Override
                    public void onNext(Packet packet) {
                        // Each packet's payload is copied into a new array and queued with the
                        // packet's timestamp.
                        byte[] data = packet.getInfo().getData().toByteArray();
                        Logger.v(TAG, "onNext: frame info "
                                + packet.getTimestamp() + ", length="
                                + data.length + " bytes, buf num "
                                + getBufferCount());
                        queueFrame(data, data.length, packet.getTimestamp());
                    }

                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "capture: onCompleted");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.e(TAG, "capture: onError=" + throwable);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openCamera(VirtualCameraAdapterController.Characteristics characteristics) {
        Logger.d(TAG, "open remote Camera");
        Envelope envelope = Envelope.newBuilder().setId(captureRequest)
                .setDimensions(Dimensions.newBuilder().setWidth(characteristics.getSize().getWidth()).setHeight(characteristics.getSize().getHeight()).build())
                .setFpsRange(IntPair.newBuilder().setFirst(characteristics.getFpsRange().getLower()).setSecond(characteristics.getFpsRange().getUpper()).build()).build();
        try {
            openRemoteCamera(envelope);
            // The decoder starts right after the open; an exception from creating it is printed
            // and attach still reports the base result.
            startDecoder(characteristics);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void queueFrame(byte[] data, int size, long timestamp) {
        if (frameQueue != null) {
            // Frames that arrive while the queue is null are dropped; otherwise the whole array
            // counts as valid and the timestamp travels in mArgs.
            CameraBufferInfo bufferInfo = (CameraBufferInfo) frameQueue.wrapBytes(data);
            bufferInfo.setValidLen(size);
            bufferInfo.mArgs = timestamp;
            frameQueue.put(bufferInfo);
        }
    }

    private void startDecoder(@NonNull VirtualCameraAdapterController.Characteristics characteristics) throws IOException {
        // The old decoder is stopped before it is replaced, so a reconfigure does not leave two
        // decoders writing to one surface.
        if (videoDecoder != null) {
            videoDecoder.stop();
        }

        // The upper bound of the fps range is passed as the decoder's frame rate.
        videoDecoder = new VideoDecoder(characteristics.getSize().getWidth(), characteristics.getSize().getHeight(), characteristics.getFpsRange().getUpper(), characteristics.getSurface(), new VideoDecoder.Callback() {
            @Override
            public long fillInputBuffer(ByteBuffer inputBuffer, long timeoutUs) {
                // With no queue, the callback waits and returns 0, which writes no input.
                if (frameQueue == null) {
                    Logger.w(TAG, "Queue is null");
                    try {
                        Thread.sleep(timeoutUs);
                    } catch (InterruptedException e) {
                        Logger.w(TAG, "fillInputBuffer: " + e.getMessage());
                    }
                    return 0;
                }

                // Waits up to timeoutUs for a frame; a missing frame or one with zero valid length
                // gives 0.
                CameraBufferInfo frame = (CameraBufferInfo) frameQueue.pollTimeout(timeoutUs);
                if (frame != null && frame.getValidLen() > 0) {
                    inputBuffer.put(frame.getBufferData(), 0, frame.getValidLen());
                    long millis = frame.mArgs;
                    // A frame that carried timestamp 0 gets the current wall-clock time in
                    // milliseconds instead, so a real frame never returns 0; for example 0 becomes
                    // System.currentTimeMillis(), while 123456 is returned as it is.
                    return millis == 0L ? System.currentTimeMillis() : millis;
                }
                return 0;
            }

            @Override
            public void onError() {
                // Decoder errors are only logged; the decoder is neither restarted nor cleared
                // here.
                Logger.w(TAG, "onError");
            }
        });
        videoDecoder.start();
    }
}
