/*
 * Holds the icon view that ConstraintImageBinding supplies, and a static method that inflates the
 * layout it binds.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class ImageViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  public ImageViewBinding(Object _bindingComponent, View _root,
      AppCompatImageView icon) {
    // 0 means no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.icon = icon;
  }

  /**
   * Uses the default binding component and never attaches to group; only group's layout parameters
   * apply.
   */
  @NonNull
  public static ImageViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<ImageViewBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_main_fragment_gd_sdk, group, false, component);
  }
}
