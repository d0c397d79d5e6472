package com.oplus.vdc.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Range;
import android.util.Size;
import android.os.IBinder;
import android.view.Surface;

import com.oplus.ocs.vdm.api.IVirtualDeviceManager;
import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.VirtualDeviceHub;
import com.oplus.vdc.camera.adapter.VirtualCameraAdapterController;
import com.oplus.vdc.service.VDCManagerService;

import event.EventBus;
import event.EventSubscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.audio.HolderManager;
import app.vd.audio.AliveProviderRegister;
import job.JobAgentManager;
import permission.PermissionManager;

/**
 * The virtual camera across the ICDF stand-in: the consumer, bound by VDCManagerService's scan, asks the
 * provider of job 1 for its cameras (Robolectric's camera service holds one) and the phone holder takes the
 * hub; enabling the camera through IVirtualDeviceManager streams encoded frames to the decoder that draws
 * on the adapter's surface.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VirtualCameraJobTest.ShadowSurfaceCodec.class)
public class VirtualCameraJobTest {
    /** Gives an encoder the input surface the camera draws on; the test plays the camera's frames. */
    @Implements(MediaCodec.class)
    public static class ShadowSurfaceCodec extends ShadowMediaCodec {
        static volatile MediaCodec encoder;
        static volatile boolean encoderReleased;
        @RealObject MediaCodec real;

        @Implementation
        protected Surface createInputSurface() {
            encoder = real;
            return new Surface(new SurfaceTexture(false));
        }

        @Implementation
        protected void native_release() {
            if (real == encoder) {
                encoderReleased = true;
            }
        }
    }

    private final AtomicReference<VirtualDeviceHub> added = new AtomicReference<>();
    private final AtomicReference<MediaFormat> encoderFormat = new AtomicReference<>();
    private final AtomicReference<Surface> decoderSurface = new AtomicReference<>();
    private final AtomicReference<byte[]> decoded = new AtomicReference<>();
    private ServiceController<VDCManagerService> manager;
    private IBinder vdmBinder;

    @EventSubscribe(eventKey = "event_hub_add")
    public void onHubAdd(VirtualDeviceHub hub) {
        added.set(hub);
    }

    @Before
    public void setUp() {
        ShadowSurfaceCodec.encoder = null;
        ShadowSurfaceCodec.encoderReleased = false;
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionManager.audioPermissions);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadow.set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, new Size(640, 480));
        shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, new Range[]{new Range<>(15, 30)});
        shadowOf(context.getSystemService(CameraManager.class)).addCamera("0", characteristics);
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(4096, 4096,
                new ShadowMediaCodec.CodecConfig.Codec() {
                    @Override
                    public void process(ByteBuffer in, ByteBuffer out) {
                        out.put(in);
                    }

                    @Override
                    public void onConfigured(MediaFormat format, Surface surface, android.media.MediaCrypto crypto, int flags) {
                        encoderFormat.set(format);
                    }
                }));
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(4096, 4096,
                new ShadowMediaCodec.CodecConfig.Codec() {
                    @Override
                    public void process(ByteBuffer in, ByteBuffer out) {
                        if (in.hasRemaining()) {
                            byte[] data = new byte[in.remaining()];
                            in.get(data);
                            decoded.set(data);
                        }
                    }

                    @Override
                    public void onConfigured(MediaFormat format, Surface surface, android.media.MediaCrypto crypto, int flags) {
                        decoderSurface.set(surface);
                    }
                }));
        VirtualDeviceHub.setVirtualDeviceAdapterClass(2, VirtualCameraAdapterController.class);
        EventBus.getInstance().register(null, this);
        // an earlier test's last provider leaving may have stopped all jobs
        JobAgentManager.getInstance().startAll(0);
        JobAgentManager.getInstance().startJob(1);
    }

    @After
    public void tearDown() {
        EventBus.getInstance().unregister(this);
        if (manager != null) {
            manager.destroy();
        }
        JobAgentManager.getInstance().stopJob(1);
        AliveProviderRegister.unregisterAll();
        ShadowMediaCodec.clearCodecs();
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean started(MediaCodec codec) {
        try {
            return codec.getInputBuffer(0) != null;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * The start: VDCManagerService is created and bound from the manifest and its scan binds the consumer,
     * which the host runs in process; waits until the hub the consumer adds is held.
     */
    private RemoteCameraHub findCameras() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setComponent(new ComponentName(app, VirtualCameraDeviceConsumer.class));
        IBinder consumer = Robolectric.buildService(VirtualCameraDeviceConsumer.class, intent).create().get().onBind(intent);
        // the scan's other consumers bind to nothing here
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, "none"), null);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), consumer);
        Intent bind = new Intent("ACTION_GET_VIRTUALDEVMGR").setPackage(app.getPackageName());
        manager = Robolectric.buildService(VDCManagerService.class, bind).create();
        vdmBinder = manager.get().onBind(bind);
        await(() -> added.get() != null && HolderManager.getInstance().isHubAdded(added.get()));
        return (RemoteCameraHub) added.get();
    }

    @Test
    public void getCameraInfoAddsHubWithProviderCameras() {
        VirtualDeviceHub hub = findCameras();
        assertEquals(1, hub.getAllDevices().size());
        VirtualDeviceInfo camera = hub.getAllDevices().iterator().next();
        assertEquals(2, camera.getType());
        assertTrue(camera.getExtras().getString("characteristics").contains("[640,480]"));
    }

    @Test
    public void turningCameraOnStreamsFramesToDecoderUntilClosed() throws Exception {
        RemoteCameraHub hub = findCameras();
        VirtualDeviceInfo camera = hub.getAllDevices().iterator().next();
        // an outside caller enables the camera through IVirtualDeviceManager
        IVirtualDeviceManager.Stub.Proxy vdm = new IVirtualDeviceManager.Stub.Proxy();
        vdm.remote = vdmBinder;
        assertEquals(0, vdm.destroyDevices(new long[]{camera.getId()}));
        await(() -> ShadowSurfaceCodec.encoder != null && decoderSurface.get() != null);

        // the remote camera encodes at the size and rate the adapter asked for
        VirtualCameraAdapterController adapter = (VirtualCameraAdapterController) hub.getVirtualDeviceAdapter(2);
        assertEquals(new Size(640, 480), adapter.getCharacteristics().getSize());
        assertEquals(640, encoderFormat.get().getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(480, encoderFormat.get().getInteger(MediaFormat.KEY_HEIGHT));
        assertEquals(30, encoderFormat.get().getInteger(MediaFormat.KEY_FRAME_RATE));
        assertSame(adapter.getCharacteristics().getSurface(), decoderSurface.get());

        // a frame the camera draws comes back as a packet and reaches the decoder
        byte[] frame = {0, 0, 0, 1, 0x65, 7, 8, 9};
        MediaCodec encoder = ShadowSurfaceCodec.encoder;
        await(() -> started(encoder));
        encoder.getInputBuffer(0).put(frame);
        encoder.queueInputBuffer(0, 0, frame.length, 1000, 0);
        await(() -> decoded.get() != null);
        assertArrayEquals(frame, decoded.get());

        assertEquals(0, vdm.releaseDevices(new long[]{camera.getId()}));
        await(() -> ShadowSurfaceCodec.encoderReleased && !camera.isWorking());
    }

    @Test
    public void aNewSizeReachesTheRemoteEncoder() throws Exception {
        RemoteCameraHub hub = findCameras();
        VirtualDeviceInfo camera = hub.getAllDevices().iterator().next();
        IVirtualDeviceManager.Stub.Proxy vdm = new IVirtualDeviceManager.Stub.Proxy();
        vdm.remote = vdmBinder;
        assertEquals(0, vdm.destroyDevices(new long[]{camera.getId()}));
        await(() -> ShadowSurfaceCodec.encoder != null && started(ShadowSurfaceCodec.encoder));

        // the camera is attached again at a smaller size, which configures the remote camera anew
        camera.getExtras().putString("characteristics",
                camera.getExtras().getString("characteristics").replace("[640,480]", "[320,240]"));
        VirtualCameraAdapterController adapter = (VirtualCameraAdapterController) hub.getVirtualDeviceAdapter(2);
        assertTrue(adapter.attachToSystem(true, camera));
        assertEquals(320, encoderFormat.get().getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(240, encoderFormat.get().getInteger(MediaFormat.KEY_HEIGHT));

        assertEquals(0, vdm.releaseDevices(new long[]{camera.getId()}));
        await(() -> ShadowSurfaceCodec.encoderReleased && !camera.isWorking());
    }
}
