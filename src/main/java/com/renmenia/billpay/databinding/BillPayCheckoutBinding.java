/*
 * Abstract data-binding base that exposes a cancel button, title, error note, amount, list and
 * toolbar, plus a bindable ThemeModel. The inflate overloads create instances by inflating
 * ResourceIdsMain.bill_pay_checkout with the library's default binding component and casting the
 * result. A concrete subclass supplies setModel and the logic that applies the model to these
 * views.
 */
package com.renmenia.billpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class BillPayCheckoutBinding extends ViewDataBinding {
    @NonNull
    public final BorderlessButton cancelButton;

    @NonNull
    public final GDTextView titleView;

    @NonNull
    public final GDTextView errorNoteDescription;

    @NonNull
    public final GDTextView amountView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final GDToolbar toolbar;

    @Bindable
    public ThemeModel mModel;

    public BillPayCheckoutBinding(Object _bindingComponent, View _root,
                                  BorderlessButton cancelButton, GDTextView titleView,
                                  GDTextView errorNoteDescription, GDTextView amountView,
                                  RecyclerView list, GDToolbar toolbar) {
        // No observable local fields are tracked, so the local field count is zero.
        super(_bindingComponent, _root, 0);
        this.cancelButton = cancelButton;
        this.titleView = titleView;
        this.errorNoteDescription = errorNoteDescription;
        this.amountView = amountView;
        this.list = list;
        this.toolbar = toolbar;
    }

    public abstract void setModel(ThemeModel model);

    /**
     * Always passes false for attachToRoot, so the inflated view is never added to root; a
     * non-null root can still supply layout parameters, as in LayoutInflater.
     */
    @NonNull
    public static BillPayCheckoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (BillPayCheckoutBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.bill_pay_checkout, root, false,
                defaultComponent);
    }

  /**
   * Same inflation as the two-argument form, except that the caller decides whether the view is
   * attached to root, and root may be null.
   */
  @androidx.annotation.NonNull
  public static BillPayCheckoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return (BillPayCheckoutBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.bill_pay_checkout, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
