package res;

import com.oplus.vdc.R;

/** The app's drawable resources under the names the code reads them by. */
public final class DrawableIds {
    public static final int icon = R.drawable.icon;

    private DrawableIds() {
    }
}
