/*
 * Declares an icon ImageView and a GDTextView together with a bindable ThemeModel; subclasses such
 * as TextCardBindingImpl implement setTheme and decide how the theme styles these views.
 */
package com.renmenia.commonui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class ImageTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final GDTextView textView;

  @Bindable
  public ThemeModel theme;

  public ImageTextBinding(Object _bindingComponent, View _root, ImageView iconView,
      GDTextView textView) {
    // No local observable-field slots are passed to the base class.
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.textView = textView;
  }

  public abstract void setTheme(ThemeModel theme);
}
