package res;

import com.oplus.vdc.R;

/** The app's layout resources under the names the code reads them by. */
public final class LayoutIds {
    public static final int grant_permission_content = R.layout.grant_permission_content;

    private LayoutIds() {
    }
}
