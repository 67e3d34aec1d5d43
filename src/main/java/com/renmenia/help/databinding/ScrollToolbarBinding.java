/*
 * Abstract binding for a layout that holds a GDToolbar, a NestedScrollView and a RecyclerView,
 * plus a bindable ThemeModel. inflate creates the concrete binding for
 * ResourceIdsMain.layoutScrollToolbar, and subclasses implement setModel to store the model and
 * schedule the themed rebind.
 */
package com.renmenia.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ScrollToolbarBinding extends ViewDataBinding {

    @NonNull
    public final GDToolbar toolbar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    public ThemeModel model;

    public ScrollToolbarBinding(Object _bindingComponent, View _root, RecyclerView recyclerView, NestedScrollView scrollView, GDToolbar toolbar) {
        // The 0 means no observable fields are tracked, so subclasses never receive field changes.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ScrollToolbarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // attachToRoot as the caller passes it (fragments pass false and return the root).
        return (ScrollToolbarBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.layoutScrollToolbar, parent, attachToRoot,
                defaultComponent);
    }

    /**
     * Only marks the model dirty and requests a rebind; the views change in the later
     * executeBindings.
     */
    public abstract void setModel(ThemeModel model);
}
