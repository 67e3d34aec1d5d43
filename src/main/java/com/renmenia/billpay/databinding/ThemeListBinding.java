/*
 * Declares the view references and theme variable for the theme_list layout, and leaves setTheme
 * abstract for a subclass to apply the theme. The static bind attaches a binding to a view already
 * inflated from that layout, using the default binding component.
 */
package com.renmenia.billpay.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemeListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final GDTextView titleText;
    @Bindable
    public ThemeModel mTheme;
    public ThemeListBinding(Object _bindingComponent, View _root, LinearLayout listContainer, RecyclerView itemList, GDTextView titleText) {
        super(_bindingComponent, _root, 0);
        this.listContainer = listContainer;
        this.itemList = itemList;
        this.titleText = titleText;
    }
    public abstract void setTheme(ThemeModel theme);
    public static ThemeListBinding bind(@NonNull View view) {
        // The layout id tells the library which binding to create for the view, and the result is
        // cast to this type.
        return (ThemeListBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.renmenia.greendotmobilesdk.ResourceIdsMain.theme_list);
    }
}
