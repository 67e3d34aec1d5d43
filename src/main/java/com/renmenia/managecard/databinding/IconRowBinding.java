/*
 * Declares the binding for a row with left and right icons, a divider and a subtitle, tinted from
 * a nullable theme model that the subclass applies; bind attaches it to an already inflated view.
 */
package com.renmenia.managecard.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class IconRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final GDTextView subtitle;

  @Bindable
  public ThemeModel mModel;

  public IconRowBinding(Object _bindingComponent, View _root,
      ImageView leftIcon, ImageView rightIcon, View divider, GDTextView subtitle) {
    super(_bindingComponent, _root, 0);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.divider = divider;
    this.subtitle = subtitle;
  }

  public abstract void setModel(@Nullable ThemeModel model);

  /**
   * Binds an existing view through the default component against the iconRow layout id; the cast
   * assumes the view was inflated from that layout.
   */
  public static IconRowBinding bind(@NonNull View view) {
    return (IconRowBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        ResourceIdsMain.iconRow);
  }
}
