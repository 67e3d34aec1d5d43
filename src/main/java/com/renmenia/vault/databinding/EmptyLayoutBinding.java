/*
 * Declares an abstract binding for a layout that exposes no views and no bindable variables.
 * Subclasses supply bindContent, and inflate builds the instance from empty_layout without
 * attaching it to the given parent.
 */
package com.renmenia.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class EmptyLayoutBinding extends ViewDataBinding {
  public EmptyLayoutBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  /**
   * An abstract hook with no arguments; each subclass decides what, if anything, it binds.
   */
  public abstract void bindContent();

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<EmptyLayoutBinding>inflateInternal(inflater, ResourceIdsMain.empty_layout, root, false, bindingComponent);
  }
}
