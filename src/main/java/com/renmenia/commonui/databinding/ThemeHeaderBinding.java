/*
 * Holds the close icon, title container, title text and divider of a themed header, together with
 * the ThemeModel they are styled from. Subclasses implement setModel and keep the model in the
 * model field.
 */
package com.renmenia.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ThemeHeaderBinding extends ViewDataBinding {
    @NonNull
  public final android.widget.ImageView closeIcon;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleContainer;
  @NonNull
  public final com.renmenia.commonui.components.textView.GDTextView titleText;
  @NonNull
  public final android.view.View divider;
  /**
   * Null until a subclass setModel stores a model.
   */
  @Bindable
  public com.renmenia.theme.model.ThemeModel model;
  public ThemeHeaderBinding(Object _bindingComponent, View _root
    , android.widget.ImageView closeIcon
    , androidx.constraintlayout.widget.ConstraintLayout titleContainer
    , com.renmenia.commonui.components.textView.GDTextView titleText
    , android.view.View divider
) {
    // Zero local fields: the binding registers no observable objects of its own.
    super(_bindingComponent, _root, 0);
          this.closeIcon = closeIcon;
          this.titleContainer = titleContainer;
          this.titleText = titleText;
          this.divider = divider;
  }

  public abstract void setModel(com.renmenia.theme.model.ThemeModel Model);
}
