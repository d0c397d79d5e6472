/*
 * getRoot returns the public rootView field, which nothing here assigns, so callers must set it
 * before asking for the root.
 */
package com.oplus.vdc.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IdSwitchActivitySettingBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
