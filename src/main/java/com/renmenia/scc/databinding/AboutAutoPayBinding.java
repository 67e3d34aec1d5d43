/*
 * Declares typed handles for a close button and a toolbar, plus a bindable theme, for a screen
 * inflated from ResourceIdsMain.toolbar_screen through the data binding library. Both inflate
 * overloads end in the same two-argument call. Concrete subclasses supply setTheme.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class AboutAutoPayBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final BorderlessButton closeButton;

  @NonNull
  public final GDToolbar toolbar;

  @Bindable
  public ThemeModel theme;

  public AboutAutoPayBinding(Object _bindingComponent, View _root,
      BorderlessButton closeButton, GDToolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.closeButton = closeButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public static AboutAutoPayBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates without attaching, then adds the root view itself only when asked and a parent
    // exists; with a null root and attachToRoot true it just returns the detached binding.
    AboutAutoPayBinding binding = inflate(inflater, root);
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static AboutAutoPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Passing false keeps the new view detached, and root, when given, only supplies its layout
    // parameters; the default binding component is taken from DataBindingUtil.
    return ViewDataBinding.<AboutAutoPayBinding>inflateInternal(inflater, ResourceIdsMain.toolbar_screen, root, false, defaultComponent);
  }

  public abstract void setTheme(@Nullable ThemeModel theme);
}
