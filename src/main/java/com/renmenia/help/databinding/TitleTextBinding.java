/*
 * Abstract binding for the layout ResourceIdsMain.gd_sdk_help_item_tile_foot_layout, holding one
 * title text view and a bindable theme. The static bind attaches an already-inflated view to that
 * layout and casts it. The subclass's setTheme then colors the title.
 */
package com.renmenia.help.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class TitleTextBinding extends ViewDataBinding {
    @NonNull
    public final GDTextView titleView;
    @Bindable
    public ThemeModel theme;

    public TitleTextBinding(Object _bindingComponent, View _root, GDTextView titleView) {
        // No observable local fields are tracked, so theme changes arrive only through setTheme.
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
    }

    public static TitleTextBinding bind(@NonNull View rootView) {
        return (TitleTextBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), rootView, ResourceIdsMain.gd_sdk_help_item_tile_foot_layout);
    }

    public abstract void setTheme(@Nullable ThemeModel theme);
}
