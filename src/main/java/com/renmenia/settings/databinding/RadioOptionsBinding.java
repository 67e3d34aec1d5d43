/*
 * Declares the radio-options view, holding its root LinearLayout and its RadioGroup as typed
 * fields, with a bindable ThemeModel that the concrete subclass applies when setThemeModel is
 * called.
 */
package com.renmenia.settings.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.theme.model.ThemeModel;

public abstract class RadioOptionsBinding extends ViewDataBinding {
    @NonNull
    public final RadioGroup optionsGroup;

    @NonNull
    public final LinearLayout autoLogoutTimeView;

    @Bindable
    public ThemeModel themeModel;

    public RadioOptionsBinding(Object _bindingComponent, View _root,
            RadioGroup optionsGroup, LinearLayout autoLogoutTimeView) {
        // Zero observable field slots; the theme changes only through its setter.
        super(_bindingComponent, _root, 0);
        this.optionsGroup = optionsGroup;
        this.autoLogoutTimeView = autoLogoutTimeView;
    }

    public abstract void setThemeModel(@Nullable ThemeModel themeModel);
}
