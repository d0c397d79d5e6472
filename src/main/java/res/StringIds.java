package res;

import com.oplus.vdc.R;

/** The app's string resources under the names the code reads them by. */
public final class StringIds {
    public static final int grant_permission_desc = R.string.grant_permission_desc;

    private StringIds() {
    }
}
