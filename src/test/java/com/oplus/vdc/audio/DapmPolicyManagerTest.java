package com.oplus.vdc.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.AudioAttributes;

import com.oplus.vdc.audio.DapmPolicyManager.PolicyRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules policy restarts rest on: which records overlap, and when a record is overwritten. */
@RunWith(RobolectricTestRunner.class)
public class DapmPolicyManagerTest {

    @Test
    public void recordsOverlapOnASharedTargetOrADifferentMatchType() {
        PolicyRecord media = new PolicyRecord(1, 1, new int[]{AudioAttributes.USAGE_MEDIA, AudioAttributes.USAGE_GAME}, false);
        assertTrue(media.intersects(new PolicyRecord(1, 5, new int[]{AudioAttributes.USAGE_GAME}, false)));
        assertFalse(media.intersects(new PolicyRecord(1, 5, new int[]{AudioAttributes.USAGE_ALARM}, false)));
        assertTrue(media.intersects(new PolicyRecord(1, 5, new int[]{1000}, true)));
    }

    @Test
    public void restartsKeepTheRecordWhileUpdatesOverwriteIt() {
        DapmPolicyManager dapm = DapmPolicyManager.getInstance();
        PolicyRecord record = dapm.updateRecord(0, 7, new int[]{AudioAttributes.USAGE_MEDIA}, false, true);
        record.setActive(true);
        assertSame(record, dapm.updateRecord(0, -1, new int[]{AudioAttributes.USAGE_ALARM}, false, false));
        assertEquals(7, record.priority);
        assertTrue(record.getActive());
        dapm.updateRecord(0, 9, new int[]{AudioAttributes.USAGE_ALARM}, false, true);
        assertEquals(9, record.priority);
        assertFalse(record.getActive());
        assertFalse(record.intersects(new PolicyRecord(1, 1, new int[]{AudioAttributes.USAGE_MEDIA}, false)));
        dapm.unregisterPolicy(0);
    }
}
