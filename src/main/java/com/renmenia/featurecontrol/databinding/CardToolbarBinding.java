/*
 * Holds the card, content layout and toolbar views of the card toolbar layout, plus a theme
 * variable whose setter a subclass supplies. inflate builds the tree from
 * ResourceIdsMain.card_toolbar through the default binding component and casts the result to this
 * type. getTheme returns whatever the subclass's setTheme last stored.
 */
package com.renmenia.featurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class CardToolbarBinding extends ViewDataBinding  {

    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final GDToolbar toolbar;
    // variables
    @Bindable
    public ThemeModel mTheme;

    public CardToolbarBinding(Object _bindingComponent, View _root
        , MaterialCardView Card
        , LinearLayout ContentLayout
        , GDToolbar Toolbar
        ) {
        // Zero observed-object slots, so no subclass can register an observable through this base.
        super(_bindingComponent, _root, 0);
        this.card = Card;
        this.contentLayout = ContentLayout;
        this.toolbar = Toolbar;
    }

    @NonNull
    public static CardToolbarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Detached variant: the caller adds the returned root to a parent.
        return (CardToolbarBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.card_toolbar, root, false, component);
    }

    @NonNull
    public static CardToolbarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The caller chooses whether the inflated view is attached to root.
        return (CardToolbarBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.card_toolbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setTheme(ThemeModel Theme);

    public ThemeModel getTheme() {
        // Null until a subclass's setTheme has stored a theme.
        return mTheme;
    }
}
