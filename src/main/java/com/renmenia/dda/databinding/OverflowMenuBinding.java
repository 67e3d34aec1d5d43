/*
 * Declares the abstract binding for the gd_sdk_dda_dialog_overflow_menu layout: eleven view
 * references, a bindable theme and two inflate factories. OverflowMenuBindingImpl is the concrete
 * subclass. It passes the views in from its mapped binding slots and implements setTheme. Both
 * factories inflate through ViewDataBinding.inflateInternal with the default DataBindingComponent.
 */
package com.renmenia.dda.databinding;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class OverflowMenuBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ImageView iconAlt;

    @NonNull
    public final ImageView iconBottom;

    @NonNull
    public final ImageView iconCenter;

    @NonNull
    public final ImageView iconEnd;

    @NonNull
    public final ImageView iconExtra;

    @NonNull
    public final ImageView iconStart;

    @NonNull
    public final ImageView iconTop;

    @NonNull
    public final ConstraintLayout menuLayout;

    /**
     * Holds the last theme stored by setTheme and is null until one is set. While it is null, the
     * subclass binds every color as null.
     */
    @Bindable
    public ThemeModel mTheme;

    public OverflowMenuBinding(Object bindingComponent, View root, ImageView iconStart, ImageView iconEnd, ImageView iconTop, ConstraintLayout headerLayout, ConstraintLayout menuLayout, ImageView iconBottom, ImageView iconCenter, ConstraintLayout actionLayout, ImageView iconAlt, ImageView iconExtra, ConstraintLayout footerLayout) {
        // No observable local fields are registered, so the subclass's onFieldChange has nothing
        // to report.
        super(bindingComponent, root, 0);
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.iconTop = iconTop;
        this.headerLayout = headerLayout;
        this.menuLayout = menuLayout;
        this.iconBottom = iconBottom;
        this.iconCenter = iconCenter;
        this.actionLayout = actionLayout;
        this.iconAlt = iconAlt;
        this.iconExtra = iconExtra;
        this.footerLayout = footerLayout;
    }

    @NonNull
    public static OverflowMenuBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (OverflowMenuBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsMain.gd_sdk_dda_dialog_overflow_menu, viewGroup, false, defaultComponent);
    }

    /**
     * OverflowMenuBindingImpl implements this by storing the theme, setting dirty bit 1 and
     * scheduling a rebind.
     */
    public abstract void setTheme(ThemeModel themeModel);

    @Nullable
    public ThemeModel getTheme() {
        return mTheme;
    }

    /**
     * In this variant the caller decides whether the inflated view is added to root.
     */
    @NonNull
    public static OverflowMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (OverflowMenuBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_dda_dialog_overflow_menu, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
