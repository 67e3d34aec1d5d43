/*
 * Abstract binding holder for a list row with title, subtitle and icon views. It exposes five
 * bindable values, each with an abstract setter that a concrete subclass implements to push the
 * value into the views.
 */
package com.renmenia.commonui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.adapter.LinearDataAdapter;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class ListItemBinding extends ViewDataBinding {
    @Bindable
    public LinearDataAdapter adapterItem;
    @NonNull
    public final GDTextView titleText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final GDTextView subtitleText;
    @Bindable
    public Integer badgeCount;
    @Bindable
    public String subtitle;
    @Bindable
    public ThemeModel themeModel;
    @Bindable
    public String title;

    public abstract void setAdapterItem(@Nullable LinearDataAdapter adapterItem);

    public abstract void setThemeModel(@Nullable ThemeModel themeModel);

    public abstract void setBadgeCount(@Nullable Integer bool);

    /**
     * Stores only the three view references; the bindable values stay null until their setters
     * run, and the 0 means no observable fields are tracked.
     */
    public ListItemBinding(Object component, View view, GDTextView title, ImageView iconView, GDTextView subtitle) {
        super(component, view, 0);
        this.titleText = title;
        this.iconView = iconView;
        this.subtitleText = subtitle;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);
}
