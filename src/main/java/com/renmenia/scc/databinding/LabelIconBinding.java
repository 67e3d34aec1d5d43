/*
 * Abstract data-binding holder for a layout with a button, a label and an icon, plus a bindable
 * ThemeModel applied by the subclass's setModel. The static inflate methods build it from the
 * gd_sdk_scc_dialog_scc_dispute_checking layout resource with the default binding component.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.R;
import com.renmenia.theme.model.ThemeModel;

public abstract class LabelIconBinding extends ViewDataBinding {
  
  @NonNull
  public final BorderlessButton button;
  @NonNull
  public final GDTextView label;
  @NonNull
  public final ImageView icon;
  @Bindable
  public ThemeModel model;
  
  public LabelIconBinding(Object _bindingComponent, View _root,
      BorderlessButton button, GDTextView label, ImageView icon) {
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.label = label;
    this.icon = icon;
  }
  
  public abstract void setModel(@Nullable ThemeModel model);
  
  @NonNull
  public static LabelIconBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    LabelIconBinding binding = inflate(inflater, root);
    // Inflation always runs with attach set to false. The view is added here afterwards, and only
    // when a non-null parent is given.
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static LabelIconBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // The cast succeeds only when that layout's generated binding is a LabelIconBinding. root
    // serves as the parent for layout parameters even when nothing is attached.
    return (LabelIconBinding) ViewDataBinding.inflateInternal(inflater, R.layout.gd_sdk_scc_dialog_scc_dispute_checking, root, false,
        defaultComponent);
  }
}
