/*
 * An abstract binding for a toolbar layout with a back button, the toolbar and a title view, plus
 * a bindable ThemeModel that a subclass receives through setTheme. The static inflate methods
 * create it from the toolbar layout using the default binding component.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final BorderlessButton backButton;

  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final GDTextView titleView;

  /**
   * This class never assigns theme; only a subclass's setTheme can.
   */
  @Bindable
  public ThemeModel theme;

  public ToolbarBinding(Object _bindingComponent, View _root,
      BorderlessButton backButton, GDToolbar toolbar, GDTextView titleView) {
    // Passes zero as the count of observed local fields, so none is tracked.
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  public abstract void setTheme(ThemeModel theme);

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates detached, then adds the root view only when attachToRoot is true and root is
    // non-null.
    ToolbarBinding binding = inflate(inflater, root);
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Always inflates unattached; only the three-argument overload does any attaching.
    return (ToolbarBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceIdsMain.toolbarLayout, root, false, defaultComponent);
  }
}
