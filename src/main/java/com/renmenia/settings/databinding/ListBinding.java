/*
 * Holds the list screen's RecyclerView, its LinearLayout container and the toolbar as typed
 * fields, together with a bindable ThemeModel whose application is left to the concrete subclass
 * through setThemeModel. Instances come from inflate, which loads the list layout with the default
 * binding component.
 */
package com.renmenia.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final GDToolbar toolbar;

    @Bindable
    public ThemeModel themeModel;

    public ListBinding(Object _bindingComponent, View _root,
            RecyclerView recyclerView, LinearLayout container, GDToolbar toolbar) {
        // Zero observable field slots: the theme changes only through setThemeModel, never through
        // a watched field.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.container = container;
        this.toolbar = toolbar;
    }

    public abstract void setThemeModel(@Nullable ThemeModel themeModel);

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // attachToParent is false, so root provides layout parameters only and the caller is
        // responsible for adding the returned view to a parent.
        return ViewDataBinding.<ListBinding>inflateInternal(inflater, ResourceIdsMain.listLayout, root, false,
                component);
    }
}
