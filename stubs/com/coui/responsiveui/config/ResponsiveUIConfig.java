// Stand-in for the COUI responsive-UI library (not served): reports a screen at least 600 dp wide at its
// smallest side as unfolded, a narrower one as folded.
package com.coui.responsiveui.config;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class ResponsiveUIConfig {
    private final MutableLiveData<UIConfig.Status> uiStatus = new MutableLiveData<>();

    private ResponsiveUIConfig(Context context) {
        int smallestWidth = context.getResources().getConfiguration().smallestScreenWidthDp;
        uiStatus.setValue(smallestWidth >= 600 ? UIConfig.Status.UNFOLD : UIConfig.Status.FOLD);
    }

    public static ResponsiveUIConfig getDefault(Context context) {
        return new ResponsiveUIConfig(context);
    }

    public LiveData<UIConfig.Status> getUiStatus() {
        return uiStatus;
    }
}
