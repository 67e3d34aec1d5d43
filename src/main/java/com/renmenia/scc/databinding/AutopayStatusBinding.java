/*
 * Declares the base binding for an autopay status row. It holds six views that a subclass
 * constructor passes in and seven bindable values that a subclass binds to them. The values are
 * public fields annotated with @Bindable, so binding expressions can refer to them.
 */
package com.renmenia.scc.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class AutopayStatusBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final GDTextView heading;

    @NonNull
    public final GDTextView value;

    @NonNull
    public final GDTextView label;

    /**
     * status is a boxed Integer and enabled a boxed Boolean, so either one can be null.
     */
    @Bindable
    public Integer status;

    @Bindable
    public String title;

    @Bindable
    public String subtitle;

    @Bindable
    public String amount;

    @Bindable
    public String note;

    @Bindable
    public Boolean enabled;

    @Bindable
    public ThemeModel plan;

    public AutopayStatusBinding(Object _bindingComponent, View _root, ImageView icon, ConstraintLayout container, ImageView arrow, GDTextView heading, GDTextView value, GDTextView label) {
        // The 0 tells ViewDataBinding that this binding observes no LiveData or observable fields
        // of its own.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.container = container;
        this.arrow = arrow;
        this.heading = heading;
        this.value = value;
        this.label = label;
    }

}
