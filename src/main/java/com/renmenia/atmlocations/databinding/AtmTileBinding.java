/*
 * Abstract binding for the ATM tile layout. It exposes four views and a bindable theme, with the
 * theme setter left to a subclass. The inflate methods route through the data binding runtime and
 * cast whatever binding the mapper builds for the tile layout to this type.
 */
package com.renmenia.atmlocations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class AtmTileBinding extends ViewDataBinding {
    @NonNull
    public final View dividerView;
    @NonNull
    public final GDTextView labelText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Bindable
    public ThemeModel mTheme;

    /**
     * Implementations are expected to store the theme in mTheme, which getTheme returns.
     */
    public abstract void setTheme(ThemeModel theme);

    public ThemeModel getTheme() {
        return mTheme;
    }

    /**
     * Views arrive in the order divider, icon, root layout, label, which differs from the order of
     * the field declarations. The 0 means no observable field slots.
     */
    public AtmTileBinding(Object _bindingComponent, View _root, View dividerView, ImageView iconImage, ConstraintLayout rootLayout, GDTextView labelText) {
        super(_bindingComponent, _root, 0);
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.labelText = labelText;
    }

    @NonNull
    public static AtmTileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
        // Never attaches to root.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static AtmTileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast requires the binding that DataBinderMapperImpl builds for the tile layout id to
        // be an AtmTileBinding.
        return (AtmTileBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_atmlocation_fragment_atm_tile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
