/*
 * Gives typed access to the activity_partner_single_sign_on layout, whose one named view is the
 * WebView. The inflate overloads build the layout through the data-binding runtime with the
 * default component, and bind attaches to a view already inflated from that layout.
 */
package com.aldania.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout activity_partner_single_sign_on: the partner sign-in page in a WebView. */
public abstract class ActivityPartnerSingleSignOnBinding extends ViewDataBinding {
    /**
     * Set once by the constructor from the view found by id; the annotation marks it as always
     * present.
     */
    @NonNull
    public final WebView webView;

    protected ActivityPartnerSingleSignOnBinding(Object bindingComponent, View root, int localFieldCount,
            WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }

    @NonNull
    public static ActivityPartnerSingleSignOnBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached: the caller adds the root view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPartnerSingleSignOnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_partner_single_sign_on, parent,
                attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPartnerSingleSignOnBinding bind(@NonNull View view) {
        return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_partner_single_sign_on);
    }
}
