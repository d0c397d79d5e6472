package com.oplus.vdc.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioDeviceAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;

import com.oplus.vdc.audio.AudioHalDeviceController;
import com.oplus.vdc.audio.api.IReadableCallback;
import com.oplus.vdc.audio.api.IVDCAudioService;
import com.oplus.vdc.audio.api.IVDCAudioServicePool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import permission.SettingsPermissionChecker;

/**
 * A client app binds VDCAudioService by the manifest's actions and records a virtual HAL channel through the
 * IVDCAudioService proxy, as an outside app does.
 */
@RunWith(RobolectricTestRunner.class)
public class VDCAudioServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager am = app.getSystemService(AudioManager.class);
    private final AudioFormat format = new AudioFormat.Builder().setSampleRate(48000)
            .setChannelMask(AudioFormat.CHANNEL_IN_STEREO).setEncoding(AudioFormat.ENCODING_PCM_16BIT).build();
    /** What the system plays into channels 2 and 3: 20 ms of a ramp. */
    private final AudioHalDeviceController player = new AudioHalDeviceController(app, 2);
    private final AudioHalDeviceController player3 = new AudioHalDeviceController(app, 3);
    private final VDCAudioService service = Robolectric.buildService(VDCAudioService.class).create().get();
    private final byte[] pcm = new byte[3840];

    {
        for (int i = 0; i < pcm.length; i++) {
            pcm[i] = (byte) i;
        }
    }

    /** Binds the service the manifest names for the action, as bindService would. */
    private IBinder bind(String action) {
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        assertEquals(VDCAudioService.class.getName(),
                app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        return service.onBind(intent);
    }

    private IVDCAudioService recorder() {
        return new IVDCAudioService.Stub.Proxy(bind("com.oplus.vdc.action.vdc_audio_record"));
    }

    private IVDCAudioService pooledRecorder(int channel) throws Exception {
        IVDCAudioServicePool pool = new IVDCAudioServicePool.Stub.Proxy(bind("com.oplus.vdc.action.vdc_audio_record_pool"));
        IBinder binder = pool.getRecordBinder(channel);
        assertEquals(binder, pool.getRecordBinder(channel));
        return new IVDCAudioService.Stub.Proxy(binder);
    }

    private static void await(BooleanSupplier what) throws InterruptedException {
        for (int i = 0; i < 800 && !what.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(what.getAsBoolean());
    }

    private void assertPcmArrives(IVDCAudioService recorder, AudioHalDeviceController player) throws Exception {
        byte[] buffer = new byte[7680];
        for (int i = 0; i < 200; i++) {
            player.write(pcm.length, pcm);
            int n = recorder.read(buffer, 0, buffer.length);
            if (n > 0) {
                assertEquals(0, n % pcm.length);
                assertArrayEquals(pcm, Arrays.copyOf(buffer, pcm.length));
                return;
            }
            Thread.sleep(10);
        }
        fail("no pcm read");
    }

    @Test
    public void clientRecordsChannelTwoThroughStandbyAndReadsTimestamps() throws Exception {
        IVDCAudioService recorder = recorder();
        assertEquals(0, recorder.setToken(new Binder()));
        assertEquals(0, recorder.configure(format, 16000));
        assertEquals(16000, recorder.getBufferSize());
        assertEquals(0, recorder.startRecording());
        Bundle timestamp = new Bundle();
        assertEquals(-2, recorder.getTimestamp(timestamp, 0));
        assertPcmArrives(recorder, player);
        assertTrue(recorder.standby());
        assertPcmArrives(recorder, player);
        assertEquals(0, recorder.getTimestamp(timestamp, 0));
        assertEquals(15360, timestamp.getLong("vdc_timestamp_position"));
        assertTrue(timestamp.getLong("vdc_timestamp_time") > 0);
        assertEquals(0, recorder.stop());
        assertEquals(0, recorder.release());
        assertEquals(-2, recorder.getTimestamp(timestamp, 0));
    }

    @Test
    public void readAfterStopReadsNothing() throws Exception {
        IVDCAudioService recorder = recorder();
        assertEquals(0, recorder.configure(format, 16000));
        assertEquals(0, recorder.startRecording());
        assertPcmArrives(recorder, player);
        assertEquals(0, recorder.stop());
        assertEquals(0, recorder.read(new byte[7680], 0, 7680));
        recorder.release();
    }

    private static boolean isReadable(IVDCAudioService recorder) {
        try {
            return recorder.isReadable();
        } catch (RemoteException e) {
            throw new AssertionError(e);
        }
    }

    private static IReadableCallback listener(List<Boolean> heard) {
        return new IReadableCallback.Stub() {
            @Override
            public void onReadableChanged(boolean readable) {
                heard.add(readable);
            }
        };
    }

    @Test
    public void readableCallbackHearsItsOwnChannelBecomeReadable() throws Exception {
        IVDCAudioService recorder = recorder();
        IVDCAudioService other = pooledRecorder(3);
        List<Boolean> heard = new CopyOnWriteArrayList<>();
        List<Boolean> otherHeard = new CopyOnWriteArrayList<>();
        recorder.configure(format, 16000);
        other.configure(format, 16000);
        recorder.startRecording();
        assertTrue(recorder.registerReadableCallback(listener(heard)));
        assertTrue(other.registerReadableCallback(listener(otherHeard)));
        assertEquals(List.of(false), heard);
        await(() -> player.write(pcm.length, pcm) > 0 && heard.contains(true) && isReadable(recorder));
        assertEquals(List.of(false), otherHeard);
        recorder.stop();
        recorder.release();
        other.release();
    }

    private boolean mediaRoutedTo(String address) {
        AudioAttributes media = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build();
        return am.getDevicesForAttributes(media).stream().map(AudioDeviceAttributes::getAddress).anyMatch(address::equals);
    }

    @Test
    public void mediaIsRoutedToTheChannelOnlyWithTheSettingsSwitchOn() throws Exception {
        String key = "key_settings_strengthen_service_vdc";
        Settings.System.putInt(app.getContentResolver(), key, 0);
        SettingsPermissionChecker.getInstance().refreshSettingsState();
        IVDCAudioService recorder = recorder();
        recorder.configure(format, 16000);
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertFalse(new AudioHalDeviceController(app, 2).isPolicyApplied(AudioAttributes.USAGE_MEDIA));
        assertFalse(mediaRoutedTo("127.0.0.2"));

        Settings.System.putInt(app.getContentResolver(), key, 1);
        SettingsPermissionChecker.getInstance().refreshSettingsState();
        await(() -> mediaRoutedTo("127.0.0.2"));
        recorder.release();
        assertFalse(mediaRoutedTo("127.0.0.2"));
    }

    @Test
    public void poolHandsOutARecorderOfAnotherChannel() throws Exception {
        IVDCAudioService recorder = pooledRecorder(3);
        assertEquals(0, recorder.configure(format, 16000));
        assertEquals(0, recorder.startRecording());
        assertPcmArrives(recorder, player3);
        recorder.stop();
        recorder.release();
    }
}
