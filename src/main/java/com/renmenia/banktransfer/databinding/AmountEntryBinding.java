/*
 * Declares the typed view holder for an amount-entry screen, with one final reference per view and
 * a bindable theme variable. The views are a content frame, an action button, a divider, several
 * text views, an amount input field, an icon and a toolbar. The constructor passes the root view
 * to ViewDataBinding with no observable local fields and then stores each view it is given. A
 * concrete subclass supplies setTheme and the work of applying the theme. Callers get an instance
 * through inflate, which lets the binding framework choose that subclass from the layout resource.
 */
package com.renmenia.banktransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.editText.GDAmountInputField;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

/**
 * Abstract because the framework creates the concrete binding for the layout, and that class
 * implements setTheme and the rebinding logic.
 */
public abstract class AmountEntryBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final BorderlessButton actionButton;
    @NonNull
    public final View divider;
    @NonNull
    public final GDTextView labelText;
    @NonNull
    public final GDTextView valueText;
    @NonNull
    public final GDTextView titleText;
    @NonNull
    public final GDTextView footerText;
    /**
     * The only editable amount view here; the text views around it display values and take no
     * input.
     */
    @NonNull
    public final GDAmountInputField amountInput;
    @NonNull
    public final GDTextView noteText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final GDTextView feeText;
    @NonNull
    public final GDTextView totalText;
    @NonNull
    public final GDTextView balanceText;
    @NonNull
    public final GDTextView hintText;
    @NonNull
    public final GDTextView errorText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final GDToolbar toolbar;

    /**
     * Bindable state for the theme; setTheme is the setter the framework calls when a layout
     * variable of this name is assigned.
     */
    @Bindable
    public ThemeModel theme;


    public AmountEntryBinding(
            Object localFieldObject,
            View rootView,
            FrameLayout contentFrame,
            BorderlessButton actionButton,
            View divider,
            GDTextView labelText,
            GDTextView valueText,
            GDTextView titleText,
            GDTextView footerText,
            GDAmountInputField amountInput,
            GDTextView noteText,
            ConstraintLayout rootLayout,
            GDTextView feeText,
            GDTextView totalText,
            GDTextView balanceText,
            GDTextView hintText,
            GDTextView errorText,
            ImageView iconImage,
            GDToolbar toolbar
    ) {
        // The third argument is the count of observable local fields. Zero means the binding
        // watches no observable objects, so changes made inside a ThemeModel are picked up only
        // when setTheme is called again.
        super(localFieldObject, rootView, 0);

        // Each view is stored exactly as passed in; the caller must supply them in constructor
        // order, and any mismatch fails at the cast in the subclass rather than here.
        this.contentFrame = contentFrame;
        this.actionButton = actionButton;
        this.divider = divider;
        this.labelText = labelText;
        this.valueText = valueText;
        this.titleText = titleText;
        this.footerText = footerText;
        this.amountInput = amountInput;
        this.noteText = noteText;
        this.rootLayout = rootLayout;
        this.feeText = feeText;
        this.totalText = totalText;
        this.balanceText = balanceText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.iconImage = iconImage;
        this.toolbar = toolbar;
    }


    /**
     * Implementations are expected to store the theme, mark it changed and request a rebind, so
     * that the views update on the next frame.
     */
    public abstract void setTheme(ThemeModel theme);

    @NonNull
    public static AmountEntryBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Uses the app-wide default component, which is null unless one was registered;
        // inflateInternal accepts either.
        DataBindingComponent dataBindingComponent = DataBindingUtil.getDefaultComponent();
        // attachToParent is false, so viewGroup only supplies layout params and the caller must
        // add the returned root view itself. The cast succeeds only because the framework maps
        // this layout resource to a subclass of this class.
        return (AmountEntryBinding) ViewDataBinding.inflateInternal(
                layoutInflater,
                com.renmenia.greendotmobilesdk.R.layout.gd_sdk_banktransfer_make_transfer,
                viewGroup,
                false,
                dataBindingComponent
        );
    }
}
