/*
 * Declares the views of a circular progress display and the theme model that styles them: title,
 * subtitle, value and label texts, an icon and a CircleProgressView. inflate builds the view tree
 * from the circleProgress layout. A concrete subclass implements setModel and applies the theme.
 * The views are assigned once in the constructor and never change.
 */
package com.renmenia.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.CircleProgressView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class CircleProgressBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;

  @NonNull
  public final GDTextView labelText;

  @NonNull
  public final CircleProgressView progressView;

  /**
   * Null until setModel is called on the concrete subclass.
   */
  @Bindable
  public ThemeModel model;

  @NonNull
  public final GDTextView subtitleText;

  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final GDTextView valueText;

  public CircleProgressBinding(Object _bindingComponent, View _root, GDTextView titleText,
      GDTextView subtitleText, ImageView icon, GDTextView valueText, GDTextView labelText,
      CircleProgressView progressView) {
    // Zero local fields are observed, so updates arrive only through setModel and invalidation.
    super(_bindingComponent, _root, 0);

    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.icon = icon;
    this.valueText = valueText;
    this.labelText = labelText;
    this.progressView = progressView;
  }

  public abstract void setModel(@Nullable ThemeModel model);

  @NonNull
  public static CircleProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // The inflated root is not attached to root; add getRoot() to a parent yourself.
    return (CircleProgressBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.circleProgress, root,
        false, component);
  }
}
