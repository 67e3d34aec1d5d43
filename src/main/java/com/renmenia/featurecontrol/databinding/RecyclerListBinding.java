/*
 * Abstract binding for the recycler_list layout that exposes the list, title, action button,
 * toolbar and a bindable theme. inflate builds the concrete binding through the default component,
 * and subclasses supply setTheme and the onRefresh and onDismiss hooks.
 */
package com.renmenia.featurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class RecyclerListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView titleText;
    @NonNull
    public final com.renmenia.commonui.components.buttons.BorderlessButton actionButton;
    @NonNull
    public final com.renmenia.commonui.components.toolbar.GDToolbar toolbar;
    // variables
    @Bindable
    public ThemeModel mTheme;

    public RecyclerListBinding(Object _bindingComponent, View _root
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.renmenia.commonui.components.textView.GDTextView titleText
        , com.renmenia.commonui.components.buttons.BorderlessButton actionButton
        , com.renmenia.commonui.components.toolbar.GDToolbar toolbar
        ) {
        // Zero observable slots: theme changes reach the views only through setTheme, not through
        // a watched observable.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }
    /**
     * Implementations store the theme and mark it dirty; the views change on the next binding
     * pass, not inside this call.
     */
    public abstract void setTheme(ThemeModel Theme);

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // attachToParent is false, so the returned root is not yet in parent and the caller adds
        // it.
        return (RecyclerListBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.recycler_list, parent, false,
                defaultComponent);
    }



    public abstract void onRefresh();
    public abstract void onDismiss();
}
