/*
 * Declares the binding contract for a layout of five text views with a bindable theme; the views
 * are fixed at construction and applying the theme is left to the concrete subclass's setTheme.
 */
package com.renmenia.taxcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class TextListBinding extends ViewDataBinding {
  @NonNull
  public final GDTextView firstView;

  @NonNull
  public final GDTextView secondView;

  @NonNull
  public final GDTextView thirdView;

  @NonNull
  public final GDTextView fourthView;

  @NonNull
  public final GDTextView fifthView;

  @Bindable
  public ThemeModel theme;

  public TextListBinding(Object _bindingComponent, View _root, GDTextView firstView,
      GDTextView secondView, GDTextView thirdView, GDTextView fourthView, GDTextView fifthView) {
    // No local fields are observed, so the theme only reaches the views through setTheme.
    super(_bindingComponent, _root, 0);
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.fifthView = fifthView;
  }

  public abstract void setTheme(ThemeModel theme);
}
