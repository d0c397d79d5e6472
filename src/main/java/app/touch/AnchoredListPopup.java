/*
 * Shows a list popup positioned relative to an anchor view or a touch point inside it. A show call
 * picks the adapter, captures geometry from the anchor's root view, measures every row to size the
 * window, and then chooses a drop-down or above-anchor placement. That order is required because
 * sizing and placement read the rectangles and offsets that the geometry step fills in. A layout
 * listener on the anchor's root view dismisses the popup when the root's bounds change, and
 * dismiss removes that listener again.
 */
package app.touch;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import app.resids.AttrIds;
import app.resids.DimenIds;
import app.resids.DrawableIds;
import app.resids.LayoutIds;
import app.resids.ViewIds;
import display.DisplayUtils;

/**
 * 定点弹出的列表弹窗
 */
public class AnchoredListPopup extends RoundedPopupWindow implements View.OnLayoutChangeListener {
    public Context context;
    public View anchorView;
    /**
     * Padding of the popup background drawable, added to the measured content size and subtracted
     * from the available width.
     */
    public Rect paddingRect;
    /**
     * Holds the window's visible display frame clipped to the root view's on-screen bounds, and
     * serves as the area available to the popup.
     */
    public Rect anchorRect;
    /**
     * The anchor's visible rect, widened by contentPadding and shifted by the root's on-screen
     * position.
     */
    public Rect anchorVisibleRect;
    public Rect rootRect;
    public int minWidth;

    public ViewGroup contentView;
    /**
     * Never shown; only passed as the parent when rows are created for measuring.
     */
    public ListView measureListView;
    public int[] rootLocation = new int[2];
    /**
     * The root view's screen location minus its window location, subtracted from screen
     * coordinates before update or showAtLocation.
     */
    public int[] anchorOffset = new int[2];
    /**
     * Left, top, right and bottom amounts that widen the anchor rect; negative values shrink it.
     */
    public int[] contentPadding = new int[4];
    /**
     * When non-zero, this replaces the summed row height in resizeToContent.
     */
    public int fixedHeight;

    public List<ListItem> items;
    public BaseAdapter listAdapter;
    public BaseAdapter customAdapter;
    /**
     * The adapter actually attached to listView: customAdapter when set, otherwise listAdapter.
     */
    public BaseAdapter currentAdapter;
    public ListView listView;

    public AdapterView.OnItemClickListener itemClickListener;

    public AnchoredListPopup(Context context) {
        super(context);
        this.context = context;
        items = new ArrayList<ListItem>();
        Resources res = context.getResources();
        minWidth = res.getDimensionPixelSize(DimenIds.popupMinWidth);

        measureListView = new ListView(context);
        measureListView.setDivider(null);
        measureListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Also assigns listView and paddingRect, so both exist before any show call.
        contentView = createContentView(context);
        setExitTransition(null);
        setEnterTransition(null);
    }

    /**
     * The click listener is set only when one is present, so a null listener leaves any earlier
     * one on listView in place.
     */
    public final void applyAdapter() {
        if (customAdapter == null) {
            currentAdapter = listAdapter;
        } else {
            currentAdapter = customAdapter;
        }
        listView.setAdapter(currentAdapter);
        if (itemClickListener != null) {
            listView.setOnItemClickListener(itemClickListener);
        }
    }

