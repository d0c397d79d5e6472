package app.resids;

import com.oplus.vdc.R;

/** The app's styles under the names the code reads them by. */
public final class StyleIds {
    public static final int bottom_sheet_dialog_theme = R.style.bottom_sheet_dialog_theme;
    public static final int alertDialogTheme = R.style.alert_dialog_theme;

    private StyleIds() {
    }
}
