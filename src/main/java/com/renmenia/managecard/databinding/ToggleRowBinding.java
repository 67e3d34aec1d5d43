/*
 * Declares the binding for a toggle row with a label, an icon, a switch and a subtitle. It keeps a
 * nullable theme model that subclasses apply through setModel to style the row.
 */
package com.renmenia.managecard.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.gdswitch.GDSwitch;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class ToggleRowBinding extends ViewDataBinding {
  @NonNull
  public final GDTextView label;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final GDSwitch toggle;

  @NonNull
  public final GDTextView subtitle;

  /**
   * Assigned by setModel in the subclass, which also marks the binding dirty.
   */
  @Bindable
  public ThemeModel mModel;

  public ToggleRowBinding(Object _bindingComponent, View _root,
      GDTextView label, ImageView icon, GDSwitch toggle, GDTextView subtitle) {
    super(_bindingComponent, _root, 0);
    this.label = label;
    this.icon = icon;
    this.toggle = toggle;
    this.subtitle = subtitle;
  }

  public abstract void setModel(@Nullable ThemeModel model);
}
