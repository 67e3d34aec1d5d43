/*
 * Declares the views of a layout holding a ComposeView, a FragmentContainerView and a
 * GDProgressView, plus a bindable ThemeModel that subclasses apply through setTheme.
 */
package com.renmenia.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.renmenia.commonui.components.GDProgressView;
import com.renmenia.theme.model.ThemeModel;

public abstract class ComposeContainerBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final GDProgressView progressView;

  @Bindable
  public ThemeModel theme;

  public ComposeContainerBinding(Object _bindingComponent, View _root, ComposeView composeView,
      FragmentContainerView fragmentContainer, GDProgressView progressView) {
    // Passes zero local observable-field slots, so this base registers nothing for field-change
    // callbacks; the view fields are fixed at construction.
    super(_bindingComponent, _root, 0);
    this.composeView = composeView;
    this.fragmentContainer = fragmentContainer;
    this.progressView = progressView;
  }

  public abstract void setTheme(ThemeModel theme);
}
