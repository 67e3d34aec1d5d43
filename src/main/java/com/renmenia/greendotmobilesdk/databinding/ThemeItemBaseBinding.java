/*
 * Abstract binding for the move money item layout. It holds a logo image, an icon image, title and
 * subtitle text views, and a bindable ThemeModel that subclasses apply through setModel.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemeItemBaseBinding extends ViewDataBinding {
  /**
   * Null until setModel stores a model.
   */
  @Bindable
  public ThemeModel mModel;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final GDTextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final GDTextView subtitleView;

  public ThemeItemBaseBinding(Object _bindingComponent, View _root, ImageView logoView,
      GDTextView titleView, ImageView iconView, GDTextView subtitleView) {
    super(_bindingComponent, _root, 0);
    this.logoView = logoView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
  }

  /**
   * ThemeItemBinding's version stores the model, sets a dirty bit and requests a rebind; null is
   * accepted.
   */
  public abstract void setModel(@Nullable ThemeModel model);

  /**
   * The view must be the root of the move money item layout (gd_sdk_main_view_item_move_money), whose binding this is.
   */
  public static ThemeItemBaseBinding bind(@NonNull View view) {
    DataBindingComponent bindingComp = DataBindingUtil.getDefaultComponent();
    // The cast requires the binding found for this view to be a ThemeItemBaseBinding.
    return (ThemeItemBaseBinding)bind(bindingComp, view, ResourceIdsMain.gd_sdk_main_view_item_move_money);
  }
}
