/*
 * Abstract binding for the location filter dialog layout. It exposes a cancel button, two check
 * boxes and a title, plus two bindable variables, the dialog and the theme, whose setters are left
 * to a subclass. Unlike the other bindings here, the variable fields carry no "m" prefix. inflate
 * casts whatever binding the mapper builds for the filter layout to this type.
 */
package com.renmenia.atmlocations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.atmlocations.presentation.map.FilterLocationDialog;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.checkbox.GDCheckBox;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class DialogFilterLocationsBinding extends ViewDataBinding {
    @NonNull
    public final BorderlessButton cancelButton;
    /**
     * Returned by getFilterDialog. It is public, so it can be read without the getter.
     */
    @Bindable
    public FilterLocationDialog filterDialog;
    @Bindable
    public ThemeModel theme;

    /**
     * Implementations are expected to store the dialog in filterDialog.
     */
    public abstract void setFilterDialog(FilterLocationDialog filterDialog);

    public abstract void setTheme(ThemeModel theme);

    public FilterLocationDialog getFilterDialog() {
        return filterDialog;
    }

    public ThemeModel getTheme() {
        return theme;
    }

    @NonNull
    public final GDCheckBox atmCheckBox;
    @NonNull
    public final GDCheckBox branchCheckBox;
    @NonNull
    public final GDTextView titleText;

    /**
     * Views arrive in the order cancel button, ATM check box, branch check box, title, and the
     * superclass is told there are no observable field slots.
     */
    public DialogFilterLocationsBinding(Object _bindingComponent, View _root, BorderlessButton cancelButton, GDCheckBox atmCheckBox, GDCheckBox branchCheckBox, GDTextView titleText) {
        super(_bindingComponent, _root, 0);
        this.cancelButton = cancelButton;
        this.atmCheckBox = atmCheckBox;
        this.branchCheckBox = branchCheckBox;
        this.titleText = titleText;
    }

    @NonNull
    public static DialogFilterLocationsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
        // Never attaches to root.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static DialogFilterLocationsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast requires the binding built for the filter layout id to be a
        // DialogFilterLocationsBinding. For that id DataBinderMapperImpl builds
        // FilterLocationDialogBinding.
        return (DialogFilterLocationsBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_atmlocation_dialog_fragment_filter_locations, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
