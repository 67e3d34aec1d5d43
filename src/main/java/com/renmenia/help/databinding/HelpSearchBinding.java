/*
 * Holds a search view and a bindable theme model that a subclass applies through setModel; bind
 * attaches to a view already inflated from the help search layout and casts the result to this
 * type.
 */
package com.renmenia.help.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class HelpSearchBinding extends ViewDataBinding {
    @NonNull
    public final com.renmenia.commonui.components.searchView.GDSearchView searchView;
    @Bindable
    public com.renmenia.theme.model.ThemeModel model;

    public HelpSearchBinding(Object _bindingComponent, View _root,
        com.renmenia.commonui.components.searchView.GDSearchView searchView) {
        super(_bindingComponent, _root, 0);
        this.searchView = searchView;
    }
    public abstract void setModel(com.renmenia.theme.model.ThemeModel Model);
    /**
     * The cast throws if the view's layout has a binding of another type.
     */
    public static HelpSearchBinding bind(@NonNull View view) {
        return (HelpSearchBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
            ResourceIdsMain.gd_sdk_help_search);
    }

}
