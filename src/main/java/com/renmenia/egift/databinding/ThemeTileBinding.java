/*
 * Declares the abstract binding for a theme tile. It holds final references to two images, four
 * texts and a content layout. The static `bindView` wraps an existing view in the concrete binding
 * instead of inflating a new one. The theme is then supplied through the abstract setter.
 */
package com.renmenia.egift.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

/**
 * A bindable `themeModel` is declared on the base so every implementation shares one field for it.
 */
public abstract class ThemeTileBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final GDTextView titleView;
    @NonNull
    public final GDTextView subtitleView;
    @NonNull
    public final GDTextView amountView;
    @NonNull
    public final GDTextView dateView;
    @NonNull
    public final LinearLayout contentLayout;
    @Bindable
    public ThemeModel themeModel;

    public ThemeTileBinding(Object bindingComponent, View root, ImageView iconView, ImageView logoView, GDTextView titleView, GDTextView subtitleView, GDTextView amountView, GDTextView dateView, LinearLayout contentLayout) {
        // Zero local observable slots are reserved, since the tile watches nothing.
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.logoView = logoView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
        this.dateView = dateView;
        this.contentLayout = contentLayout;
    }

    /**
     * The view must come from the `ResourceIdsMain.theme_tile` layout, because the cast to
     * `ThemeTileBinding` relies on that layout id.
     */
    public static ThemeTileBinding bindView( @NonNull View view) {
        return (ThemeTileBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, ResourceIdsMain.theme_tile);
    }
    public abstract void setThemeModel(@Nullable ThemeModel themeModel);
}
