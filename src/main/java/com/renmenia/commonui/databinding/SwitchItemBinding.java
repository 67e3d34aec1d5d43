/*
 * Declares a row of an icon, title and subtitle GDTextViews and a GDSwitch, with two bindable
 * inputs: a Boolean checked state and a ThemeModel. Subclasses implement both setters and decide
 * how they reach the views.
 */
package com.renmenia.commonui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.gdswitch.GDSwitch;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class SwitchItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final GDSwitch switchView;

  @NonNull
  public final GDTextView subtitleView;

  @NonNull
  public final GDTextView titleView;

  @Bindable
  public Boolean checked;

  @Bindable
  public ThemeModel theme;

  /**
   * The constructor takes subtitleView first, ahead of the icon and unlike the field order, so
   * call sites must follow this parameter order.
   */
  public SwitchItemBinding(Object _bindingComponent, View _root, GDTextView subtitleView,
      ImageView iconView, GDSwitch switchView, GDTextView titleView) {
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.switchView = switchView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  public abstract void setChecked(Boolean checked);

  public abstract void setTheme(ThemeModel theme);
}
