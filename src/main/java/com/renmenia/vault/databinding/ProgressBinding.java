/*
 * Declares the abstract binding for a progress layout. It keeps the progress view and a ThemeModel
 * item that a subclass applies through setItem, and inflate builds it from progress_layout without
 * attaching it to the parent.
 */
package com.renmenia.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.GDProgressView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ProgressBinding extends ViewDataBinding {
  @NonNull
  public final GDProgressView progress;

  @Bindable
  public ThemeModel item;

  public ProgressBinding(Object _bindingComponent, View _root, GDProgressView progress) {
    // No observable local fields are watched, so a new theme must be supplied through setItem.
    super(_bindingComponent, _root, 0);
    this.progress = progress;
  }

  public abstract void setItem(@Nullable ThemeModel item);

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
    DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<ProgressBinding>inflateInternal(inflater, ResourceIdsMain.progress_layout, root, false, bindingComponent);
  }
}