    /**
     * Recomputes all geometry from the current anchor, allocating fresh Rect objects on every
     * call.
     */
    public final void updateAnchorBounds(View anchorView) {
        anchorRect = new Rect();
        anchorVisibleRect = new Rect();
        rootRect = new Rect();
        this.anchorView = anchorView;
        // Removing before adding keeps repeated shows from registering this listener twice.
        this.anchorView.getRootView().removeOnLayoutChangeListener(this);
        this.anchorView.getRootView().addOnLayoutChangeListener(this);
        this.anchorView.getWindowVisibleDisplayFrame(anchorRect);
        this.anchorView.getGlobalVisibleRect(anchorVisibleRect);
        this.anchorView.getRootView().getGlobalVisibleRect(rootRect);

        // With the offsets from ListPopupHelper (-x, -y, x - width, y - height), the rect
        // collapses to the touch point: left L becomes L + x, and right L + width also becomes L +
        // x.
        anchorVisibleRect.left -= contentPadding[0];
        anchorVisibleRect.top -= contentPadding[1];
        anchorVisibleRect.right += contentPadding[2];
        anchorVisibleRect.bottom += contentPadding[3];

        // Shifts both rects by the root's on-screen position.
        anchorView.getRootView().getLocationOnScreen(rootLocation);
        anchorVisibleRect.offset(rootLocation[0], rootLocation[1]);
        rootRect.offset(rootLocation[0], rootLocation[1]);

        // Clips the display frame to the root's bounds.
        anchorRect.left = Math.max(anchorRect.left, rootRect.left);
        anchorRect.top = Math.max(anchorRect.top, rootRect.top);
        anchorRect.right = Math.min(anchorRect.right, rootRect.right);
        anchorRect.bottom = Math.min(anchorRect.bottom, rootRect.bottom);

        // Example: a root at (0, 100) on screen and (0, 0) in its window yields anchorOffset (0,
        // 100).
        anchorView.getRootView().getLocationOnScreen(rootLocation);
        int onScreenLeft = rootLocation[0];
        int onScreenTop = rootLocation[1];
        anchorView.getRootView().getLocationInWindow(rootLocation);
        int inWindowLeft = rootLocation[0];
        int inWindowTop = rootLocation[1];

        anchorOffset[0] = onScreenLeft - inWindowLeft;
        anchorOffset[1] = onScreenTop - inWindowTop;
    }

    @Override
    public void dismiss() {
        if (anchorView != null) {
            anchorView.getRootView().removeOnLayoutChangeListener(this);
        }
        hidePopup();
    }

    /**
     * Reads the background padding with the same theme attribute and fallback resource as
     * RoundedPopupWindow.applyStyle, so paddingRect comes from the same drawable lookup the window
     * uses.
     */
    public final ViewGroup createContentView(Context context) {
        FrameLayout popupLayout = (FrameLayout) LayoutInflater.from(context).inflate(LayoutIds.popupList, null);

        listView = (ListView) popupLayout.findViewById(ViewIds.listView);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{AttrIds.popupBackground});
        Drawable backgroundDrawable = typedArray.getDrawable(0);
        if (backgroundDrawable == null) {
            backgroundDrawable = context.getResources().getDrawable(DrawableIds.popupBackground);
        }
        paddingRect = new Rect();
        backgroundDrawable.getPadding(paddingRect);
        typedArray.recycle();

        return popupLayout;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Example: a frame from 0 to 1080 with 24 px of background padding on each side leaves 1032 px
     * for rows. updateAnchorBounds must have run first, because anchorRect starts null.
     */
    public final int getContentWidth() {
        return anchorRect.right - anchorRect.left - paddingRect.left - paddingRect.right;
    }

