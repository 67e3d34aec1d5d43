/*
 * Abstract binding for the ID verification layout. It exposes the screen's views as final fields,
 * including a content group and a fee group, and two bindable variables, the fragment and the
 * theme, whose setters a concrete subclass must supply. The static inflate helpers build it from
 * the layout resource with the default binding component.
 */
package com.renmenia.verification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;
import com.renmenia.verification.idv.presentation.IDVerificationFragment;

public abstract class IdVerificationFragmentBinding extends ViewDataBinding {
    @NonNull
    public final BorderlessButton continueButton;
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final Group feeGroup;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatImageView logo;
    /**
     * Null until setFragment runs; getFragment returns it as is.
     */
    @Bindable
    public IDVerificationFragment mFragment;
    /**
     * Null until setTheme runs.
     */
    @Bindable
    public ThemeModel mTheme;
    @NonNull
    public final GDTextView subtitle;
    @NonNull
    public final GDTextView title;
    @NonNull
    public final GDTextView amount;
    @NonNull
    public final GDTextView amountText;
    @NonNull
    public final GDTextView descriptionText;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final GDTextView actionText;
    @NonNull
    public final GDTextView footerText;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final GDToolbar toolbar;

    public abstract void setFragment(IDVerificationFragment iDVerificationFragment);

    public abstract void setTheme(ThemeModel themeModel);

    /**
     * Parameter order differs from field order. A subclass must pass views in exactly this
     * parameter order, because the seven GDTextView and four AppCompatImageView parameters could
     * be swapped without any compile error.
     */
    public IdVerificationFragmentBinding(Object bindingComponent, View root, Group contentGroup, AppCompatImageView icon, GDTextView title, BorderlessButton continueButton, Group feeGroup, AppCompatImageView logo, GDTextView subtitle, GDTextView descriptionText, GDTextView amountText, AppCompatImageView leftIcon, AppCompatImageView rightIcon, GDTextView actionText, GDToolbar toolbar, GDTextView amount, GDTextView footerText) {
        // The 0 tells the base class this binding watches no observable objects.
        super(bindingComponent, root, 0);
        this.contentGroup = contentGroup;
        this.icon = icon;
        this.title = title;
        this.continueButton = continueButton;
        this.feeGroup = feeGroup;
        this.logo = logo;
        this.subtitle = subtitle;
        this.descriptionText = descriptionText;
        this.amountText = amountText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.actionText = actionText;
        this.toolbar = toolbar;
        this.amount = amount;
        this.footerText = footerText;
    }

    @NonNull
    public static IdVerificationFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (IdVerificationFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsMain.gd_sdk_verification_fragment_id_verification, viewGroup, false, defaultComponent);
    }

    @NonNull
    public static IdVerificationFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return (IdVerificationFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsMain.gd_sdk_verification_fragment_id_verification, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public IDVerificationFragment getFragment() {
        return mFragment;
    }

    public ThemeModel getTheme() {
        return mTheme;
    }
}
