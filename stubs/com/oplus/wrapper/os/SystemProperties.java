// Stand-in for the Oplus framework wrapper com.oplus.wrapper.os.SystemProperties: hands on to the hidden
// android.os.SystemProperties of the platform (android-all). Called members only.
package com.oplus.wrapper.os;

public class SystemProperties {

    public static String get(String key) {
        return android.os.SystemProperties.get(key);
    }
}
