/*
 * Holds typed references to the views of a detail layout: title, subtitle and balance labels, a
 * logo image, four dividers, six value labels, five detail labels, a container and a slide button,
 * plus the theme variable. inflate creates the concrete binding through the data binding library.
 * The Impl subclass decides which mapped slot feeds each constructor argument, and it applies the
 * theme in executeBindings. Every view field is final and is set once in the constructor.
 */
package com.renmenia.debitcardtransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.SlideButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class TransactionDetailBinding extends ViewDataBinding {
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final GDTextView balanceLabel;

    @NonNull
    public final GDTextView detailLabel1;

    @NonNull
    public final GDTextView detailLabel2;

    @NonNull
    public final GDTextView detailLabel3;

    @NonNull
    public final GDTextView detailLabel4;

    @NonNull
    public final GDTextView detailLabel5;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final SlideButton slideButton;

    @NonNull
    public final GDTextView subtitleLabel;

    @NonNull
    public final GDTextView titleLabel;

    @NonNull
    public final GDTextView valueLabel1;

    @NonNull
    public final GDTextView valueLabel2;

    @NonNull
    public final GDTextView valueLabel3;

    @NonNull
    public final GDTextView valueLabel4;

    @NonNull
    public final GDTextView valueLabel5;

    @NonNull
    public final GDTextView valueLabel6;

    /**
     * Holds the theme last stored by setModel; the Impl reads it only when executeBindings runs,
     * not at the moment of the call.
     */
    @Bindable
    public ThemeModel mModel;

    /**
     * The parameter order differs from the field declaration order. Subclasses must pass views in
     * this parameter order, because most of them share the GDTextView type and a swapped argument
     * would still compile.
     */
    public TransactionDetailBinding(Object _bindingComponent, View _root,
            GDTextView titleLabel, GDTextView subtitleLabel, GDTextView balanceLabel,
            ImageView logoImage, View divider1, View divider2, View divider3, View divider4,
            GDTextView valueLabel1, GDTextView valueLabel2, GDTextView valueLabel3,
            GDTextView valueLabel4, GDTextView valueLabel5, GDTextView valueLabel6,
            ConstraintLayout container, SlideButton slideButton, GDTextView detailLabel1,
            GDTextView detailLabel2, GDTextView detailLabel3, GDTextView detailLabel4,
            GDTextView detailLabel5) {
        // A local field count of 0 means no observable fields are tracked, so field changes never
        // trigger a rebind on their own.
        super(_bindingComponent, _root, 0);
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.balanceLabel = balanceLabel;
        this.logoImage = logoImage;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.valueLabel1 = valueLabel1;
        this.valueLabel2 = valueLabel2;
        this.valueLabel3 = valueLabel3;
        this.valueLabel4 = valueLabel4;
        this.valueLabel5 = valueLabel5;
        this.valueLabel6 = valueLabel6;
        this.container = container;
        this.slideButton = slideButton;
        this.detailLabel1 = detailLabel1;
        this.detailLabel2 = detailLabel2;
        this.detailLabel3 = detailLabel3;
        this.detailLabel4 = detailLabel4;
        this.detailLabel5 = detailLabel5;
    }

    public abstract void setModel(ThemeModel model);

    @NonNull
    public static TransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup root) {
        // attachToRoot is false, so root only provides layout parameters and the caller attaches
        // the returned root view.
        return ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_debitcardtransfer_dialog_confirm_transfer, root,
                false, DataBindingUtil.getDefaultComponent());
    }
}
