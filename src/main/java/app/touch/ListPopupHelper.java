/*
 * Makes a view show the anchored list popup at the point where it is clicked. showPopupList stores
 * the items and creates a TouchPointClickHelper. Its callback turns the touch point into padding
 * offsets that shrink the anchor to that point, hides the soft keyboard, then shows the popup,
 * after a delay when the keyboard was open. popupEnabled gates every show, and setPopupFocusable
 * only acts once showPopupList has created the helper.
 */
package app.touch;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import app.resids.IntegerIds;

public class ListPopupHelper {
    /**
     * Checked by showPopupAt, so a pending delayed show is skipped once this becomes false.
     */
    public boolean popupEnabled = true;
    public TouchPointClickHelper.PositionCallback moveListener;
    public TouchPointClickHelper dragHelper;

    public final AnchoredListPopup popup;
    public InputMethodManager inputMethodManager;

    public ListPopupHelper(Context context) {
        this(context, null);
    }

    public ListPopupHelper(Context context, View anchorView) {
        popup = new AnchoredListPopup(context);
        if (anchorView != null) {
            popup.setAnchorView(anchorView);
        }
        // 输入法显示时点击隐藏软键盘
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void dismissPopup() {
        // When the popup is not showing, the content view is still cleared, but only if no anchor
        // was ever set.
        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            if (popup.getAnchorView() == null) {
                popup.hidePopup();
            }
        }
    }

    public void showPopupList(@NonNull View beSelectedView, ArrayList<ListItem> listItems) {
        // listItems must be non-null; an empty list returns without touching earlier items or the
        // helper.
        if (listItems.size() <= 0) {
            return;
        }
        popup.setItems(listItems);
        popup.setInteractive(true);
        beSelectedView.setClickable(true);
        beSelectedView.setLongClickable(true);
        // Each call builds a new helper for the view.
        dragHelper = new TouchPointClickHelper(beSelectedView, new TouchPointClickHelper.PositionCallback() {
            @Override
            public void onPositionClick(View anchorView, int x, int y) {
                if (moveListener != null) {
                    moveListener.onPositionClick(anchorView, x, y);
                }

                // Example: a touch at (30, 20) in a 200 by 80 view gives offsets (-30, -20, -170,
                // -60), which collapse the anchor rect to the touch point.
                int left = -x;
                int top = -y;
                int right = x - anchorView.getWidth();
                int bottom = y - anchorView.getHeight();

                popup.setPaddingOffsets(left, top, right, bottom);
                // A true result means the keyboard was open; the show is then posted after the
                // hideDelay integer resource, in milliseconds.
                if(inputMethodManager != null && inputMethodManager.hideSoftInputFromWindow(anchorView.getWindowToken(), 0)){
                    int delay = anchorView.getContext().getResources().getInteger(IntegerIds.hideDelay);
                    anchorView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showPopupAt(anchorView);
                        }
                    }, delay);
                } else {
                    showPopupAt(anchorView);
                }
            }
        });
    }

    public void setPopupFocusable(boolean focusable) {
        if (this.dragHelper == null) {
            return;
        }
        this.popupEnabled = focusable;
        if (focusable) {
            this.dragHelper.attach();
        } else {
            this.dragHelper.detach();
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        popup.setItemClickListener(listener);
    }

    public void setMoveListener(TouchPointClickHelper.PositionCallback moveListener) {
        this.moveListener = moveListener;
    }

    public void showPopupAt(View anchorView) {
        if (popupEnabled) {
            popup.showAnchoredTo(anchorView);
        }
    }
}
