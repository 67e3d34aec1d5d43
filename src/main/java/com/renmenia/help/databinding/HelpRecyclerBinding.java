/*
 * Holds a recycler view, a title and a bindable theme model that a subclass applies through
 * setModel; bind attaches to a view already inflated from the help recycler layout and casts the
 * result to this type.
 */
package com.renmenia.help.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class HelpRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView title;
    @Bindable
    public com.renmenia.theme.model.ThemeModel model;

    public HelpRecyclerBinding(Object _bindingComponent, View _root,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        com.renmenia.commonui.components.textView.GDTextView title) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.title = title;
    }
    public abstract void setModel(com.renmenia.theme.model.ThemeModel Model);
    /**
     * The cast throws if that layout's binding is not a HelpRecyclerBinding.
     */
    public static HelpRecyclerBinding bind(@NonNull View view) {
        return (HelpRecyclerBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
            ResourceIdsMain.gd_sdk_help_recycler);
    }

}
