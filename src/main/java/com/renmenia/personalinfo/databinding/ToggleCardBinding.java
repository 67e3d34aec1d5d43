/*
 * Declares the abstract binding for a toggle card layout. It exposes the card, the toolbar and two
 * included icon-text rows, together with a bindable theme model and checked and expanded flags
 * that subclasses apply. inflate builds an instance from the toggle card layout.
 */
package com.renmenia.personalinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ToggleCardBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final GDToolbar toolbar;

    @NonNull
    public final IconTextItemBinding firstRowBinding;

    @NonNull
    public final IconTextItemBinding secondRowBinding;

    @Bindable
    public ThemeModel model;

    @Bindable
    public boolean checked;

    @Bindable
    public boolean expanded;

    public ToggleCardBinding(Object bindingComponent, View view, MaterialCardView cardView, GDToolbar toolbar, IconTextItemBinding firstRowBinding, IconTextItemBinding secondRowBinding) {
        // The 2 reserves two local observable field slots for the concrete subclass to register.
        super(bindingComponent, view, 2);
        this.cardView = cardView;
        this.toolbar = toolbar;
        this.firstRowBinding = firstRowBinding;
        this.secondRowBinding = secondRowBinding;
    }

    public abstract void setChecked(boolean checked);

    public abstract void setExpanded(boolean expanded);

    public abstract void setModel(ThemeModel model);

    @NonNull
    public static ToggleCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflates with the default binding component without attaching to viewGroup; the caller
        // adds the returned root view.
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (ToggleCardBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.toggleCardLayout, viewGroup, false, component);
    }
}
