package res;

import com.oplus.vdc.R;

/** The app's icons under the names the code reads them by. */
public final class IconIds {
    public static final int notificationIcon = R.drawable.notification_icon;

    private IconIds() {
    }
}
