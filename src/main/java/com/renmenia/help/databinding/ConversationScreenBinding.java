/*
 * Abstract binding for the layout ResourceIdsMain.gd_sdk_help_tile_fragment, holding the nine
 * views its subclass styles plus the bindable theme. The static inflate is the entry point: it
 * inflates that layout through the default binding component and casts the result to this type.
 * The subclass's setTheme then drives every styling pass.
 */
package com.renmenia.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.GDProgressView;
import com.renmenia.commonui.components.searchView.GDSearchView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ConversationScreenBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final View divider;
    @NonNull
    public final GDSearchView searchView;
    @NonNull
    public final LinearLayout searchContainer;
    @NonNull
    public final GDProgressView progressView;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final GDTextView titleView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final GDTextView subtitleView;
    /**
     * Holds the last theme given to setTheme, which may be null, and stays readable by callers
     * after binding.
     */
    @Bindable
    public ThemeModel theme;

    /**
     * The subclass has already located the views from its binding slots, and this constructor only
     * stores them.
     */
    public ConversationScreenBinding(Object _bindingComponent, View _root, LinearLayout headerContainer, View divider, GDSearchView searchView, LinearLayout searchContainer, GDProgressView progressView, ImageView logoView, GDTextView titleView, RecyclerView recyclerView, GDTextView subtitleView) {
        // No observable local fields are registered, so theme changes are noticed only through
        // setTheme and never by observing the model.
        super(_bindingComponent, _root, 0);
        this.headerContainer = headerContainer;
        this.divider = divider;
        this.searchView = searchView;
        this.searchContainer = searchContainer;
        this.progressView = progressView;
        this.logoView = logoView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static ConversationScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // attachToRoot is passed through as given; when it is true, the inflated tree is added to
        // root.
        return (ConversationScreenBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_help_tile_fragment, root, attachToRoot, component);
    }

    /**
     * Implementations store the theme, mark it dirty and schedule a rebind.
     */
    public abstract void setTheme(@Nullable ThemeModel theme);
}
