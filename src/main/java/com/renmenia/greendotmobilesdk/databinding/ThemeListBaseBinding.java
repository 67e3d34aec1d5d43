/*
 * Abstract binding for the dashboard fragment layout, exposing its avatar, content layout, icon,
 * RecyclerView and toolbar, plus a bindable ThemeModel. The two inflate overloads create the
 * layout's binding through ViewDataBinding.inflateInternal with the default component. They differ
 * only in whether the inflated view is attached to the parent.
 */
package com.renmenia.greendotmobilesdk.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.imageview.AvatarImageView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemeListBaseBinding extends ViewDataBinding {
  /**
   * Null until a subclass's setModel stores a model.
   */
  @Bindable
  public ThemeModel mModel;

  @NonNull
  public final AvatarImageView avatarView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final GDToolbar toolbar;

  public ThemeListBaseBinding(Object _bindingComponent, View _root, AvatarImageView avatarView,
      LinearLayout contentLayout, ImageView iconView, RecyclerView listView, GDToolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.avatarView = avatarView;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  /**
   * ThemeListBinding's version stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setModel(@Nullable ThemeModel model);

  /**
   * Never attaches the view to root, though root may still supply layout parameters for it.
   */
  @NonNull
  public static ThemeListBaseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    DataBindingComponent bindingComp = DataBindingUtil.getDefaultComponent();
    return (ThemeListBaseBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_main_fragment_dashboard, root, false, bindingComp);
  }

  /**
   * Lets the caller choose attachToRoot; passing true adds the inflated view to root.
   */
  @NonNull
  public static ThemeListBaseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ThemeListBaseBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_main_fragment_dashboard, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
