/*
 * Declares the binding contract for a layout with an outlined button, an icon and two text views;
 * the four views are fixed at construction and refresh is left to the concrete subclass.
 */
package com.renmenia.taxcenter.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;

public abstract class ButtonTextImageBinding extends ViewDataBinding {
  @NonNull
  public final OutlinedButton button;

  @NonNull
  public final GDTextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final GDTextView subtitleView;

  public ButtonTextImageBinding(Object _bindingComponent, View _root, OutlinedButton button,
      GDTextView titleView, ImageView iconView, GDTextView subtitleView) {
    // Passing 0 registers no observable local fields, so no observed value can mark this binding
    // dirty.
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
  }

  public abstract void refresh();
}
