/*
 * Declares the views and bindable variables for one payment source row. setPaymentState and
 * setTheme are left for a subclass to store the values and bind them.
 */
package com.renmenia.scc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;

public abstract class PaymentItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final GDTextView titleText;

    @NonNull
    public final GDTextView subtitleText;

    @NonNull
    public final GDTextView amountText;

    @NonNull
    public final GDTextView footerText;

    public PaymentItemBinding(Object _bindingComponent, View _root,
            ImageView logoImage, RelativeLayout container, GDTextView titleText,
            GDTextView subtitleText, GDTextView amount, GDTextView footerText) {
        // The final 0 is the count of observable slots given to ViewDataBinding, so this binding
        // reserves none for LiveData or observable fields.
        super(_bindingComponent, _root, 0);
        this.logoImage = logoImage;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // The constructor's amount parameter is stored as amountText.
        this.amountText = amount;
        this.footerText = footerText;
    }

    public abstract void setPaymentState(
            com.renmenia.scc.presentation.payment.SCCPaymentViewModel.PaymentSourceListItem paymentState);

    public abstract void setTheme(com.renmenia.theme.model.ThemeModel theme);


    @Bindable
    public com.renmenia.scc.presentation.payment.SCCPaymentViewModel.PaymentSourceListItem paymentState;
    @Bindable
    public com.renmenia.theme.model.ThemeModel theme;
}
