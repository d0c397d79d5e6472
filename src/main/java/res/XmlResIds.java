package res;

/** The app's xml resources under the names the code reads them by. */
public final class XmlResIds {
    public static final int HOLDER_CONFIG_FILE = com.oplus.vdc.R.xml.holder_config_file;

    private XmlResIds() {
    }
}
