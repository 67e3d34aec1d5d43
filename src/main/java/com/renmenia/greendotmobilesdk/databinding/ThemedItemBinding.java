/*
 * Abstract binding for a layout holding title, subtitle, icon, arrow, divider and container views,
 * plus a bindable theme. Both inflate overloads load gd_sdk_main_refer_a_friend_tile_fragment
 * through the default binding component. The two-argument form never attaches the view to the
 * parent, while the three-argument form lets the caller decide.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemedItemBinding extends ViewDataBinding {
  @NonNull
  public final GDTextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final GDTextView subtitle;

  @Bindable
  public ThemeModel mTheme;

  public ThemedItemBinding(Object _bindingComponent, View _root, GDTextView title, View divider,
      ImageView icon, ConstraintLayout container, ImageView arrow, GDTextView subtitle) {
    super(_bindingComponent, _root, 0);
    this.title = title;
    this.divider = divider;
    this.icon = icon;
    this.container = container;
    this.arrow = arrow;
    this.subtitle = subtitle;
  }

  public abstract void setTheme(ThemeModel theme);

  /**
   * Returns an unattached binding; root only supplies layout parameters, so the caller adds the
   * root view.
   */
  @NonNull
  public static ThemedItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<ThemedItemBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_main_refer_a_friend_tile_fragment, root, false, component);
  }

  /**
   * When attachToRoot is true, the inflated view is added to root during inflation, so the caller
   * must not add it again.
   */
  @NonNull
  public static ThemedItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ThemedItemBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_main_refer_a_friend_tile_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
