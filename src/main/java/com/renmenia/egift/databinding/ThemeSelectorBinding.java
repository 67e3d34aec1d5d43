/*
 * Declares the abstract binding that pairs a card's back and front sub-bindings with its card and
 * container layouts. A bindable `themeModel` is applied through the abstract setter.
 */
package com.renmenia.egift.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.theme.model.ThemeModel;

public abstract class ThemeSelectorBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout containerLayout;
    /**
     * A nested binding for the card's back face. Its front counterpart is `walletItemFront`.
     */
    @NonNull
    public final ThemeInfoBinding walletItemBack;
    @NonNull
    public final ConstraintLayout walletItemCard;
    @NonNull
    public final WalletCardBinding walletItemFront;
    @Bindable
    public ThemeModel themeModel;

    public ThemeSelectorBinding(Object bindingComponent, View root, LinearLayout containerLayout, ThemeInfoBinding walletItemBack, ConstraintLayout walletItemCard, WalletCardBinding walletItemFront) {
        // Two local slots are reserved. Nothing in this class shows which fields fill them.
        super(bindingComponent, root, 2);
        this.containerLayout = containerLayout;
        this.walletItemBack = walletItemBack;
        this.walletItemCard = walletItemCard;
        this.walletItemFront = walletItemFront;
    }

    public abstract void setThemeModel(@Nullable ThemeModel themeModel);
}
