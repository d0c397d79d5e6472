package widget;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame a dialog's content view is placed in. */
public class DialogContainer extends FrameLayout {
    public DialogContainer(Context context) {
        super(context);
    }
}
