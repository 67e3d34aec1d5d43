/*
 * Abstract binding for a header with icon, title and subtitle views and bindable theme, title and
 * subtitle values. It has no inflate helper and no setters, so those values arrive through
 * setVariable in the concrete binding.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class TitleBinding extends ViewDataBinding {
  @Bindable
  public ThemeModel mTheme;

  @Bindable
  public String mTitle;

  @Bindable
  public String mSubtitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final GDTextView subtitleView;

  @NonNull
  public final GDTextView titleView;

  public TitleBinding(Object _bindingComponent, View _root, ImageView icon,
      GDTextView subtitleView, GDTextView titleView) {
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }
}
