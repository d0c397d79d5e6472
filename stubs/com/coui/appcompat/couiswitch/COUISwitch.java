// Stand-in for the COUI widget library's switch (not served): the framework's Switch under COUI's name.
package com.coui.appcompat.couiswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class COUISwitch extends Switch {
    public COUISwitch(Context context) {
        super(context);
    }

    public COUISwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