    /**
     * Sizes the window from the current adapter. Width is the widest row (at least minWidth) plus
     * horizontal padding. Height is the summed rows plus vertical padding, capped by the screen
     * height. Example: three 48 px rows with 8 px top and bottom padding give 160 px. With above
     * set, height is also capped to the space between the status bar and the anchor's top.
     */
    public void resizeToContent(boolean above) {
        final Adapter adapter = currentAdapter;
        final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(getContentWidth(), View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        final int count = adapter.getCount();
        View child = null;
        int itemHeight = 0;
        int itemWidth = 0;
        int maxWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < count; i++) {
            // Each row is created without a recycled view, so every position is measured from
            // scratch.
            child = adapter.getView(i, null, measureListView);
            // Rows must carry AbsListView.LayoutParams, which ItemListAdapter provides by
            // inflating against the ListView parent. A fixed row height is measured exactly, while
            // wrap_content rows are unconstrained.
            int childHeight = ((AbsListView.LayoutParams) child.getLayoutParams()).height;
            if (childHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(childHeight,
                        View.MeasureSpec.EXACTLY);
            } else {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            child.measure(widthMeasureSpec, heightMeasureSpec);
            itemWidth = child.getMeasuredWidth();
            itemHeight = child.getMeasuredHeight();
            maxWidth = (itemWidth > maxWidth) ? itemWidth : maxWidth;
            totalHeight += itemHeight;
        }

        if (fixedHeight != 0) {
            totalHeight = fixedHeight;
        }

        Context context = this.context;
        // Screen height minus the status bar is the fallback; an Activity context replaces it with
        // the height of the decor view's visible frame.
        int screenHeight = DisplayUtils.getScreenHeight(context) - DisplayUtils.getStatusBarHeight(context);
        if (context instanceof Activity) {
            Rect outRect = new Rect();
            Window window = ((Activity) context).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(outRect);
            screenHeight = outRect.bottom - outRect.top;
        }

        int width = Math.max(maxWidth, this.minWidth) + paddingRect.left + paddingRect.right;
        int height = Math.min(screenHeight, totalHeight + paddingRect.top + paddingRect.bottom);
        if (above) {
            height = Math.min(anchorVisibleRect.top - DisplayUtils.getStatusBarHeight(context), height);
        }
        setWidth(width);
        setHeight(height);

        // Only a showing popup is moved; otherwise the new size takes effect at the next show.
        if (isShowing()) {
            if (above) {
                // Centres the popup on the anchor, then clamps it inside anchorRect. Example:
                // centre 500 and width 300 give 350, and a right edge of 600 pulls it to 300.
                int x = Math.min(anchorVisibleRect.centerX() - width / 2, anchorRect.right - width);
                x = Math.max(anchorRect.left, x);
                // This y value puts the popup's bottom edge on the widened anchor's top.
                update(x - anchorOffset[0], anchorVisibleRect.top - height - anchorOffset[1], width, height);
            } else {
                update(anchorView, width, height);
            }
        }
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * A null list is ignored, keeping the previous items and adapter; otherwise a new
     * ItemListAdapter replaces listAdapter.
     */
    public void setItems(List<ListItem> items) {
        if (items != null) {
            this.items = items;
            listAdapter = new ItemListAdapter(context, items);
        }
    }

    /**
     * Read by updateAnchorBounds and positionPopup, so these must be set before showAnchoredTo.
     */
    public void setPaddingOffsets(int left, int top, int right, int bottom) {
        contentPadding[0] = left;
        contentPadding[1] = top;
        contentPadding[2] = right;
        contentPadding[3] = bottom;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returns silently when there is no anchor or no adapter.
     */
    public void showAnchoredTo(View anchorView) {
        if (anchorView == null || (listAdapter == null && customAdapter == null)) {
            return;
        }
        applyAdapter();
        updateAnchorBounds(anchorView);
        // Sized for below-anchor placement, so the above-anchor height cap is not applied here.
        resizeToContent(false);
        setContentView(contentView);
        positionPopup();
    }

    /**
     * Places the popup using the geometry and the size set by resizeToContent. With
     * ListPopupHelper offsets, the x offset max(-contentPadding[0] - width / 2, 0) becomes max(x -
     * width / 2, 0). Example: a touch at x 400 with width 300 gives 250, centring the popup on the
     * touch but never left of the anchor.
     */
    public final void positionPopup() {
        // The room between the widened anchor's bottom and the bottom of the display frame.
        int spaceBelow = anchorRect.bottom - anchorVisibleRect.bottom;
        if (getHeight() > spaceBelow) {
            if (getHeight() > anchorRect.bottom - anchorRect.top) {
                View view = anchorView;
                int xOffset = Math.max(-contentPadding[0] - (getWidth() / 2), 0);
                showAtLocation(view, Gravity.NO_GRAVITY, xOffset, getHeight() - anchorRect.bottom + anchorRect.top);
            } else {
                showAsDropDown(anchorView, Math.max(-contentPadding[0] - getWidth() / 2, 0), -contentPadding[1], 0);
            }
        } else {
            // Even with enough room below, once anchor top plus popup height reaches the frame
            // height, the popup is drawn above the anchor.
            if (anchorVisibleRect.top + getHeight() >= anchorRect.bottom - anchorRect.top) {
                int x = Math.min(anchorVisibleRect.centerX() - getWidth() / 2, anchorRect.right - getWidth());
                x = Math.max(anchorRect.left, x);
                x -= anchorOffset[0];
                int y = anchorVisibleRect.top - getHeight() - anchorOffset[1];
                showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
            } else {
                // The y offset contentPadding[3] equals y minus the anchor height, so the popup's
                // top lands at the anchor top plus y, which is the touch point.
                showAsDropDown(anchorView, Math.max(-contentPadding[0] - getWidth() / 2, 0), contentPadding[3], 0);
            }
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Any change in the root view's bounds while showing dismisses the popup; unchanged bounds
        // are ignored.
        Rect newRect = new Rect(left, top, right, bottom);
        Rect oldRect = new Rect(oldLeft, oldTop, oldRight, oldBottom);
        if (isShowing() && !newRect.equals(oldRect)) {
            dismiss();
        }
    }

    /**
     * Clears the content view before the base dismiss and, unlike dismiss, leaves the layout
     * listener registered.
     */
    public void hidePopup() {
        super.setContentView(null);
        super.dismiss();
    }
}
