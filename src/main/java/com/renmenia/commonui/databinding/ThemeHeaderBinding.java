package com.renmenia.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for header layouts bound to a Theme model. Subclasses implement setModel and hold the
 * dirty-bit state.
 */
public abstract class ThemeHeaderBinding extends ViewDataBinding {
    @NonNull
  public final android.widget.ImageView icon;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;
  @NonNull
  public final com.renmenia.commonui.components.textView.GDTextView titleView;
  @NonNull
  public final android.view.View separator;
  @Bindable
  public com.renmenia.theme.model.ThemeModel model;
  public ThemeHeaderBinding(Object _bindingComponent, View _root
    , android.widget.ImageView icon
    , androidx.constraintlayout.widget.ConstraintLayout container
    , com.renmenia.commonui.components.textView.GDTextView titleView
    , android.view.View separator
) {
    // The 0 is the number of observable fields this binding watches, so no field change can
    // trigger a rebind.
    super(_bindingComponent, _root, 0);
          this.icon = icon;
          this.container = container;
          this.titleView = titleView;
          this.separator = separator;
  }

  public abstract void setModel(com.renmenia.theme.model.ThemeModel Model);
}
