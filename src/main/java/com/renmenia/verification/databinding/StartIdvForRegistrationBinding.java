/*
 * Declares a binding with an action button, a primary text view and a toolbar, plus two bindable
 * variables: a StartIDVForRegistrationFragment and a ThemeModel. Subclasses implement the two
 * setters and the view updates. Both static inflate methods build the concrete binding from
 * ResourceIdsMain.startIdvForRegistrationLayout, using the default DataBindingComponent.
 */
package com.renmenia.verification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;
import com.renmenia.verification.idv.presentation.StartIDVForRegistrationFragment;

public abstract class StartIdvForRegistrationBinding extends ViewDataBinding {
    @NonNull
    public final BorderlessButton actionButton;
    @NonNull
    public final GDTextView primaryText;
    @NonNull
    public final GDToolbar toolbar;
    @Bindable
    public StartIDVForRegistrationFragment startIdvFragment;
    @Bindable
    public ThemeModel theme;

    public StartIdvForRegistrationBinding(Object bindingComponent, View root, GDTextView primaryText, BorderlessButton actionButton, GDToolbar toolbar) {
        // The 0 tells the base class that no observable fields are tracked, which is consistent
        // with the implementation's onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.primaryText = primaryText;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }

    @NonNull
    public static StartIdvForRegistrationBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return (StartIdvForRegistrationBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsMain.startIdvForRegistrationLayout, viewGroup, false, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setStartIdvFragment(StartIDVForRegistrationFragment startIDVForRegistrationFragment);

    public abstract void setTheme(ThemeModel themeModel);

    @NonNull
    public static StartIdvForRegistrationBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return (StartIdvForRegistrationBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsMain.startIdvForRegistrationLayout, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
