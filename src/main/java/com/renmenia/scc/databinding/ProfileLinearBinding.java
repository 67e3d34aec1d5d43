/*
 * Abstract data-binding holder for a small row layout with a container, a title, an icon and a
 * subtitle, plus a bindable ThemeModel. Subclasses supply setModel and refresh. Instances come
 * from the static inflate methods, which read gd_sdk_scc_item_small_transaction with the default
 * binding component.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.R;
import com.renmenia.theme.model.ThemeModel;

public abstract class ProfileLinearBinding extends ViewDataBinding {
  
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final GDTextView title;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final GDTextView subtitle;
  @Bindable
  public ThemeModel model;
  
  public ProfileLinearBinding(Object _bindingComponent, View _root,
      LinearLayout container, GDTextView title, ImageView icon, GDTextView subtitle) {
    // Zero observed local fields are registered, so only calls to setModel schedule a rebind.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
  }
  
  public abstract void setModel(@Nullable ThemeModel model);
  
  public abstract void refresh();
  
  @NonNull
  public static ProfileLinearBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    ProfileLinearBinding binding = inflate(inflater, root);
    // The view is added only after inflation, and only when attachToRoot is true and a parent
    // exists. Otherwise the caller must place the returned root itself.
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static ProfileLinearBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (ProfileLinearBinding) ViewDataBinding.inflateInternal(inflater, R.layout.gd_sdk_scc_item_small_transaction, root,
        false, defaultComponent);
  }
}
