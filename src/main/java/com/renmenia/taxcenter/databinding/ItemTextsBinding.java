/*
 * Declares the binding contract for an item layout with a container, four text views and an action
 * button, plus a bindable theme that the concrete subclass pushes into the views.
 */
package com.renmenia.taxcenter.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class ItemTextsBinding extends ViewDataBinding {
  @NonNull
  public final GDTextView titleView;

  @NonNull
  public final OutlinedButton actionButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final GDTextView bodyView;

  @NonNull
  public final GDTextView footerView;

  @NonNull
  public final GDTextView hintView;

  /**
   * Written by the subclass's setTheme, which also schedules the rebind; assigning the field
   * directly marks nothing dirty.
   */
  @Bindable
  public ThemeModel theme;

  public ItemTextsBinding(Object _bindingComponent, View _root, GDTextView titleView,
      OutlinedButton actionButton, LinearLayout container, GDTextView bodyView,
      GDTextView footerView, GDTextView hintView) {
    // Zero observed local fields: the theme is a plain field, so only setTheme or invalidateAll
    // trigger rebinds.
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.container = container;
    this.bodyView = bodyView;
    this.footerView = footerView;
    this.hintView = hintView;
  }

  public abstract void setTheme(ThemeModel theme);
}
