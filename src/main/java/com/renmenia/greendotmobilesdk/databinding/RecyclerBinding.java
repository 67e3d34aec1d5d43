/*
 * Declares the RecyclerView reference and the bindable theme model for the move-money layout, with
 * two inflate overloads that differ only in attachToRoot, and leaves setModel to
 * RecyclerCardBinding.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class RecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setModel; RecyclerCardBinding reads it once per pass.
   */
  @Bindable
  public ThemeModel mModel;

  public RecyclerBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }

  public abstract void setModel(ThemeModel model);

  /**
   * Equivalent to the three-argument overload with attachToRoot false.
   */
  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<RecyclerBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_main_fragment_move_money, group, false, component);
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RecyclerBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_main_fragment_move_money, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
