/*
 * Declares the icon, subtitle and title views of the image-and-text item layout with a bindable
 * theme model, and inflates that layout into a binding without attaching it to the parent.
 * Subclasses implement setModel and apply the theme to these views.
 */
package com.renmenia.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class ImageTextItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final GDTextView subtitle;

  @NonNull
  public final GDTextView title;

  @Bindable
  public ThemeModel mModel;

  /**
   * Views arrive as icon, subtitle, title; both text views share a type, so swapping them at a
   * call site still compiles but binds the wrong views.
   */
  public ImageTextItemBinding(Object _bindingComponent, View _root,
      ImageView icon, GDTextView subtitle, GDTextView title) {
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  public abstract void setModel(@Nullable ThemeModel model);

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<ImageTextItemBinding>inflateInternal(inflater, com.renmenia.greendotmobilesdk.ResourceIdsMain.image_text_item, root, false, defaultComponent);
  }
}
