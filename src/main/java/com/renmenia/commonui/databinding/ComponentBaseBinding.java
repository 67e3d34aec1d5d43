/*
 * Abstract data-binding base that holds a linear root layout and a title text view, plus a
 * bindable theme that each concrete binding must store and apply through its own setTheme.
 */
package com.renmenia.commonui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class ComponentBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final GDTextView titleView;
  @Bindable
  public ThemeModel mTheme;
  public ComponentBaseBinding(Object _bindingComponent, View _root,
      LinearLayout rootLayout, GDTextView titleView) {
    // Passes 0 as the count of observable local fields, so no field listeners are set up at this
    // level.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
  }
  public ThemeModel getTheme() {
    return mTheme;
  }

  public abstract void setTheme(ThemeModel theme);
}
