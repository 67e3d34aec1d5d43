/*
 * Base for bindings around a single RecyclerView with a bindable ThemeModel; CardItemBindingImpl
 * is one subclass, which stores the theme and styles the list from it in setTheme and
 * executeBindings.
 */
package com.renmenia.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.theme.model.ThemeModel;

public abstract class RecyclerViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  public ThemeModel theme;

  public RecyclerViewBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }

  public abstract void setTheme(ThemeModel theme);
}
