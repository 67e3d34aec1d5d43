/*
 * Holds a placeholder view and a FrameLayout from the tile layout and inflates that layout through
 * the data binding runtime. It declares no bound variables.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

/**
 * The secured card's dashboard tile host: a placeholder while the card loads, and the frame the promo or active tile goes in.
 */
public abstract class FrameContainerBinding extends ViewDataBinding {
  @NonNull
  public final View placeholderView;

  @NonNull
  public final FrameLayout containerFrame;

  public FrameContainerBinding(Object _bindingComponent, View _root, View placeholderView, FrameLayout containerFrame) {
    // A local field count of zero means nothing is observed for changes.
    super(_bindingComponent, _root, 0);
    this.placeholderView = placeholderView;
    this.containerFrame = containerFrame;
  }

  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot goes straight to inflateInternal, so the inflater does the attaching itself
    // rather than this method adding the view by hand.
    return (FrameContainerBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_scc_tile_empty, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
    // The short form never attaches; root only supplies layout parameters.
    return inflate(inflater, root, false);
  }
}
