/*
 * Decides portrait or landscape from the display's real pixel size, treating any Activity in
 * multi-window mode as portrait; isPortrait builds on getOrientation, which combines getRealSize
 * and isInMultiWindowMode.
 */
package display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * Landscape needs width strictly greater than height and no multi-window: a 2400x1080 real
     * size in a full-screen Activity gives landscape, while 1080x1080, or 2400x1080 in split
     * screen, gives portrait.
     */
    public static int getOrientation(Context context) {
        final Context windowContext = context;
        final Point size = getRealSize(windowContext);
        final boolean multiWindow = isInMultiWindowMode(windowContext);
        return size.x > size.y
                && !multiWindow ?
                Configuration.ORIENTATION_LANDSCAPE :
                Configuration.ORIENTATION_PORTRAIT;
    }

    public static Point getRealSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point;
    }

    public static boolean isInMultiWindowMode(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isInMultiWindowMode();
        }
        return false;
    }

    public static boolean isPortrait(Context context) {
        return getOrientation(context) == Configuration.ORIENTATION_PORTRAIT;
    }
}
