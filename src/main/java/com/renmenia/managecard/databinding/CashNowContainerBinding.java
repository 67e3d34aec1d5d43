/*
 * Declares the binding for a container holding a spacer view and a title text view, plus a
 * nullable theme model whose values the concrete subclass applies to those views once setModel
 * marks the binding for a rebind.
 */
package com.renmenia.managecard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class CashNowContainerBinding extends ViewDataBinding {
  @NonNull
  public final View spacer;

  @NonNull
  public final GDTextView titleView;

  @Bindable
  public ThemeModel mModel;

  public CashNowContainerBinding(Object _bindingComponent, View _root,
      View spacer, GDTextView titleView) {
    super(_bindingComponent, _root, 0);
    this.spacer = spacer;
    this.titleView = titleView;
  }

  public abstract void setModel(@Nullable ThemeModel model);
}
