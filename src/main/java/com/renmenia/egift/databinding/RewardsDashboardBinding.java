/*
 * Declares the abstract binding for the rewards dashboard layout. It exposes final references to
 * the filter chips, header, lists, search view, refresh layout, count view and toolbar, plus a
 * bindable `themeModel`. The static `inflate` creates the concrete binding from the
 * `gd_sdk_egift_rewards_fragment_dashboard` layout. The theme is then supplied through the
 * abstract `setThemeModel`.
 */
package com.renmenia.egift.databinding;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;
import com.renmenia.commonui.components.searchView.GDSearchView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

/**
 * Fields are assigned once in the constructor from the views the subclass resolves, so the same
 * instances stay valid for the binding's lifetime.
 */
public abstract class RewardsDashboardBinding extends ViewDataBinding {
    @NonNull
    public final ChipGroup filterChipGroup;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final GDTextView titleView;
    @NonNull
    public final GDTextView emptyView;
    @NonNull
    public final LinearLayout listLayout;
    @NonNull
    public final RecyclerView primaryList;
    @NonNull
    public final RecyclerView secondaryList;
    @NonNull
    public final GDSearchView searchView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final GDTextView countView;

    @NonNull
    public final GDToolbar toolbar;
    @Bindable
    public ThemeModel themeModel;

    public RewardsDashboardBinding(Object bindingComponent, View root, ChipGroup filterChipGroup, LinearLayout headerLayout, GDTextView titleView, GDTextView emptyView, LinearLayout listLayout, RecyclerView primaryList, RecyclerView secondaryList, GDSearchView searchView, SwipeRefreshLayout refreshLayout, GDTextView countView, GDToolbar toolbar) {
        // Zero local observable slots are reserved because the only variable, `themeModel`, is a
        // plain object rather than an observable.
        super(bindingComponent, root, 0);
        this.filterChipGroup = filterChipGroup;
        this.headerLayout = headerLayout;
        this.titleView = titleView;
        this.emptyView = emptyView;
        this.listLayout = listLayout;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.searchView = searchView;
        this.refreshLayout = refreshLayout;
        this.countView = countView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static RewardsDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        final DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
        // Uses the default binding component and does not attach to the container. The caller adds
        // the returned root view itself.
        return (RewardsDashboardBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_egift_rewards_fragment_dashboard, container, false, bindingComponent);
    }

    /**
     * Implementations store the theme and schedule a rebind to apply it to these views.
     */
    public abstract void setThemeModel(@Nullable ThemeModel themeModel);
}
