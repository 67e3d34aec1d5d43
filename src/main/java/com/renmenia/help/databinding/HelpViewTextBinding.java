/*
 * Holds a divider view, a title text view and a bindable theme model that a subclass applies
 * through setModel; bind attaches to a view already inflated from the help text layout and casts
 * the result to this type.
 */
package com.renmenia.help.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class HelpViewTextBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView title;
    @Bindable
    public com.renmenia.theme.model.ThemeModel model;

    public HelpViewTextBinding(Object _bindingComponent, View _root, View divider,
        com.renmenia.commonui.components.textView.GDTextView title) {
        super(_bindingComponent, _root, 0);
        this.divider = divider;
        this.title = title;
    }
    public abstract void setModel(com.renmenia.theme.model.ThemeModel Model);
    /**
     * The cast throws if that layout's binding is of another type.
     */
    public static HelpViewTextBinding bind(@NonNull View view) {
        return (HelpViewTextBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
            ResourceIdsMain.gd_sdk_help_view_text);
    }

}
