/*
 * Declares a binding over a single LinearLayout container with a bindable ThemeModel, attached to
 * an existing view through bind; the concrete subclass supplies setTheme.
 */
package com.renmenia.egift.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemeLinearBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @Bindable
    public ThemeModel mTheme;

    public ThemeLinearBinding(Object _bindingComponent, View _root, LinearLayout container) {
        // No observed-field slots; the theme changes only through setTheme.
        super(_bindingComponent, _root, 0);
        this.container = container;
    }

    public static ThemeLinearBinding bind(@NonNull View view) {
        // The cast assumes the binding created for theme_linear_layout is of this type.
        return (ThemeLinearBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
                ResourceIdsMain.theme_linear_layout);
    }

    public abstract void setTheme(ThemeModel model);
}
