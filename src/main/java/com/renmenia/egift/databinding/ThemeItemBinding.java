/*
 * Declares the base binding for a themed list item, holding its divider, container and title
 * views. It exposes a @Bindable theme that concrete subclasses set and bind.
 */
package com.renmenia.egift.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

/**
 * A base class for Data Binding classes.
 */
public abstract class ThemeItemBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    public com.renmenia.theme.model.ThemeModel mTheme;
    @NonNull
    public final View divider;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView title;

    public ThemeItemBinding(Object bindingComponent, View root
        ,  View divider
        , androidx.constraintlayout.widget.ConstraintLayout container
        , com.renmenia.commonui.components.textView.GDTextView title
    ) {
        // The local observable field count is zero, so the base tracks no observable fields.
        super(bindingComponent, root, 0);
        this.divider = divider;
        this.container = container;
        this.title = title;
    }

    public abstract void setTheme(com.renmenia.theme.model.ThemeModel Theme);
}
