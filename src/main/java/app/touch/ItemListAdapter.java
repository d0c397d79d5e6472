/*
 * Turns ListItem entries into popup rows, reusing inflated rows through a ViewHolder kept in each
 * row's tag. For every position, getView first sets row padding and minimum height so that the
 * first and last rows get extra edge space. It then binds the red dot, icon, title and check box
 * in that order. The order matters because bindText resets the title colour and bindCheckState
 * then overrides it for checked items. Dimensions, colours and font scale are resolved once in the
 * constructor.
 */
package app.touch;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coui.appcompat.reddot.COUIHintRedDot;

import java.util.List;

import app.resids.AttrIds;
import app.resids.ColorIds;
import app.resids.DimenIds;
import app.resids.LayoutIds;
import app.resids.StyleIds;
import app.resids.ViewIds;
import util.MathUtils;

public class ItemListAdapter extends BaseAdapter {
    public static class ViewHolder {
        public CheckBox checkBox;
        public LinearLayout container;
        public ImageView icon;
        public TextView title;
        public COUIHintRedDot redDot;
    }

    public int itemMinHeight;
    /**
     * Extra space added only at the list's outer edges.
     */
    public int smallPadding;
    /**
     * Vertical padding given to every row.
     */
    public int mediumPadding;
    public Context context;
    public ColorStateList textColor;
    public View.AccessibilityDelegate accessibilityDelegate;
    public List<ListItem> items;
    /**
     * Minimum row width while a check box is shown; also the marker used to decide whether to
     * reset that width.
     */
    public int checkBoxWidth;
    public int checkedTextColor;
    public int iconMarginEnd;
    public int iconMarginStart;
    public int iconMarginStartWithIcon;
    public float textSize;
    /**
     * Font scale captured at construction and applied to textSize in bindText.
     */
    public float fontScale;

