/*
 * Abstract binding for the menu item card layout. It holds the card's logo, title, subtitle, icon
 * and container views, plus a bindable ThemeModel that subclasses apply through setModel.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemeCardBaseBinding extends ViewDataBinding {
  /**
   * Defaults to null until setModel stores a model.
   */
  @Bindable
  public ThemeModel mModel;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final GDTextView titleView;

  @NonNull
  public final GDTextView subtitleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout containerLayout;

  public ThemeCardBaseBinding(Object _bindingComponent, View _root, ImageView logoView,
      GDTextView titleView, GDTextView subtitleView, ImageView iconView,
      ConstraintLayout containerLayout) {
    super(_bindingComponent, _root, 0);
    this.logoView = logoView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.containerLayout = containerLayout;
  }

  /**
   * ThemeCardBinding's version stores the model, sets a dirty bit and schedules a rebind; null is
   * accepted.
   */
  public abstract void setModel(@Nullable ThemeModel model);

  /**
   * Binds an existing view inflated from gd_sdk_main_view_item_menu using the default component,
   * and casts the result to this type.
   */
  public static ThemeCardBaseBinding bind(@NonNull View view) {
    DataBindingComponent bindingComp = DataBindingUtil.getDefaultComponent();
    return (ThemeCardBaseBinding)bind(bindingComp, view, ResourceIdsMain.gd_sdk_main_view_item_menu);
  }
}
