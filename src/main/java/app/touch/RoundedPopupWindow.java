/*
 * PopupWindow base that applies a themed background, allows drawing past the screen edges, removes
 * elevation and transitions, and clips any content view to rounded corners. Every constructor
 * chains to the four-argument one, which styles the window right after the platform constructor.
 */
package app.touch;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.PopupWindow;

import app.resids.AttrIds;
import app.resids.DimenIds;
import app.resids.DrawableIds;
import app.resids.StyleIds;

public class RoundedPopupWindow extends PopupWindow {
    public RoundedPopupWindow(Context context) {
        this(context, null);
    }

    public RoundedPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, AttrIds.popupWindowStyle);
    }

    public RoundedPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RoundedPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyStyle(context);
    }


    /**
     * The theme attribute is tried first, with a drawable resource as fallback; the typed array is
     * recycled after the drawable is read.
     */
    public final void applyStyle(Context context) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{AttrIds.popupBackground});
        Drawable dragCornerBg = typedArray.getDrawable(0);
        if (dragCornerBg == null) {
            dragCornerBg = context.getResources().getDrawable(DrawableIds.popupBackground);
        }
        setBackgroundDrawable(dragCornerBg);
        typedArray.recycle();
        // Lets the popup extend beyond the screen bounds instead of being pushed inside them.
        setClippingEnabled(false);
        setElevation(0.0f);

        setExitTransition(null);
        setEnterTransition(null);
        // Transitions are cleared, but an animation style is kept for show and dismiss.
        setAnimationStyle(StyleIds.popupAnimation);
    }

    /**
     *  设置是否可以和用户交互
     */
    public void setInteractive(boolean interactive) {
        // Turning interaction off leaves touchability as it was; update applies the flags to a
        // popup that is already showing.
        if (interactive) {
            setTouchable(true);
            setFocusable(true);
            setOutsideTouchable(true);
        } else {
            setFocusable(false);
            setOutsideTouchable(false);
        }
        update();
    }

    @Override
    public void setContentView(final View contentView) {
        super.setContentView(contentView);
        // A null view, as passed by hidePopup, gets no outline.
        if (contentView != null) {
            contentView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The corner radius is read from resources each time the outline is computed,
                    // using the view's current size.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), contentView.getContext().getResources().getDimensionPixelOffset(DimenIds.popupCornerRadius));
                }
            });
            contentView.setClipToOutline(true);
        }
    }
}
