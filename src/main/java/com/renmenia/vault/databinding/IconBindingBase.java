/*
 * Base for a binding that themes a single icon. It holds the ImageView and the theme model and has
 * no model setter or inflate method, so IconBindingImpl stores the model only through setVariable.
 */
package com.renmenia.vault.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.theme.model.ThemeModel;

public abstract class IconBindingBase extends ViewDataBinding {

  @NonNull
  public final ImageView icon;

  @Bindable
  public ThemeModel model;

  public IconBindingBase(Object _bindingComponent, View _root, ImageView icon
  ) {
    super(_bindingComponent, _root, 0);

    this.icon = icon;
  }
}