    public ItemListAdapter(Context context, List<ListItem> items) {
        this.context = context;
        this.items = items;

        Resources resources = context.getResources();
        smallPadding = resources.getDimensionPixelSize(DimenIds.itemEdgePadding);
        mediumPadding = resources.getDimensionPixelSize(DimenIds.itemVerticalPadding);
        itemMinHeight = resources.getDimensionPixelSize(DimenIds.itemMinHeight);
        checkBoxWidth = resources.getDimensionPixelOffset(DimenIds.itemMinWidthWithCheckBox);
        iconMarginStart = context.getResources().getDimensionPixelSize(DimenIds.titleMarginNoIcon);
        iconMarginStartWithIcon = context.getResources().getDimensionPixelSize(DimenIds.titleMarginStartWithIcon);
        iconMarginEnd = context.getResources().getDimensionPixelSize(DimenIds.titleMarginEndWithIcon);
        textSize = context.getResources().getDimensionPixelSize(DimenIds.itemTextSize);
        fontScale = context.getResources().getConfiguration().fontScale;

        // Given to each row's check box to override the class name reported to accessibility
        // services.
        accessibilityDelegate = new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName("");
            }
        };

        TypedArray typedArray = context.obtainStyledAttributes(new int[]{AttrIds.itemTextColor, AttrIds.itemCheckedTextColor});
        textColor = typedArray.getColorStateList(0);
        // Falls back to a colour resource when the theme lacks the checked colour; the normal
        // colour list gets its own fallback below.
        checkedTextColor = typedArray.getColor(1, context.getResources().getColor(ColorIds.checkedTextColor));
        if (this.textColor == null) {
            this.textColor = context.getResources().getColorStateList(ColorIds.itemTextColor);
        }
        typedArray.recycle();
    }

    /**
     * The minimum width is changed only when it differs, and reset only while it still equals
     * checkBoxWidth, so a different minimum width is left alone.
     */
    public final void bindCheckState(LinearLayout container, CheckBox checkBox, TextView title, ListItem item, boolean enabled) {
        if (item.isCheckBoxVisible()) {
            if (container.getMinimumWidth() != this.checkBoxWidth) {
                container.setMinimumWidth(this.checkBoxWidth);
            }
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(item.isChecked());
            checkBox.setEnabled(enabled);
            // This runs after bindText, so the checked colour replaces the normal colour list.
            if (item.isChecked()) {
                title.setTextColor(this.checkedTextColor);
            }
        } else {
            if (container.getMinimumWidth() == this.checkBoxWidth) {
                container.setMinimumWidth(0);
            }
            checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * An icon shows when the item has a drawable or a non-zero resource id, and the drawable wins
     * when both exist. The title gets an end margin only when the red dot value is -1 and no check
     * box is shown; otherwise the margin is 0.
     */
    public final void bindIcon(ImageView icon, TextView title, ListItem item, boolean enabled) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
        if (item.getIconResId() != 0 || item.getIcon() != null) {
            icon.setVisibility(View.VISIBLE);
            layoutParams.setMarginStart(iconMarginStartWithIcon);
            if (item.getRedDotPoint() == -1 && !item.isCheckBoxVisible()) {
                layoutParams.setMarginEnd(iconMarginEnd);
            } else {
                layoutParams.setMarginEnd(0);
            }
            if (item.getIcon() != null) {
                icon.setImageDrawable(item.getIcon());
            } else {
                icon.setImageDrawable(context.getResources().getDrawable(item.getIconResId()));
            }
        } else {
            icon.setVisibility(View.GONE);
            layoutParams.setMarginStart(iconMarginStart);
            if (item.getRedDotPoint() == -1 && !item.isCheckBoxVisible()) {
                layoutParams.setMarginEnd(iconMarginStart);
            } else {
                layoutParams.setMarginEnd(0);
            }
        }
        title.setLayoutParams(layoutParams);
    }

    /**
     * Maps the red dot value to a mode: -1 gives mode 0 without changing visibility, 0 gives mode
     * 1, and any other value gives mode 2. Modes 1 and 2 also make the dot visible.
     */
    public final void bindRedDot(ListItem item, COUIHintRedDot redDot) {
        redDot.setPointNumber(item.getRedDotPoint());
        switch (item.getRedDotPoint()) {
            case -1:
                redDot.setPointMode(0);
                break;
            case 0:
                redDot.setPointMode(1);
                redDot.setVisibility(View.VISIBLE);
                break;
            default:
                redDot.setPointMode(2);
                redDot.setVisibility(View.VISIBLE);
                break;
        }
    }

    public final void bindText(TextView title, ListItem item, boolean enabled) {
        title.setEnabled(enabled);
        // Applied first, so the colour and size set after it take precedence over the style.
        title.setTextAppearance(StyleIds.itemTextAppearance);
        title.setText(item.getTitle());
        title.setTextColor(this.textColor);
        // The size is in pixels, scaled by the captured font scale.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, MathUtils.scaleFontSize(this.textSize, this.fontScale, 5));
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow items when the list changes.
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        View view2 = view;
        if (view2 == null) {
            holder = new ViewHolder();
            View inflate = LayoutInflater.from(this.context).inflate(LayoutIds.listItem, parent, false);
            holder.icon = (ImageView) inflate.findViewById(ViewIds.icon);
            holder.title = (TextView) inflate.findViewById(ViewIds.title);
            holder.container = (LinearLayout) inflate.findViewById(ViewIds.container);
            holder.redDot = (COUIHintRedDot) inflate.findViewById(ViewIds.redDot);
            holder.checkBox = (CheckBox) inflate.findViewById(ViewIds.checkBox);
            if (holder.checkBox != null) {
                holder.checkBox.setAccessibilityDelegate(accessibilityDelegate);
                holder.checkBox.setBackground(null);
            }
            inflate.setTag(holder);
            view2 = inflate;
        } else {
            holder = (ViewHolder) view2.getTag();
        }
        // Example with itemMinHeight 48, smallPadding 8 and mediumPadding 4: a lone row gets a
        // minimum height of 64 with 12 top and bottom. A first row gets 56 with 12 top and 4
        // bottom, and a last row the mirror. Middle rows get 48 with 4 and 4.
        if (getCount() == 1) {
            view2.setMinimumHeight(this.itemMinHeight + this.smallPadding * 2);
            view2.setPadding(0, this.mediumPadding + this.smallPadding, 0, this.mediumPadding + this.smallPadding);
        } else if (position == 0) {
            view2.setMinimumHeight(this.itemMinHeight + this.smallPadding);
            view2.setPadding(0, this.smallPadding + this.mediumPadding, 0, this.mediumPadding);
        } else if (position == getCount() - 1) {
            view2.setMinimumHeight(this.itemMinHeight + this.smallPadding);
            view2.setPadding(0, this.mediumPadding, 0, this.smallPadding + this.mediumPadding);
        } else {
            view2.setMinimumHeight(this.itemMinHeight);
            view2.setPadding(0, this.mediumPadding, 0, this.mediumPadding);
        }
        // The enabled flag reaches the title and check box as well as the row.
        boolean enabled = this.items.get(position).isEnabled();
        view2.setEnabled(enabled);
        bindRedDot(this.items.get(position), holder.redDot);
        bindIcon(holder.icon, holder.title, this.items.get(position), enabled);
        bindText(holder.title, this.items.get(position), enabled);
        // The row root itself receives the check box width, so the row layout's root must be a
        // LinearLayout.
        bindCheckState((LinearLayout) view2, holder.checkBox, holder.title, this.items.get(position), enabled);
        return view2;
    }
}
