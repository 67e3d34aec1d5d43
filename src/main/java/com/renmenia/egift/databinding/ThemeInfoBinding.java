/*
 * Abstract data binding for a themed info layout: brand name, card and PIN values, a barcode with
 * its title, hint and text, several text views used as buttons, a back button, the card front, a
 * balance spinner and a barcode group. The constructor stores each view in a final field, and a
 * subclass applies the ThemeModel item through setItem.
 */
package com.renmenia.egift.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemeInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView barcodeImage;
    @NonNull
    public final GDTextView brandName;
    @NonNull
    public final GDTextView useButton;
    @NonNull
    public final GDTextView detailsButton;
    @NonNull
    public final GDTextView selectButton;
    @NonNull
    public final GDTextView checkBalanceButton;
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final GDTextView barcodeTitle;
    @NonNull
    public final GDTextView barcodeHint;
    @NonNull
    public final GDTextView barcodeText;
    @NonNull
    public final GDTextView fieldValueCard;
    @NonNull
    public final GDTextView fieldValuePin;
    @NonNull
    public final View cardFront;
    @NonNull
    public final View balanceSpinner;
    @NonNull
    public final View barcodeGroup;
    /**
     * The last theme passed to setItem; it is null until one is set.
     */
    @Bindable
    public ThemeModel item;

    /**
     * Arguments are taken by position, so a subclass must pass the views in this exact order;
     * swapping two views of the same type compiles but stores the wrong view.
     */
    public ThemeInfoBinding(Object _bindingComponent, View _root, ImageView barcodeImage, GDTextView brandName, GDTextView useButton, GDTextView detailsButton, GDTextView selectButton, GDTextView checkBalanceButton, AppCompatImageButton backButton, GDTextView barcodeTitle, GDTextView barcodeHint, GDTextView barcodeText, GDTextView fieldValueCard, GDTextView fieldValuePin, View cardFront, View balanceSpinner, View barcodeGroup) {
        // The 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.barcodeImage = barcodeImage;
        this.brandName = brandName;
        this.useButton = useButton;
        this.detailsButton = detailsButton;
        this.selectButton = selectButton;
        this.checkBalanceButton = checkBalanceButton;
        this.backButton = backButton;
        this.barcodeTitle = barcodeTitle;
        this.barcodeHint = barcodeHint;
        this.barcodeText = barcodeText;
        this.fieldValueCard = fieldValueCard;
        this.fieldValuePin = fieldValuePin;
        this.cardFront = cardFront;
        this.balanceSpinner = balanceSpinner;
        this.barcodeGroup = barcodeGroup;
    }

    public abstract void setItem(ThemeModel item);
}
