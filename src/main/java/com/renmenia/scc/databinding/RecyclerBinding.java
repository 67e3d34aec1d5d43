/*
 * Holds the avatar image and the RecyclerView of the recycler layout plus a bindable ThemeModel,
 * and inflates that layout through the data binding runtime.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
  public final ImageView avatar;

  @NonNull
  public final RecyclerView list;

  /**
   * Written only through setModel, which subclasses implement; this class never assigns it.
   */
  @Bindable
  public ThemeModel model;

  public RecyclerBinding(Object _bindingComponent, View _root,
      ImageView avatar, RecyclerView list) {
    // A local field count of zero means nothing is observed for changes.
    super(_bindingComponent, _root, 0);
    this.avatar = avatar;
    this.list = list;
  }

  public abstract void setModel(ThemeModel model);

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates unattached and adds the root itself only when attachToRoot is true and root is
    // non-null.
    RecyclerBinding binding = inflate(inflater, root);
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // The parent is passed with attach set to false, so it only supplies layout parameters.
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (RecyclerBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.recycler,
        parent, false, component);
  }
}
