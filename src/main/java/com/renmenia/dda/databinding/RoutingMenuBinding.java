/*
 * Declares the abstract binding for the gd_sdk_dda_dialog_routing_menu layout: nine view
 * references, a bindable theme and two inflate factories. RoutingMenuBindingImpl is the concrete
 * subclass. It fills the views from its mapped binding slots and implements setTheme. Both
 * factories inflate with the default DataBindingComponent through ViewDataBinding.inflateInternal.
 */
package com.renmenia.dda.databinding;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.GDProgressView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class RoutingMenuBinding extends ViewDataBinding {

    @NonNull
    public final GDTextView amount;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final GDTextView description;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final GDProgressView progress;

    @NonNull
    public final GDTextView status;

    @NonNull
    public final GDTextView subtitle;

    @NonNull
    public final GDTextView title;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds the theme last stored by setTheme and is null until then; getTheme returns it
     * unchanged.
     */
    @Bindable
    public ThemeModel mTheme;

    public RoutingMenuBinding(Object bindingComponent, View root, GDTextView title, GDTextView subtitle, GDTextView description, ImageView icon, LinearLayout container, GDProgressView progress, GDTextView amount, GDTextView status, ConstraintLayout rootLayout) {
        // Zero observable local fields are registered, so field-change callbacks never mark this
        // binding dirty.
        super(bindingComponent, root, 0);
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.icon = icon;
        this.container = container;
        this.progress = progress;
        this.amount = amount;
        this.status = status;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static RoutingMenuBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (RoutingMenuBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsMain.gd_sdk_dda_dialog_routing_menu, viewGroup, false, defaultComponent);
    }

    /**
     * RoutingMenuBindingImpl implements this by storing the theme, setting dirty bit 1, notifying
     * code 57 and requesting a rebind.
     */
    public abstract void setTheme(ThemeModel themeModel);


    @Nullable
    public ThemeModel getTheme() {
        return mTheme;
    }

    /**
     * Works the same as the method above, but with attachToRoot true and a non-null root the view
     * is added to root straight away.
     */
    @NonNull
    public static RoutingMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (RoutingMenuBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_dda_dialog_routing_menu, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
