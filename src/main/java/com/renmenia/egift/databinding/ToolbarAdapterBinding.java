/*
 * Abstract binding for a layout built around a toolbar. It carries five bindable variables: a list
 * adapter, a theme, a badge count, a title and a subtitle. Each variable has an abstract setter
 * that the concrete binding implements to push the value into the views. inflate creates the
 * layout and returns the matching binding.
 */
package com.renmenia.egift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.adapter.LinearDataAdapter;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ToolbarAdapterBinding extends ViewDataBinding {
    @NonNull
    public final GDToolbar toolbar;
    @Bindable
    public LinearDataAdapter mAdapter;
    @Bindable
    public ThemeModel mThemeModel;
    /**
     * A boxed Integer, so it can hold null as well as a count.
     */
    @Bindable
    public Integer mBadgeCount;
    @Bindable
    public String mTitle;
    @Bindable
    public String mSubtitle;

    public ToolbarAdapterBinding(Object _bindingComponent, View _root, GDToolbar toolbar) {
        // 0 observable local fields, so none of the five variables is watched by the base binding
        // itself.
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
    }

    public abstract void setAdapter(LinearDataAdapter model);

    public abstract void setThemeModel(ThemeModel model);

    public abstract void setBadgeCount(Integer model);

    public abstract void setTitle(String model);

    public abstract void setSubtitle(String model);

    @NonNull
    public static ToolbarAdapterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        DataBindingComponent dataBindingComponent = DataBindingUtil.getDefaultComponent();
        // attachToParent is false, so the returned root is not yet in the parent, and the caller
        // must add it.
        return ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.toolbarAdapterLayout, parent, false, dataBindingComponent);
    }

}
