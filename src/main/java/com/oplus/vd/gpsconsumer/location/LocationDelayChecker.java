/*
 * Reports a location as delayed when its age, less an adjustable offset, is over 100 in the
 * inputs' units; for example 1300 - 1000 - 150 = 150, which is delayed.
 */
package com.oplus.vd.gpsconsumer.location;

import com.oplus.vd.log.Logger;

public class LocationDelayChecker {
    public long offset = 0;

    public boolean isDelayed(long currentTime, long locationTime) {
        long diff = currentTime - locationTime - offset;
        Logger.d("Timer", "location Delay " + diff);
        if (diff > 100) return true;
        else return false;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }
}
