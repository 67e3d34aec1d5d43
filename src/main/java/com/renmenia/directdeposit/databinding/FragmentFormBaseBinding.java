/*
 * Abstract data binding class for the form layout. It holds six views and a bindable theme. Unlike
 * the bump binding it declares no setter and no inflate method, so the generated subclass changes
 * the theme only through setVariable.
 */
package com.renmenia.directdeposit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.PdfView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

public abstract class FragmentFormBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final PdfView pdfView;
    @NonNull
    public final GDTextView titleText;
    /**
     * FragmentFormBindingImpl updates this field in setVariable; assigning it directly sets no
     * dirty bit and triggers no rebind.
     */
    @Bindable
    public ThemeModel theme;

    public FragmentFormBaseBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, View divider, FrameLayout container, AppCompatImageView iconImage, PdfView pdfView, GDTextView titleText) {
        // The 0 is the count of observable local fields, so only setVariable causes rebinding.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.container = container;
        this.iconImage = iconImage;
        this.pdfView = pdfView;
        this.titleText = titleText;
    }
}
