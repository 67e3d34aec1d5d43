/*
 * Declares the abstract binding for a list layout topped by a toolbar. It keeps the container,
 * action button, image, list and toolbar views, plus a ThemeModel item that a subclass applies
 * through setItem. inflate builds it from list_toolbar_layout without attaching it to the parent.
 */
package com.renmenia.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ListToolbarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final BorderlessButton actionButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GDToolbar toolbar;

  @Bindable
  public ThemeModel item;

  public ListToolbarBinding(Object _bindingComponent, View _root, FrameLayout container,
      BorderlessButton actionButton, ImageView image, RecyclerView recyclerView, GDToolbar toolbar) {
    // Zero observable local fields, so theme changes arrive only through setItem.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.actionButton = actionButton;
    this.image = image;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setItem(@Nullable ThemeModel item);

  @NonNull
  public static ListToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    // The caller adds the returned root to a parent; root here only supplies layout parameters.
    return ViewDataBinding.<ListToolbarBinding>inflateInternal(inflater, ResourceIdsMain.list_toolbar_layout, root, false, bindingComponent);
  }
}
