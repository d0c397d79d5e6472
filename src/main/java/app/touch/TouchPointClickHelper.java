/*
 * Records where a view was last pressed and, on click, reports that position to a callback, or
 * reports the view's centre instead. attach installs the touch and click listeners, which share
 * the touchPoint array, and detach removes them.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

import com.coui.appcompat.touchsearchview.COUIAccessibilityUtil;

/**
 * This can obtain an actual click touch point.
 *
 */
public class TouchPointClickHelper {

    /**
     * Starts with both entries null, so a click before any down event reports the centre.
     */
    public Float[] touchPoint = new Float[2];

    public View view;
    public PositionCallback callback;

    /**
     * Constructor of TouchPointClickHelper.
     */
    public TouchPointClickHelper(View view, PositionCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // only the down event records the touch point.
            if (MotionEvent.ACTION_DOWN != event.getActionMasked()) {
                return false;
            }

            // The handler returns false in every case, so the event is not consumed and the view's
            // normal click handling still fires the click listener.
            touchPoint[0] = event.getX();
            touchPoint[1] = event.getY();
            return false;
        }
    };

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With TalkBack on, the centre is reported even when a point is stored. On a 201 by
            // 100 view, integer division gives (100, 50).
            if (COUIAccessibilityUtil.isTalkbackEnabled(view.getContext()) ||
                    touchPoint.length <= 0 || touchPoint[0] == null) {
                callback.onPositionClick(view, view.getWidth() / 2, view.getHeight() / 2);
            } else {
                // intValue truncates the float coordinates, so a press at 12.7 is reported as 12.
                int x = touchPoint[0].intValue();
                int y = touchPoint[1].intValue();
                callback.onPositionClick(view, x, y);
            }
        }
    };

    public interface PositionCallback {
        void onPositionClick(View view, int tx, int ty);
    }

    public void attach() {
        view.setOnTouchListener(touchListener);
        view.setOnClickListener(clickListener);
    }

    public void detach() {
        // touchPoint is not cleared here, so after a later attach, a click with no new down event
        // still reports the old point.
        view.setOnClickListener(null);
        view.setOnTouchListener(null);
    }
}
