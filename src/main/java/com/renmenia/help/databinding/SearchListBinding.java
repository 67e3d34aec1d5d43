/*
 * Abstract binding for a search list screen. It exposes seven views: a title and a subtitle text,
 * a RecyclerView, a GDSearchView, a FrameLayout, a card and a toolbar, plus a bindable ThemeModel.
 * inflate creates the concrete binding for ResourceIdsMain.layoutSearchList. Subclasses implement
 * setModel and decide which of these views the theme touches.
 */
package com.renmenia.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.searchView.GDSearchView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class SearchListBinding extends ViewDataBinding {

    @NonNull
    public final GDTextView titleView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final GDSearchView searchView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final GDTextView subtitleView;
    @NonNull
    public final GDToolbar toolbar;

    @Bindable
    public ThemeModel model;

    public SearchListBinding(Object _bindingComponent, View _root, GDTextView titleView, RecyclerView recyclerView, GDSearchView searchView, FrameLayout frameLayout, MaterialCardView cardView, GDTextView subtitleView, GDToolbar toolbar) {
        // No observable fields are tracked; theming depends only on the dirty flags that
        // subclasses keep for the model.
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.frameLayout = frameLayout;
        this.cardView = cardView;
        this.subtitleView = subtitleView;
        this.toolbar = toolbar;
    }

    /**
     * Implementations store the model and request a rebind rather than styling views immediately.
     */
    public abstract void setModel(ThemeModel model);

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // attachToRoot as the caller passes it (fragments pass false and return the root).
        return (SearchListBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.layoutSearchList, parent, attachToRoot,
                defaultComponent);
    }
}
