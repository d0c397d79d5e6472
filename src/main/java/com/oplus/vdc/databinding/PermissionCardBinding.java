/*
 * getRoot returns the public rootView field, which nothing here assigns, so callers must set it
 * before asking for the root.
 */
package com.oplus.vdc.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.cardview.COUICardView;

public final class PermissionCardBinding implements ViewBinding {
  @NonNull
  public COUICardView rootView;

  @Override
  @NonNull
  public COUICardView getRoot() {
    return rootView;
  }
}
