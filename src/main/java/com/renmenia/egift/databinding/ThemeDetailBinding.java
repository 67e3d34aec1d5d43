/*
 * Declares the abstract binding for a themed detail row. It holds final references to its icon,
 * texts and root `ConstraintLayout`, plus a bindable `themeModel` applied through the abstract
 * setter.
 */
package com.renmenia.egift.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

/**
 * Used as the header sub-binding inside `ToolbarCardBinding`.
 */
public abstract class ThemeDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final GDTextView titleView;
    @NonNull
    public final GDTextView subtitleView;
    @NonNull
    public final GDTextView amountView;
    @NonNull
    public final GDTextView balanceView;
    @NonNull
    public final GDTextView dateView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final GDTextView statusView;
    @NonNull
    public final GDTextView actionView;
    @Bindable
    public ThemeModel themeModel;

    public ThemeDetailBinding(Object bindingComponent, View root, ImageView iconView, GDTextView titleView, GDTextView subtitleView, GDTextView amountView, GDTextView balanceView, GDTextView dateView, ConstraintLayout rootLayout, GDTextView statusView, GDTextView actionView) {
        // Zero local observable slots, because `themeModel` is not observed for field changes.
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
        this.balanceView = balanceView;
        this.dateView = dateView;
        this.rootLayout = rootLayout;
        this.statusView = statusView;
        this.actionView = actionView;
    }

    /**
     * The concrete class decides which of these views the theme affects.
     */
    public abstract void setThemeModel(@Nullable ThemeModel themeModel);
}
