/*
 * Declares the shared base for header bindings: public view fields for an icon, a container and
 * three text views, plus a @Bindable theme that subclasses assign in setTheme. The static bind
 * attaches an existing view to the header layout's generated binding using the default binding
 * component.
 */
package com.renmenia.egift.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

/**
 * A base class for Data Binding classes.
 */
public abstract class ThemeHeaderBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Public so the concrete subclass can assign it in setTheme before its rebind reads it.
     */
    @Bindable
    public com.renmenia.theme.model.ThemeModel mTheme;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView label;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView subtitle;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView theme3;

    public ThemeHeaderBinding(Object bindingComponent, View root
        , ImageView icon
        , androidx.constraintlayout.widget.ConstraintLayout container
        , com.renmenia.commonui.components.textView.GDTextView label
        , com.renmenia.commonui.components.textView.GDTextView subtitle
        , com.renmenia.commonui.components.textView.GDTextView theme3
    ) {
        // Zero local observable slots, so the header itself registers no observable fields.
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.container = container;
        this.label = label;
        this.subtitle = subtitle;
        this.theme3 = theme3;
    }

    /**
     * The result is cast from the library's generic bind call. It relies on the view having been
     * inflated from the header layout.
     */
    public static ThemeHeaderBinding bind(@NonNull View view) {
        return (ThemeHeaderBinding)bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.renmenia.greendotmobilesdk.ResourceIdsMain.themeHeader);
    }

    public abstract void setTheme(com.renmenia.theme.model.ThemeModel Theme);
}
