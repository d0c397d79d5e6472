/*
 * Decides once, at class initialization, whether the vendor OS version is at least the 11.3 level,
 * reading that level's constant by reflection.
 */
package app.version;

import android.util.Log;

import com.oplus.os.OplusBuild;

import java.lang.reflect.Field;

public class OsVersionUtils {

    public static final boolean isOs11_3 = checkOs11_3();

    public static boolean checkOs11_3() {
        // Any exception from the lookup or the version query is logged, and the check returns
        // false.
        try {
            Class<?> oplusBuildClass = Class.forName("com.oplus.os.OplusBuild");
            Field os_11_3 = oplusBuildClass.getField("OplusOS_11_3");
            int os_11_3_value = (int)os_11_3.get(null);
            if (OplusBuild.getOplusOSVERSION() >= os_11_3_value) {
                return true;
            }
        } catch (Exception e) {
            Log.w("OplusVersionUtils", "isOsVersion_11_3: " + e.toString());
        }

        return false;
    }

}
