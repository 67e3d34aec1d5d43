/*
 * Holds the views of a pull-to-refresh list screen (title, icon, list, swipe layout and toolbar)
 * plus a bindable theme model. inflate creates them from the refreshable list layout with the
 * default component. The implementing class applies the theme when setModel triggers a rebind.
 */
package com.aldania.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class RefreshableListBinding extends ViewDataBinding {
    @NonNull
    public final GDTextView titleText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final GDToolbar toolbar;
    /**
     * Public and set by setModel in the implementation, while executeBindings reads it once per
     * pass. A null model leads to null colors being passed to the theme adapters.
     */
    @Bindable
    public ThemeModel model;

    public RefreshableListBinding(Object bindingComponent, View root, GDTextView titleText, ImageView icon, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, GDToolbar toolbar) {
        // Zero observable fields, so no listener ever reports field changes for this binding and
        // only setModel or invalidateAll cause a rebind.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @NonNull
    public static RefreshableListBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot as the caller passes it (pages pass false and add the root themselves).
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (RefreshableListBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsMain.refreshableListLayout, viewGroup, attachToRoot, defaultComponent);
    }

    public abstract void setModel(ThemeModel model);
}
