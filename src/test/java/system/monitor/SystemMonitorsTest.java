package system.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.media.MediaRecorder;
import android.telephony.TelephonyManager;

import com.oplus.vdc.audio.AudioHalDeviceController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Predicate;

import app.system.monitor.AppThreadPool;

/** The system monitors report phone, VoIP, record, device and readable events to the observers registered for them. */
@RunWith(RobolectricTestRunner.class)
public class SystemMonitorsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager am = app.getSystemService(AudioManager.class);
    private final Queue<MonitorEvent> heard = new ConcurrentLinkedQueue<>();

    private SystemMonitorManager observe(int... ids) {
        SystemMonitorManager manager = new SystemMonitorManager();
        for (int id : ids) {
            manager.registerObserver(id, heard::add);
        }
        return manager;
    }

    private void await(int id, Predicate<MonitorEvent> what) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (heard.stream().anyMatch(e -> e.eventId == id && what.test(e))) {
                return;
            }
            Thread.sleep(50);
        }
        fail("no event " + id);
    }

    @Test
    public void phoneAndVoipStatesReachTheObservers() throws Exception {
        am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        observe(200, 201);
        await(201, e -> e.value == 2);
        await(200, e -> e.value == TelephonyManager.CALL_STATE_IDLE);
        while (AppThreadPool.getInstance().getActiveCount() > 0) {
            Thread.sleep(10);
        }
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        await(200, e -> e.value == TelephonyManager.CALL_STATE_OFFHOOK);
    }

    @Test
    public void recordsDevicesAndReadabilityReachTheObservers() throws Exception {
        observe(0, 1, 2);
        AudioRecordingConfiguration record = shadowOf(am).createActiveRecordingConfiguration(
                MediaRecorder.AudioSource.MIC, MediaRecorder.AudioSource.MIC, "com.example.rec");
        shadowOf(am).setActiveRecordingConfigurations(Collections.singletonList(record), true);
        await(1, e -> ((List<?>) e.payload).contains(record));

        AudioHalDeviceController.setIPDeviceConnectionState(am, 2, true, true);
        await(2, e -> Arrays.stream((AudioDeviceInfo[]) e.payload).anyMatch(d -> d.getType() == AudioDeviceInfo.TYPE_IP));

        AudioHalDeviceController channel = new AudioHalDeviceController(app, 2);
        channel.openDevice();
        channel.openStream(48000, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        channel.write(4, new byte[4]);
        await(0, e -> e.value == 1 << 2);
        channel.closeStream();
        channel.closeDevice();
    }

    @Test
    public void voipFollowsTheCommunicationModeOfTheProcessThatSetIt() {
        VoipStateMonitor voip = new VoipStateMonitor();
        voip.manager = observe();
        voip.updateVoipState(AudioManager.MODE_IN_COMMUNICATION, false);
        assertEquals(0, voip.state);
        voip.updateVoipState(1234 * 10 + AudioManager.MODE_IN_COMMUNICATION, false);
        assertEquals(2, voip.state);
        voip.updateVoipState(5678 * 10 + AudioManager.MODE_NORMAL, false);
        assertEquals(2, voip.state);
        voip.updateVoipState(1234 * 10 + AudioManager.MODE_NORMAL, false);
        assertEquals(0, voip.state);
    }

    @Test
    public void aCallRunningAtStartEndsWithTheNextNormalMode() {
        VoipStateMonitor voip = new VoipStateMonitor();
        voip.manager = observe();
        voip.updateVoipState(AudioManager.MODE_IN_COMMUNICATION, true);
        assertEquals(2, voip.state);
        voip.updateVoipState(1234 * 10 + AudioManager.MODE_NORMAL, false);
        assertEquals(0, voip.state);
    }
}
