/*
 * Holds the views of one inflated layout: six nested TextsBinding children, two icons and a
 * bindable ThemeModel, with inflate as the way to create it. Subclasses supply setTheme, which is
 * where a theme change reaches the child bindings.
 */
package com.renmenia.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class CalendarMonthBinding extends ViewDataBinding {
  @NonNull
  public final TextsBinding actionView;

  @NonNull
  public final TextsBinding leftView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextsBinding rightView;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextsBinding subtitleView;

  @NonNull
  public final TextsBinding titleView;

  @NonNull
  public final TextsBinding valueView;

  @Bindable
  public ThemeModel theme;

  /**
   * The icons come last in the parameter list, unlike the field order, so callers must follow this
   * signature rather than the field list.
   */
  public CalendarMonthBinding(Object _bindingComponent, View _root, TextsBinding actionView,
      TextsBinding leftView, TextsBinding rightView, TextsBinding subtitleView,
      TextsBinding titleView, TextsBinding valueView, ImageView leftIcon, ImageView rightIcon) {
    // The 6 is the number of local observable-field slots the base class allocates for this
    // binding's change tracking.
    super(_bindingComponent, _root, 6);
    this.actionView = actionView;
    this.leftView = leftView;
    this.leftIcon = leftIcon;
    this.rightView = rightView;
    this.rightIcon = rightIcon;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  /**
   * The view is always attached to root, since true is passed as attachToParent, and the default
   * DataBindingComponent is used.
   */
  @NonNull
  public static CalendarMonthBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (CalendarMonthBinding) inflateInternal(inflater, ResourceIdsMain.theme_item_2, root, true, component);
  }

  public abstract void setTheme(ThemeModel theme);
}
