package res;

import com.oplus.vdc.R;

/** The app's id resources under the names the code reads them by. */
public final class Ids {
    public static final int first_switch = R.id.first_switch;
    public static final int second_switch = R.id.second_switch;
    public static final int third_switch = R.id.third_switch;
    public static final int scroll_view = R.id.scroll_view;
    public static final int confirm_button = R.id.confirm_button;
    public static final int reject_button = R.id.reject_button;
    public static final int icon_view = R.id.icon_view;
    public static final int desc_text = R.id.desc_text;

    private Ids() {
    }
}
