/*
 * Mutable model of one popup row, holding its title, optional icon, enabled flag, check box state
 * and red dot value. The shorter constructors all chain to the six-argument one, defaulting to a
 * hidden, unchecked check box and a red dot value of -1.
 */
package app.touch;

import android.graphics.drawable.Drawable;

public class ListItem {
    public boolean checkBoxVisible;
    public boolean checked;
    public boolean enabled;
    public Drawable icon;
    /**
     * No constructor sets this, so it stays 0 unless assigned directly; ItemListAdapter treats 0
     * as no resource.
     */
    public int iconResId;
    /**
     * ItemListAdapter maps -1, 0 and any other value to three different red dot modes.
     */
    public int redDotPoint;
    public String title;

    public ListItem(Drawable icon, String title, boolean enabled, int redDotNumber) {
        // enabled moves to the last position of the full constructor.
        this(icon, title, false, false, redDotNumber, enabled);
    }

    public ListItem(Drawable icon, String title, boolean enabled) {
        this(icon, title, enabled, -1);
    }

    public ListItem(String title, boolean enabled) {
        this((Drawable) null, title, enabled);
    }

    public ListItem(Drawable icon, String title, boolean checkBoxVisible, boolean checked, int redDotPoint, boolean enabled) {
        this.icon = icon;
        this.title = title;
        this.checkBoxVisible = checkBoxVisible;
        this.checked = checked;
        this.enabled = enabled;
        this.redDotPoint = redDotPoint;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public int getIconResId() {
        return this.iconResId;
    }

    public int getRedDotPoint() {
        return this.redDotPoint;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isCheckBoxVisible() {
        return this.checkBoxVisible;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setCheckBoxVisible(boolean visible) {
        this.checkBoxVisible = visible;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
