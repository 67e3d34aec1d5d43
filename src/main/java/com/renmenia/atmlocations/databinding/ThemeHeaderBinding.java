/*
 * Declares a header's divider and label views and the bindable theme; the subclass implements
 * setTheme and colours the divider from it.
 */
package com.renmenia.atmlocations.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ThemeHeaderBinding extends ViewDataBinding {

    /**
     * Views arrive in the order divider then label, the order in which the subclass passes its
     * slots 1 and 2.
     */
    public ThemeHeaderBinding(Object _bindingComponent, View _root
        , android.view.View divider
        , com.renmenia.commonui.components.textView.GDTextView label
    ) {
        super(_bindingComponent, _root, 0);
        this.divider = divider;
        this.label = label;
    }

    // views
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView label;

    // variables
    @Bindable
    public com.renmenia.theme.model.ThemeModel theme;

    //setters
    public abstract void setTheme(com.renmenia.theme.model.ThemeModel Theme);
}
