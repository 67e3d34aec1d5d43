/*
 * Abstract data binding class for the landing layout. It holds 27 views and a bindable theme, and
 * subclasses implement setTheme. inflate inflates the landing layout resource through the default
 * component and casts the result to this type.
 */
package com.renmenia.directdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.accordion.GDAccordion;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class FragmentLandingBinding extends ViewDataBinding {
    /**
     * Every view is a final field assigned only by the constructor, in the order of its
     * parameters.
     */
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final GDTextView primaryTitle;
    @NonNull
    public final GDTextView secondaryTitle;
    @NonNull
    public final GDTextView tertiaryTitle;
    @NonNull
    public final GDTextView headerText;
    @NonNull
    public final OutlinedButton primaryButton;
    @NonNull
    public final BorderlessButton secondaryButton;
    @NonNull
    public final ConstraintLayout detailsLayout;
    @NonNull
    public final GDAccordion accordion;
    @NonNull
    public final GDTextView accordionTitle;
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final AppCompatImageView leadingIcon;
    @NonNull
    public final GDTextView bodyText;
    @NonNull
    public final GDTextView captionText;
    @NonNull
    public final AppCompatImageView trailingIcon;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final GDTextView noteText;
    @NonNull
    public final GDTextView labelText;
    @NonNull
    public final GDTextView valueText;
    @NonNull
    public final GDTextView hintText;
    @NonNull
    public final GDTextView errorText;
    @NonNull
    public final GDToolbar toolbar;
    @NonNull
    public final GDTextView footerText;
    @NonNull
    public final AppCompatImageView startIcon;
    @NonNull
    public final AppCompatImageView endIcon;
    @NonNull
    public final ConstraintLayout bottomLayout;
    /**
     * The theme is meant to change through setTheme so the subclass can mark it dirty; there is no
     * text variable here, unlike the bump binding.
     */
    @Bindable
    public ThemeModel theme;

    /**
     * The parameters are positional and 13 of them are GDTextView, so a subclass that passes two
     * text views in the wrong order still compiles but wires the wrong views.
     */
    public FragmentLandingBinding(Object _bindingComponent, View _root, LinearLayout buttonsLayout, GDTextView primaryTitle, GDTextView secondaryTitle, GDTextView tertiaryTitle, GDTextView headerText, OutlinedButton primaryButton, BorderlessButton secondaryButton, ConstraintLayout detailsLayout, GDAccordion accordion, GDTextView accordionTitle, View divider, FrameLayout contentContainer, AppCompatImageView leadingIcon, GDTextView bodyText, GDTextView captionText, AppCompatImageView trailingIcon, ConstraintLayout infoLayout, GDTextView noteText, GDTextView labelText, GDTextView valueText, GDTextView hintText, GDTextView errorText, GDToolbar toolbar, GDTextView footerText, AppCompatImageView startIcon, AppCompatImageView endIcon, ConstraintLayout bottomLayout) {
        // The 0 is the count of observable local fields, so the theme setter is the only trigger
        // for a rebind.
        super(_bindingComponent, _root, 0);
        this.buttonsLayout = buttonsLayout;
        this.primaryTitle = primaryTitle;
        this.secondaryTitle = secondaryTitle;
        this.tertiaryTitle = tertiaryTitle;
        this.headerText = headerText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.detailsLayout = detailsLayout;
        this.accordion = accordion;
        this.accordionTitle = accordionTitle;
        this.divider = divider;
        this.contentContainer = contentContainer;
        this.leadingIcon = leadingIcon;
        this.bodyText = bodyText;
        this.captionText = captionText;
        this.trailingIcon = trailingIcon;
        this.infoLayout = infoLayout;
        this.noteText = noteText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.toolbar = toolbar;
        this.footerText = footerText;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.bottomLayout = bottomLayout;
    }

    @NonNull
    public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // attachToRoot is false, so the caller attaches the returned root view itself; root
        // supplies only the layout parameters.
        return (FragmentLandingBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_directdeposit_fragment_landing, root, false, component);
    }

    /**
     * Implementations store the theme, mark it dirty and request a rebind.
     */
    public abstract void setTheme(ThemeModel theme);
}
