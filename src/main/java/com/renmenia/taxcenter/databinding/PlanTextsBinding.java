/*
 * Declares the binding contract for a plan layout with a container and five text views, plus a
 * bindable theme applied by the concrete subclass's setTheme.
 */
package com.renmenia.taxcenter.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class PlanTextsBinding extends ViewDataBinding {
  @NonNull
  public final GDTextView nameView;

  @NonNull
  public final GDTextView amountView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final GDTextView dateView;

  @NonNull
  public final GDTextView statusView;

  @NonNull
  public final GDTextView hintView;

  /**
   * Set only through the subclass's setTheme, which also schedules the rebind; assigning the field
   * directly marks nothing dirty.
   */
  @Bindable
  public ThemeModel theme;

  public PlanTextsBinding(Object _bindingComponent, View _root, GDTextView nameView,
      GDTextView amountView, LinearLayout container, GDTextView dateView, GDTextView statusView,
      GDTextView hintView) {
    // Zero local fields are observed, so only explicit setters mark this binding dirty.
    super(_bindingComponent, _root, 0);
    this.nameView = nameView;
    this.amountView = amountView;
    this.container = container;
    this.dateView = dateView;
    this.statusView = statusView;
    this.hintView = hintView;
  }

  public abstract void setTheme(ThemeModel theme);
}
