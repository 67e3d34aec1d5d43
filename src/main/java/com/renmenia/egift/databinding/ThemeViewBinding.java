/*
 * Abstract binding for a layout whose only input is a theme model, with no view fields of its own.
 * bind attaches it to a view already inflated from themeViewLayout.
 */
package com.renmenia.egift.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemeViewBinding extends ViewDataBinding {
    @Bindable
    public ThemeModel mThemeModel;

    public ThemeViewBinding(Object _bindingComponent, View _root) {
        // Passes 0 as the observable local field count, so the base binding sets up no listeners.
        super(_bindingComponent, _root, 0);
    }

    public abstract void setThemeModel(ThemeModel model);

    public static ThemeViewBinding bind(@NonNull View view) {
        DataBindingComponent dataBindingComponent = DataBindingUtil.getDefaultComponent();
        // Looks up the concrete binding for an existing view by the themeViewLayout id instead of
        // inflating a new view.
        return ViewDataBinding.bind(dataBindingComponent, view, ResourceIdsMain.themeViewLayout);
    }

}
