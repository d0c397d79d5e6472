// Stand-in for the COUI widget library's accessibility helper (not served): TalkBack counts as on
// while the framework's touch exploration is on.
package com.coui.appcompat.touchsearchview;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

public final class COUIAccessibilityUtil {
    private COUIAccessibilityUtil() {
    }

    public static boolean isTalkbackEnabled(Context context) {
        AccessibilityManager manager = context.getSystemService(AccessibilityManager.class);
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }
}
