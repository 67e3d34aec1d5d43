/*
 * Declares the abstract binding for a layout with an icon and a title text, holding a bindable
 * theme that a subclass applies through setThemeModel. The static inflate methods load the layout
 * through the default binding component and return it cast to this type. The view is attached to
 * the parent only when the caller asks for it.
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

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemeIconBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final GDTextView titleView;

    @Bindable
    public ThemeModel themeModel;

    public ThemeIconBinding(Object _bindingComponent, View _root, ImageView iconView, GDTextView titleView) {
        // Registers zero observable local fields.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
    }

    public abstract void setThemeModel(@Nullable ThemeModel themeModel);

    @NonNull
  public static ThemeIconBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    ThemeIconBinding binding = inflate(inflater, root);
    // The layout is inflated unattached, so it is added here only when attaching is requested and
    // a parent exists; with a null parent the flag is ignored.
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
    public static ThemeIconBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The parent is used for layout parameters, but attachToRoot is false, so the caller
        // decides whether to add the view.
        return (ThemeIconBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.themeIconLayout, root, false, component);
    }
}
