package com.oplus.vd.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The type names that holder configs and routers are read through, and the media-route rule. */
@RunWith(RobolectricTestRunner.class)
public class VirtualDeviceTypeTest {

    @Test
    public void typeNamesMapBothWaysIgnoringCase() {
        assertEquals(VirtualDeviceType.CALL_SPEAKER, VirtualDeviceType.getType("call_speaker"));
        assertEquals(VirtualDeviceType.UNKNOWN, VirtualDeviceType.getType("radio"));
        assertEquals("CAMERA", VirtualDeviceType.getTypeName(VirtualDeviceType.CAMERA));
        assertEquals(VirtualDeviceType.STR_UNKNOWN, VirtualDeviceType.getTypeName(42));
    }

    @Test
    public void mediaRouteNeedsBothLowBits() {
        assertTrue(VirtualDeviceType.checkMediaRoute(VirtualDeviceType.SESSION_MEDIA_DEVICE_TYPE));
        assertTrue(VirtualDeviceType.checkMediaRoute(VirtualDeviceType.GLOBAL_AUDIO_DEVICE_TYPE));
        assertFalse(VirtualDeviceType.checkMediaRoute(VirtualDeviceType.SESSION_CALL_DEVICE_TYPE));
        assertFalse(VirtualDeviceType.checkMediaRoute(VirtualDeviceType.SPEAKER));
    }
}
