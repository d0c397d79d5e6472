package com.oplus.vdc.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTimestamp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The virtual audio HAL's jobs, through AudioHalDeviceController as the adapters and services call it. */
@RunWith(RobolectricTestRunner.class)
public class AudioHalDeviceControllerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager am = app.getSystemService(AudioManager.class);

    @Test
    public void connectsTheChannelsIpDeviceAndDisconnectsIt() {
        AudioHalDeviceController hal = new AudioHalDeviceController(app, 1);
        assertTrue(hal.setIPDeviceConnectionState(true, true));
        AudioDeviceInfo dev = AudioHalDeviceController.getDeviceInfoOfEnabledChannel(am, 1);
        assertEquals("127.0.0.1", dev.getAddress());
        assertFalse(AudioHalDeviceController.isHalChannelIdle(1));
        hal.setIPDeviceConnectionState(false, true);
        assertNull(AudioHalDeviceController.getDeviceInfoOfEnabledChannel(am, 1));
        assertTrue(AudioHalDeviceController.isHalChannelIdle(1));
    }

    @Test
    public void streamsCarryEachChannelsPcmBack() {
        AudioHalDeviceController out = new AudioHalDeviceController(app, 1);
        AudioHalDeviceController custom = new AudioHalDeviceController(app, 2);
        assertEquals(0, out.openDevice());
        assertEquals(0, out.openStream(48000, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT));
        assertEquals(0, custom.openStream(48000, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT));
        byte[] pcm = new byte[3840];
        for (int i = 0; i < pcm.length; i++) {
            pcm[i] = (byte) i;
        }
        assertEquals(pcm.length, out.write(pcm.length, pcm));
        assertEquals(4, custom.write(4, new byte[]{9, 9, 9, 9}));
        byte[] read = new byte[pcm.length];
        assertEquals(pcm.length, out.read(0, read.length, read));
        assertArrayEquals(pcm, read);
        AudioTimestamp ts = new AudioTimestamp();
        assertEquals(0, out.getOutTimestamp(ts, 0));
        assertEquals(pcm.length / 4, ts.framePosition);
        assertEquals(0, out.standby());
        assertEquals(0, out.closeStream());
        assertEquals(0, custom.closeStream());
        assertEquals(0, out.closeDevice());
    }

    @Test
    public void usagePolicyRoutesToTheChannelUntilCleared() {
        AudioHalDeviceController hal = new AudioHalDeviceController(app, 3, 1);
        hal.setIPDeviceConnectionState(true, true);
        assertTrue(hal.setPolicyMatchByUsages(new int[]{AudioAttributes.USAGE_MEDIA}));
        assertTrue(hal.isPolicyApplied(AudioAttributes.USAGE_MEDIA));
        assertFalse(AudioHalDeviceController.isHalChannelIdle(3));
        hal.clearPolicy();
        assertFalse(hal.isPolicyApplied(AudioAttributes.USAGE_MEDIA));
        assertTrue(AudioHalDeviceController.isHalChannelIdle(3));
        hal.setIPDeviceConnectionState(false, true);
    }

    @Test
    public void policyOnAMissingDeviceConnectsItAndLoadsWhenItIsFound() {
        AudioHalDeviceController hal = new AudioHalDeviceController(app, 4, 1);
        assertTrue(hal.setPolicyMatchByUsages(new int[]{AudioAttributes.USAGE_GAME}));
        AudioDeviceInfo dev = AudioHalDeviceController.getDeviceInfoOfEnabledChannel(am, 4);
        assertFalse(hal.isPolicyApplied(AudioAttributes.USAGE_GAME));
        AudioHalDeviceController.checkChannelHasPolicy(dev);
        assertTrue(hal.isPolicyApplied(AudioAttributes.USAGE_GAME));
        hal.clearPolicy();
        hal.setIPDeviceConnectionState(false, true);
    }

    @Test
    public void higherPriorityPolicyTakesAnOverlappingUsageFromAnEarlierOne() throws InterruptedException {
        AudioHalDeviceController low = new AudioHalDeviceController(app, 2, 1);
        AudioHalDeviceController high = new AudioHalDeviceController(app, 5, 5);
        low.setIPDeviceConnectionState(true, true);
        high.setIPDeviceConnectionState(true, true);
        assertTrue(low.setPolicyMatchByUsages(new int[]{AudioAttributes.USAGE_MEDIA}));
        assertTrue(high.setPolicyMatchByUsages(new int[]{AudioAttributes.USAGE_GAME, AudioAttributes.USAGE_MEDIA}));
        for (int i = 0; i < 400 && !high.isPolicyApplied(AudioAttributes.USAGE_MEDIA); i++) {
            Thread.sleep(20);
        }
        assertTrue(high.isPolicyApplied(AudioAttributes.USAGE_MEDIA));
        assertFalse(low.isPolicyApplied(AudioAttributes.USAGE_MEDIA));
        low.clearPolicy();
        high.clearPolicy();
        low.setIPDeviceConnectionState(false, true);
        high.setIPDeviceConnectionState(false, true);
    }
}
