/*
 * Abstract binding holder for a themed list section with an icon, a RecyclerView and a title. It
 * exposes one bindable ThemeModel whose setter a subclass implements, and callers create it
 * through inflate.
 */
package com.renmenia.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemeRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final GDTextView titleText;
    @Bindable
    public ThemeModel themeModel;

    public abstract void setThemeModel(@Nullable ThemeModel model);

    /**
     * The 0 passed up means no observable local fields are tracked.
     */
    public ThemeRecyclerBinding(Object component, View root, ImageView icon, RecyclerView recycler, GDTextView title) {
        super(component, root, 0);
        this.iconView = icon;
        this.recyclerView = recycler;
        this.titleText = title;
    }

    /**
     * Offers no attach option: the returned root is never added to viewGroup here, so the caller
     * must add it.
     */
    @NonNull
    public static ThemeRecyclerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup viewGroup) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // The cast requires themeRecyclerLayout to produce a ThemeRecyclerBinding subclass, or it
        // throws ClassCastException.
        return (ThemeRecyclerBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.themeRecyclerLayout, viewGroup, false, defaultComponent);
    }
}
