/*
 * Abstract binding for a layout that holds a GDToolbar and a RecyclerView, plus a bindable
 * ThemeModel. inflate builds the concrete binding for ResourceIdsMain.layoutRecyclerToolbar
 * through the data binding library. Subclasses implement setModel to store the model and schedule
 * the themed rebind.
 */
package com.renmenia.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {

    @NonNull
    public final GDToolbar toolbar;
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    public ThemeModel model;

    public RecyclerToolbarBinding(Object _bindingComponent, View _root, RecyclerView recyclerView, GDToolbar toolbar) {
        // The 0 tells ViewDataBinding that no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static RecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // attachToRoot as the caller passes it (fragments pass false and return the root).
        return (RecyclerToolbarBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.layoutRecyclerToolbar, parent, attachToRoot,
                defaultComponent);
    }

    /**
     * Implementations store the model, flag it dirty and request a rebind; the views change only
     * in the later executeBindings.
     */
    public abstract void setModel(ThemeModel model);
}
