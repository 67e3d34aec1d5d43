/*
 * Declares the abstract binding that nests a `ThemeDetailBinding` header and a
 * `RewardsHeaderBinding` footer inside a root and content layout. Implementations must provide
 * `refreshViews`.
 */
package com.renmenia.egift.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarCardBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ThemeDetailBinding headerBinding;
    @NonNull
    public final RewardsHeaderBinding footerBinding;

    public ToolbarCardBinding(Object _bindingComponent, View _root, LinearLayout contentLayout, ConstraintLayout rootLayout, ThemeDetailBinding headerBinding, RewardsHeaderBinding footerBinding) {
        // Two local slots are reserved. The shown code does not fill them.
        super(_bindingComponent, _root, 2);
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
    }

    /**
     * Implementations define what refreshing covers. The base class gives no rule for it.
     */
    public abstract void refreshViews();
}
