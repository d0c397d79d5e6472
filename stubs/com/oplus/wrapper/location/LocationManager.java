// Stand-in for the Oplus framework wrapper com.oplus.wrapper.location.LocationManager: hands on to the
// hidden LocationManager.setLocationEnabledForUser of the platform (android-all). Called members only.
package com.oplus.wrapper.location;

import android.os.UserHandle;

public class LocationManager {

    private final android.location.LocationManager mLocationManager;

    public LocationManager(android.location.LocationManager locationManager) {
        mLocationManager = locationManager;
    }

    public void setLocationEnabledForUser(boolean enabled, UserHandle userHandle) {
        mLocationManager.setLocationEnabledForUser(enabled, userHandle);
    }
}
