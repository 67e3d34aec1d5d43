/*
 * Holds references to the views of a transfer summary screen (amount, label, name, note, status
 * and other texts, a logo, two dividers, the layout around them and a slide button) plus one
 * bindable ThemeModel whose setter a subclass supplies. inflate has the data binding library build
 * the view tree and the concrete binding, and the caller then sets the theme through setModel. The
 * constructor decides which view ends up in which field, so its parameter order is the contract
 * between this class and its subclass.
 */
package com.renmenia.banktransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.SlideButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class TransferSummaryBinding extends ViewDataBinding {

    /**
     * Read by the subclass during rebinds; assign it through setModel so the change is marked
     * dirty and a rebind is requested.
     */
    @Bindable
    public ThemeModel mModel;

    @NonNull
    public final GDTextView amountText;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final GDTextView detailText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final GDTextView footerText;

    @NonNull
    public final GDTextView labelText;

    @NonNull
    public final GDTextView nameText;

    @NonNull
    public final GDTextView noteText;

    @NonNull
    public final SlideButton slideButton;

    @NonNull
    public final GDTextView statusText;

    @NonNull
    public final GDTextView subtitleText;

    @NonNull
    public final GDTextView titleText;

    @NonNull
    public final GDTextView valueText;

    public abstract void setModel(ThemeModel model);

    /**
     * Each argument is assigned to the field of the same name, so swapping two arguments of the
     * same type, such as two of the many GDTextView ones, compiles but binds the wrong view; 0
     * means no local fields are observed.
     */
    public TransferSummaryBinding(Object _bindingComponent, View _root, GDTextView amountText,
            ImageView logoView, GDTextView detailText, View divider, View dividerBottom,
            GDTextView labelText, GDTextView nameText, GDTextView noteText, GDTextView footerText,
            GDTextView statusText, ConstraintLayout rootLayout, SlideButton slideButton,
            GDTextView subtitleText, GDTextView titleText, GDTextView valueText) {
        super(_bindingComponent, _root, 0);
        this.amountText = amountText;
        this.logoView = logoView;
        this.detailText = detailText;
        this.divider = divider;
        this.dividerBottom = dividerBottom;
        this.labelText = labelText;
        this.nameText = nameText;
        this.noteText = noteText;
        this.footerText = footerText;
        this.statusText = statusText;
        this.rootLayout = rootLayout;
        this.slideButton = slideButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    /**
     * attachToRoot is false, so root only lends layout parameters and the caller must attach
     * getRoot() itself.
     */
    @NonNull
    public static TransferSummaryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (TransferSummaryBinding) ViewDataBinding.inflateInternal(inflater,
                com.renmenia.greendotmobilesdk.R.layout.gd_sdk_banktransfer_dialog_confirm_transfer, root, false, defaultComponent);
    }
}
