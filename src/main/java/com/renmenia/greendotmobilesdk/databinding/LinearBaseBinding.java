/*
 * Abstract binding that exposes the root LinearLayout of the tile item layout and can bind an
 * existing view to it.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class LinearBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public LinearBaseBinding(Object _bindingComponent, View _root, LinearLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }

  /**
   * Binds an already inflated view using the default component; the cast requires the binding
   * registered for gd_sdk_main_item_tile to be a LinearBaseBinding.
   */
  public static LinearBaseBinding bind(@NonNull View view) {
    DataBindingComponent bindingComp = DataBindingUtil.getDefaultComponent();
    return (LinearBaseBinding)bind(bindingComp, view, ResourceIdsMain.gd_sdk_main_item_tile);
  }
}
