/*
 * Declares a themed list section (a title, a RecyclerView and their LinearLayout container) with
 * the bindable theme whose colours the subclass applies. bind attaches an inflated view through
 * the theme list layout id and the default binding component.
 */
package com.renmenia.atmlocations.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ThemeListBinding extends ViewDataBinding {

    public ThemeListBinding(Object _bindingComponent, View _root
        , com.renmenia.commonui.components.textView.GDTextView titleText
        , androidx.recyclerview.widget.RecyclerView list
        , android.widget.LinearLayout container
    ) {
        // Zero observable fields: changes inside the theme never mark this binding for a rebind.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.list = list;
        this.container = container;
    }

    // views
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView titleText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final android.widget.LinearLayout container;

    // variables
    @Bindable
    public com.renmenia.theme.model.ThemeModel theme;

    //setters
    public abstract void setTheme(com.renmenia.theme.model.ThemeModel Theme);


    public static ThemeListBinding bind(@NonNull View view) {
        return (ThemeListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.renmenia.greendotmobilesdk.ResourceIdsMain.LayoutThemeList);
    }
}
