/*
 * Holds a list layout made of a nested ThemeHeaderBinding, a LinearLayout container and a
 * RecyclerView, with a bindable ThemeModel that a subclass applies in setTheme. The static inflate
 * methods build it from a fixed layout resource through the default DataBindingComponent.
 */
package com.renmenia.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ListBinding extends ViewDataBinding {
  @NonNull
  public final ThemeHeaderBinding headerView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  public ThemeModel theme;

  public ListBinding(Object _bindingComponent, View _root, ThemeHeaderBinding headerView,
      LinearLayout container, RecyclerView recyclerView) {
    // One local observable-field slot is registered with the base class.
    super(_bindingComponent, _root, 1);
    this.headerView = headerView;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (ListBinding) inflateInternal(inflater, ResourceIdsMain.gd_bottom_dialog_recyclerview, root, attachToRoot, component);
  }

  public abstract void setTheme(ThemeModel theme);
}
