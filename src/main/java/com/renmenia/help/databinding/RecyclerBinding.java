/*
 * Abstract binding for the layout ResourceIdsMain.gd_sdk_help_v2_item_layout, holding a list view,
 * a text view named emptyView and a bindable theme. The static bind attaches an inflated view tree
 * to that layout and casts the result. Theme styling is left to whichever subclass implements
 * setTheme.
 */
package com.renmenia.help.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class RecyclerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final GDTextView emptyView;
    @Bindable
    public ThemeModel theme;

    public RecyclerBinding(Object _bindingComponent, View _root, RecyclerView recyclerView, GDTextView emptyView) {
        // No observable local fields are tracked, so the theme reaches the views only through
        // setTheme.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    public static RecyclerBinding bind(@NonNull View rootView) {
        return (RecyclerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), rootView, ResourceIdsMain.gd_sdk_help_v2_item_layout);
    }

    public abstract void setTheme(@Nullable ThemeModel theme);
}
