/*
 * A Paint whose constructors can install a PorterDuffXfermode for a given blend mode, optionally
 * with Paint flags. It ignores any text locale change.
 */
package graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

import androidx.annotation.NonNull;

/**
 * Paint with porter duff mode
 *
 */
public class PorterDuffPaint extends Paint {
    public PorterDuffPaint() {
        super();
    }

    /**
     * Has no body, so setting text locales leaves the paint's locales as they were.
     */
    @Override
    public void setTextLocales(@NonNull LocaleList locales) {
        // intentionally empty
    }

    public PorterDuffPaint(int flags) {
        super(flags);
    }

    /**
     * The blend mode is applied as the paint's transfer mode right after default construction.
     */
    public PorterDuffPaint(PorterDuff.Mode mode) {
        super();
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(mode);
        this.setXfermode(porterDuffXfermode);
    }

    public PorterDuffPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(mode);
        this.setXfermode(porterDuffXfermode);
    }
}
