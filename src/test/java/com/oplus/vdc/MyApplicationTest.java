package com.oplus.vdc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.media.AudioDeviceInfo;
import android.media.AudioGain;
import android.media.AudioManager;
import android.provider.Settings;

import com.oplus.vd.utils.AliveServicesRegister;
import com.oplus.vdc.audio.AudioHalDeviceController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.AudioProfileBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import system.monitor.MonitorEvent;
import system.monitor.SystemMonitorManager;

/** MyApplication's IP device map and its leave listener. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    private final ContentResolver cr = app.getContentResolver();
    private final AudioManager am = app.getSystemService(AudioManager.class);

    /** An output device of the given type and address supporting one sample rate. */
    private static AudioDeviceInfo device(int internalType, String address, int rate) throws Exception {
        Object handle = ReflectionHelpers.callConstructor(Class.forName("android.media.AudioHandle"),
                ClassParameter.from(int.class, 1));
        List<Object> profiles = Collections.singletonList(AudioProfileBuilder.newBuilder()
                .setSamplingRates(new int[]{rate}).setChannelMasks(new int[]{12}).setFormat(2).build());
        Object port = ReflectionHelpers.callConstructor(Class.forName("android.media.AudioDevicePort"),
                ClassParameter.from(handle.getClass(), handle), ClassParameter.from(String.class, address),
                ClassParameter.from(List.class, profiles), ClassParameter.from(AudioGain[].class, new AudioGain[0]),
                ClassParameter.from(int.class, internalType), ClassParameter.from(String.class, address),
                ClassParameter.from(int[].class, new int[0]), ClassParameter.from(int[].class, new int[0]),
                ClassParameter.from(List.class, new ArrayList<>()));
        return ReflectionHelpers.callConstructor(AudioDeviceInfo.class, ClassParameter.from(port.getClass(), port));
    }

    @Test
    public void deviceEventFillsTheIpDevicesTheChannelLookupsRead() throws Exception {
        MyApplication.ipDevices.clear();
        String addr = AudioHalDeviceController.getDeviceAddr(2);
        AudioDeviceInfo ip = device(AudioDeviceInfo.convertDeviceTypeToInternalDevice(AudioDeviceInfo.TYPE_IP), addr, 16000);
        AudioDeviceInfo speaker = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build();
        SystemMonitorManager.getInstance().dispatchEvent(MonitorEvent.ofPayload(2, new AudioDeviceInfo[]{speaker, ip}));

        assertEquals(1, MyApplication.ipDevices.size());
        assertSame(ip, MyApplication.getDeviceByChannel(2));
        assertEquals(16000, MyApplication.getSampleRate(2));
        assertNull(MyApplication.getDeviceByChannel(3));
        assertEquals(48000, MyApplication.getSampleRate(3));
    }

    @Test
    public void leaveResetsTheDownlinkDisconnectsTheChannelsAndUnpublishes() throws Exception {
        for (int ch = 1; ch <= 5; ch++) {
            AudioHalDeviceController.setIPDeviceConnectionState(am, ch, true, true);
            assertNotNull(AudioHalDeviceController.getDeviceInfoOfEnabledChannel(am, ch));
        }
        am.setParameters("OPLUS_VC_DOWNLINK_MUTE_MODE=1");
        synchronized (MyApplication.routeLock) {
            MyApplication.setRoute(cr, 64, "call");
        }
        MyApplication.putServiceRunning(cr, 1);

        List<AliveServicesRegister.AliveServicesListener> listeners =
                ReflectionHelpers.getStaticField(AliveServicesRegister.class, "sAliveServicesListener");
        listeners.get(listeners.size() - 1).onLeave();

        for (int ch = 1; ch <= 5; ch++) {
            assertNull(AudioHalDeviceController.getDeviceInfoOfEnabledChannel(am, ch));
        }
        assertEquals("0", shadowOf(am).getParameter("OPLUS_VC_DOWNLINK_MUTE_MODE"));
        assertEquals(-1, Settings.Secure.getInt(cr, "vdc.route"));
        assertEquals(0, Settings.Secure.getInt(cr, "vdc.service.running"));
    }
}
