/*
 * Declares the abstract binding for the product detail layout. It holds final references to
 * fourteen views and two bindable variables, `themeModel` and `enabledState`. The static `inflate`
 * builds the concrete binding from the `ResourceIdsMain.product_detail` layout. Callers then
 * supply the theme and enabled state through the abstract setters, which the concrete subclass
 * turns into view updates.
 */
package com.renmenia.egift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.renmenia.commonui.components.AmountFormEditText;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.expandTextView.GDExpandTextView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

/**
 * Subclasses must implement both setters. They receive the view references already resolved by the
 * constructor.
 */
public abstract class ProductDetailBinding extends ViewDataBinding {
    /**
     * Read by the subclass when applying colours and text sizes. A null value leaves those
     * bindings fed with nulls.
     */
    @Bindable
    public ThemeModel themeModel;
    /**
     * The one observable variable here. Its changes reach the subclass through the single local
     * field slot reserved by the constructor.
     */
    @Bindable
    public ObservableBoolean enabledState;

    /**
     * Each view argument is stored as-is in its matching final field. The subclass picks each one
     * out of the mapped view array by index.
     */
    public ProductDetailBinding(Object _bindingComponent, View _root, GDTextView primaryText, GDTextView secondaryText, GDTextView balanceText, GDTextView labelText, ChipGroup chipGroup, AmountFormEditText amountInput, ImageView iconImage, GDExpandTextView descriptionText, OutlinedButton confirmButton, OutlinedButton cancelButton, GDTextView titleLabel, GDTextView subtitleText,
                                      GDTextView footerText, GDToolbar toolbar) {
        // The last argument is the count of local observable field slots. One slot is reserved
        // because `enabledState` is an `ObservableBoolean` that is watched for changes.
        super(_bindingComponent, _root, 1);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.balanceText = balanceText;
        this.labelText = labelText;
        this.chipGroup = chipGroup;
        this.amountInput = amountInput;
        this.iconImage = iconImage;
        this.descriptionText = descriptionText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.titleLabel = titleLabel;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.toolbar = toolbar;
    }

    /**
     * Implementations register the observable in slot 0, so later value flips trigger a rebind.
     */
    public abstract void setEnabledState(@Nullable ObservableBoolean enabledState);

    public abstract void setThemeModel(@Nullable ThemeModel themeModel);

    @NonNull
    public final GDTextView primaryText;
    @NonNull
    public final GDTextView secondaryText;
    @NonNull
    public final GDTextView balanceText;
    @NonNull
    public final GDTextView labelText;
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final AmountFormEditText amountInput;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final GDExpandTextView descriptionText;
    @NonNull
    public final OutlinedButton confirmButton;
    @NonNull
    public final OutlinedButton cancelButton;
    @NonNull
    public final GDTextView titleLabel;
    @NonNull
    public final GDTextView subtitleText;
    @NonNull
    public final GDTextView footerText;
    @NonNull
    public final GDToolbar toolbar;

    /**
     * Uses the default binding component from `DataBindingUtil`. Any custom binding adapters
     * installed there apply to this layout.
     */
    @NonNull
    public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        final DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
        // Passes false for attach-to-parent. The container only supplies layout params, so the
        // caller must add the returned root view itself.
        return (ProductDetailBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.product_detail, container, false, bindingComponent);
    }
}
