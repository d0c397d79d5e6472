// Stand-in for the COUI widget library's bottom sheet dialog (not served): a framework Dialog at the bottom
// of the screen whose content sits under a drag handle; getBehavior() carries the draggable flag and o0()
// (the library's name for it) gives the panel layout holding the drag view.
package com.coui.appcompat.panel;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

public class COUIBottomSheetDialog extends Dialog {
    private final COUIPanelContentLayout panel;
    private final COUIBottomSheetBehavior behavior = new COUIBottomSheetBehavior();

    public COUIBottomSheetDialog(Context context, int theme) {
        super(context, theme);
        panel = new COUIPanelContentLayout(context);
    }

    public COUIBottomSheetBehavior getBehavior() {
        return behavior;
    }

    public COUIPanelContentLayout o0() {
        return panel;
    }

    @Override
    public void setContentView(View view) {
        panel.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        super.setContentView(panel);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The sheet's behaviour: whether the user may drag it away. */
    public static class COUIBottomSheetBehavior {
        private boolean draggable = true;

        public void setDraggable(boolean draggable) {
            this.draggable = draggable;
        }

        public boolean isDraggable() {
            return draggable;
        }
    }
}
