/*
 * Static helpers. One reads an installed package's long version code through the app context's
 * PackageManager, logging and returning 0 when the package is not found. The other boxes an int
 * array into a new list, keeping its order.
 */
package util;

import android.content.pm.PackageManager;

import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonUtils {

    public static long getPackageVersionCode(String pkgName) {
        long version = 0;
        PackageManager packageManager = ContextUtil.getContext().getPackageManager();
        try {
            version = packageManager.getPackageInfo(pkgName, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("CommonUtils", "exception: " + e);
        }
        Logger.d("CommonUtils", "packageName:" + pkgName + ", code:" + version);
        return version;
    }

    public static List<Integer> toIntegerList(int[] arr) {
        List<Integer> list = new ArrayList<>();
        for (int v : arr) {
            list.add(v);
        }
        return list;
    }

}
