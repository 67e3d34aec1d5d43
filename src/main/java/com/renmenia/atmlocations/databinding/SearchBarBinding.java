/*
 * Declares the search bar's three views (a divider, a search view and their container) and the
 * bindable theme that styles them; the subclass implements setTheme and the pass that applies it.
 */
package com.renmenia.atmlocations.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {

    /**
     * The parent constructor gets 0 observable fields, so no field change ever marks this binding
     * dirty.
     */
    public SearchBarBinding(Object _bindingComponent, View _root
        , android.view.View divider
        , com.renmenia.commonui.components.searchView.GDSearchView searchView
        , androidx.constraintlayout.widget.ConstraintLayout container
    ) {
        super(_bindingComponent, _root, 0);
        this.divider = divider;
        this.searchView = searchView;
        this.container = container;
    }

    // views
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final com.renmenia.commonui.components.searchView.GDSearchView searchView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    // variables
    @Bindable
    public com.renmenia.theme.model.ThemeModel theme;

    //setters
    public abstract void setTheme(com.renmenia.theme.model.ThemeModel Theme);
}
