package res;

import com.oplus.vdc.R;

/** The app's string resources under the names the code reads them by. */
public final class StringIds {
    public static final int grant_permission_desc = R.string.grant_permission_desc;
    public static final int phoneNotice = R.string.phoneNotice;
    public static final int phoneDialogCancel = R.string.phoneDialogCancel;
    public static final int phoneDialogSettings = R.string.phoneDialogSettings;
    public static final int phoneDialogTitle = R.string.phoneDialogTitle;
    public static final int phoneDialogMsg = R.string.phoneDialogMsg;
    public static final int padNoticeIgnore = R.string.padNoticeIgnore;
    public static final int padNoticeIgnoreToday = R.string.padNoticeIgnoreToday;
    public static final int padNoticeTurnOn = R.string.padNoticeTurnOn;
    public static final int padNoticeCrossScreen = R.string.padNoticeCrossScreen;
    public static final int padNoticeLocationFailure = R.string.padNoticeLocationFailure;
    public static final int padNoticeMsg1 = R.string.padNoticeMsg1;
    public static final int padNoticeMsg2 = R.string.padNoticeMsg2;
    public static final int padNoticeMsg3 = R.string.padNoticeMsg3;
    public static final int padNoticeMsg4 = R.string.padNoticeMsg4;
    public static final int padNoticeMsg5 = R.string.padNoticeMsg5;
    public static final int padNoticeMsg6 = R.string.padNoticeMsg6;
    public static final int padNoticeMsg7 = R.string.padNoticeMsg7;
    public static final int permissionDialogTitle = R.string.permissionDialogTitle;
    public static final int permissionDialogMessage = R.string.permissionDialogMessage;
    public static final int permissionDialogCheckbox = R.string.permissionDialogCheckbox;
    public static final int permissionDialogPositiveButton = R.string.permissionDialogPositiveButton;
    public static final int appName = R.string.app_name;
    public static final int locationPermissionTitle = R.string.phoneDialogTitle;
    public static final int locationPermissionMessage = R.string.phoneDialogMsg;
    public static final int goToSettings = R.string.phoneDialogSettings;
    public static final int cancel = R.string.phoneDialogCancel;
    public static final int locationSharing = R.string.locationSharing;

    private StringIds() {
    }
}
