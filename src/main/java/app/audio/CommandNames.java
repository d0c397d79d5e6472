/*
 * Maps numeric command codes to readable names for logging: codes 0 to 4 are CTRL_ control
 * commands, 5 to 10 are RSP_ responses, and any other value, including negatives, yields UNKNOWN.
 */
package app.audio;

public class CommandNames {
    /**
     * Never returns null, so results can be concatenated into log lines directly.
     */
    public static String commandName(int cmd) {
        switch (cmd) {
            // 0~4
            case 0:
                return "CTRL_ADD_HUB";
            case 1:
                return "CTRL_ATTACH_DEV";
            case 2:
                return "CTRL_DETACH_DEV";
            case 3:
                return "CTRL_UPDATE_DEV_STATE";
            case 4:
                return "CTRL_REMOVE_HUB";
            // 5~10
            case 5:
                return "RSP_UPDATE_HOLDER";
            case 6:
                return "RSP_UPDATE_DEVICE";
            case 7:
                return "RSP_ERROR_STATE";
            case 8:
                return "RSP_ROUTE_CAUSE";
            case 9:
                return "RSP_CALL_ROUTE_CHANGE";
            case 10:
                return "RSP_MEDIA_ROUTE_CHANGE";
            default:
                return "UNKNOWN";
        }
    }
}
