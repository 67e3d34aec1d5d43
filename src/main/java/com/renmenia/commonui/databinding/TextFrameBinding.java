/*
 * Abstract binding for a frame holding a title and a subtitle text view, with one bindable theme
 * model that subclasses apply through setModel.
 */
package com.renmenia.commonui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class TextFrameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final GDTextView titleView;

  @NonNull
  public final GDTextView subtitleView;

  @Bindable
  public ThemeModel mModel;

  public TextFrameBinding(Object _bindingComponent, View _root,
      FrameLayout frame, GDTextView titleView, GDTextView subtitleView) {
    // The zero is the count of observable local fields this binding tracks.
    super(_bindingComponent, _root, 0);
    this.frame = frame;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setModel(@Nullable ThemeModel model);
}
