/*
 * Declares the loading screen's title, retry button and progress view along with its theme
 * variable, and leaves view lookup and theming to a concrete subclass. inflate builds the layout
 * without attaching it, and the subclass constructor fills these final fields. A later setModel
 * call supplies the theme for the next binding pass.
 */
package com.renmenia.overdraft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.GDProgressView;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class OverdraftLoadingBinding extends ViewDataBinding {
  @NonNull
  public final GDTextView title;

  @NonNull
  public final OutlinedButton retryButton;

  @NonNull
  public final GDProgressView progressView;

  @Bindable
  public ThemeModel mModel;

  public OverdraftLoadingBinding(Object _bindingComponent, View _root,
      GDTextView title, OutlinedButton retryButton, GDProgressView progressView) {
    super(_bindingComponent, _root, 0);
    this.title = title;
    this.retryButton = retryButton;
    this.progressView = progressView;
  }

  public abstract void setModel(ThemeModel model);

  @NonNull
  public static OverdraftLoadingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    // Passing false keeps the inflated view detached; the caller must add getRoot() to root.
    return ViewDataBinding.<OverdraftLoadingBinding>inflateInternal(inflater, ResourceIdsMain.overdraftLoading,
        root, false, DataBindingUtil.getDefaultComponent());
  }
}
