/*
 * Abstract data-binding base for a toolbar layout. It holds seven view references and one bindable
 * ThemeModel, leaves setTheme to a concrete subclass, and provides inflate overloads that build
 * the binding through ViewDataBinding.inflateInternal with the default DataBindingComponent.
 */
package com.renmenia.dda.databinding;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemeToolbarBinding extends ViewDataBinding {

    @NonNull
    public final GDTextView backText;
    @NonNull
    public final GDTextView subtitleText;
    @NonNull
    public final LinearLayout buttonPanel;
    @NonNull
    public final GDTextView closeText;
    @NonNull
    public final GDTextView menuText;
    @NonNull
    public final GDTextView helpText;
    @NonNull
    public final GDToolbar toolbar;
    /**
     * getTheme returns this as stored; it stays null until setTheme runs.
     */
    @Bindable
    public ThemeModel mTheme;

    public ThemeToolbarBinding(Object _bindingComponent, View _root
        , GDTextView backText
        , GDTextView subtitleText
        , LinearLayout buttonPanel
        , GDTextView closeText
        , GDTextView menuText
        , GDTextView helpText
        , GDToolbar toolbar
    ) {
        // With zero observable local fields, only setTheme can trigger a rebind, not changes
        // inside the theme object.
        super(_bindingComponent, _root, 0);
        this.backText = backText;
        this.subtitleText = subtitleText;
        this.buttonPanel = buttonPanel;
        this.closeText = closeText;
        this.menuText = menuText;
        this.helpText = helpText;
        this.toolbar = toolbar;
    }
    /**
     * Nothing in this class reads mTheme except getTheme, so applying the theme to views is up to
     * the implementation.
     */
    public abstract void setTheme(ThemeModel Theme);

    @NonNull
    public static ThemeToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                                          ViewGroup root) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // attachToRoot is false, so root only provides layout parameters and the caller adds the
        // view itself.
        return (ThemeToolbarBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_dda_fragment_routing_and_account, root, false,
                defaultComponent);
    }

    @Nullable
    public ThemeModel getTheme() {
        return mTheme;
    }

    @NonNull
    public static ThemeToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast requires the runtime to map this layout id to a ThemeToolbarBinding subclass.
        return (ThemeToolbarBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_dda_fragment_routing_and_account, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
