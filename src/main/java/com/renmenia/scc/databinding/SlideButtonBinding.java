/*
 * Declares the typed views and two bindable variables, a payment view model and a theme, for the
 * slide button layout, and inflates that layout through the data-binding framework. The
 * constructor takes fourteen views and stores each one in a final field. The three-argument
 * inflate delegates to the two-argument one, which never attaches, and then attaches only on
 * request.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.SlideButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.scc.presentation.payment.SCCPaymentViewModel;
import com.renmenia.theme.model.ThemeModel;

public abstract class SlideButtonBinding extends ViewDataBinding {
    @NonNull
    public final SlideButton slideButton;
    @NonNull
    public final ImageView leadingIcon;
    @NonNull
    public final ImageView trailingIcon;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final GDTextView titleText;
    @NonNull
    public final GDTextView descriptionText;
    @NonNull
    public final GDTextView amountText;
    @NonNull
    public final GDTextView dateText;
    @NonNull
    public final GDTextView statusText;
    @NonNull
    public final GDTextView detailText;
    @NonNull
    public final GDTextView labelText;
    @NonNull
    public final GDTextView footerText;
    @NonNull
    public final GDTextView helperText;
    @NonNull
    public final GDTextView errorText;
    /**
     * Bindable binding variables, set through the abstract setters below and null until then.
     */
    @Bindable
    public SCCPaymentViewModel paymentViewModel;
    @Bindable
    public ThemeModel theme;

    /**
     * Each view argument lands in the field of the same name. The ten GDTextView arguments share a
     * type, so their order must match the field order or views get swapped without a compile
     * error.
     */
    public SlideButtonBinding(Object _bindingComponent, View _root, SlideButton slideButton,
                                 ImageView leadingIcon, ImageView trailingIcon, RelativeLayout container,
                                 GDTextView titleText, GDTextView descriptionText, GDTextView amountText,
                                 GDTextView dateText, GDTextView statusText, GDTextView detailText,
                                 GDTextView labelText, GDTextView footerText, GDTextView helperText,
                                 GDTextView errorText) {
        // 6 is the number of observable field slots that the base class allocates for
        // registrations.
        super(_bindingComponent, _root, 6);
        this.slideButton = slideButton;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.container = container;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.labelText = labelText;
        this.footerText = footerText;
        this.helperText = helperText;
        this.errorText = errorText;
    }

    @NonNull
  public static SlideButtonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates detached, then adds the root view to root only when attachToRoot is true and root
    // is not null. A null root with true returns the detached binding.
    SlideButtonBinding binding = inflate(inflater, root);
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
    public static SlideButtonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup container) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // With the attach flag false, container only supplies layout parameters for the inflated
        // root.
        return (SlideButtonBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.slide_button_view, container, false,
                defaultComponent);
    }

    /**
     * Abstract, so this class holds no logic for reacting to a new view model or theme.
     */
    public abstract void setPaymentViewModel(@Nullable SCCPaymentViewModel paymentViewModel);

    public abstract void setTheme(@Nullable ThemeModel theme);
}
