/*
 * Abstract data-binding holder for the decrease-credit-limit fragment layout. It exposes a button,
 * a toolbar, two text views and a bindable ThemeModel, and leaves applying the model to the
 * subclass's setModel. The three-argument inflate delegates to the two-argument one, which always
 * inflates unattached, then adds the new root view to the parent only when requested.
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
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.R;
import com.renmenia.theme.model.ThemeModel;

public abstract class DecreaseCreditLimitBinding extends ViewDataBinding {
  
  @NonNull
  public final BorderlessButton button;
  @NonNull
  public final GDToolbar toolbar;
  @NonNull
  public final GDTextView caption;
  @NonNull
  public final GDTextView description;
  @Bindable
  public ThemeModel model;
  
  public DecreaseCreditLimitBinding(Object _bindingComponent, View _root,
      BorderlessButton button, GDToolbar toolbar, GDTextView caption, GDTextView description) {
    // The zero tells the base class this binding observes no local fields. Changes inside a
    // ThemeModel do not by themselves trigger a rebind.
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.toolbar = toolbar;
    this.caption = caption;
    this.description = description;
  }
  
  public abstract void setModel(@Nullable ThemeModel model);
  
  @NonNull
  public static DecreaseCreditLimitBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    DecreaseCreditLimitBinding binding = inflate(inflater, root);
    // Both conditions are needed: root may be null, and then the view is returned detached even if
    // attachToRoot is true.
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static DecreaseCreditLimitBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    // Inflates R.layout.gd_sdk_scc_fragment_decrease_credit_limit unattached. The cast holds only if that layout yields this binding
    // type.
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (DecreaseCreditLimitBinding) ViewDataBinding.inflateInternal(inflater, R.layout.gd_sdk_scc_fragment_decrease_credit_limit, root, false,
        defaultComponent);
  }
}
