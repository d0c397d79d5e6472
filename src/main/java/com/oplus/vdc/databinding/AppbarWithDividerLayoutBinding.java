/*
 * getRoot returns the public rootView field, which nothing here assigns, so callers must set it
 * before asking for the root.
 */
package com.oplus.vdc.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class AppbarWithDividerLayoutBinding implements ViewBinding {
  @NonNull
  public AppBarLayout rootView;

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }
}
