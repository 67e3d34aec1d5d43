/*
 * Holds the views of one icon-and-text row (a start icon, an end icon and their layout container)
 * together with the theme model and label bound to it. The abstract setters leave it to the
 * subclass to decide how those two values reach the views.
 */
package com.renmenia.personalinfo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.theme.model.ThemeModel;

public abstract class IconTextItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final ConstraintLayout container;

  @Bindable
  public ThemeModel mItem;

  @Bindable
  public String mLabel;

  public IconTextItemBinding(Object _bindingComponent, View _root,
      ImageView iconStart, ImageView iconEnd, ConstraintLayout container) {
    // The 0 tells the base binding that there are no observable fields to track, so no field
    // listeners are registered.
    super(_bindingComponent, _root, 0);
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.container = container;
  }

  public abstract void setItem(@Nullable ThemeModel item);

  public abstract void setLabel(@Nullable String label);
}
