/*
 * Declares the binding contract for the transaction detail layout: three view references fixed at
 * construction, five bindable values with getters, and abstract setters. A concrete subclass
 * implements those setters to record dirty state and request rebinds. The static inflate methods
 * create the binding by inflating that layout with the default binding component.
 */
package com.renmenia.banktransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.adapter.LinearDataAdapter;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class TransferDetailsBinding extends ViewDataBinding {
    @NonNull
    public final GDTextView header;
    @NonNull
    public final GDToolbar toolbar;
    @NonNull
    public final BorderlessButton cancelButton;

    /**
     * The setters in TransactionDetailBinding store into these fields and set a dirty bit; writing
     * a field directly sets no bit, so no rebind follows.
     */
    @Bindable
    public LinearDataAdapter mDetailsAdapter;
    @Bindable
    protected Integer mCount;
    @Bindable
    protected String mSubtitle;
    @Bindable
    protected com.renmenia.theme.model.ThemeModel mTransferModel;
    @Bindable
    protected String mNote;

    public TransferDetailsBinding(Object _bindingComponent, View _root, GDTextView header, GDToolbar toolbar,
            BorderlessButton cancelButton) {
        // The 0 tells the base class that no observable fields are tracked, which matches
        // onFieldChange in the subclass always returning false.
        super(_bindingComponent, _root, 0);
        this.header = header;
        this.toolbar = toolbar;
        this.cancelButton = cancelButton;
    }

    public LinearDataAdapter getDetailsAdapter() {
        return mDetailsAdapter;
    }

    public Integer getCount() {
        return mCount;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public com.renmenia.theme.model.ThemeModel getTransferModel() {
        return mTransferModel;
    }

    public String getNote() {
        return mNote;
    }

    public abstract void setDetailsAdapter(LinearDataAdapter DetailsAdapter);

    public abstract void setCount(Integer count);
    public abstract void setSubtitle(String subtitle);
    public abstract void setTransferModel(com.renmenia.theme.model.ThemeModel model);
    public abstract void setNote(String note);

    @NonNull
    public static TransferDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Never attaches to root here; the result is cast because inflateInternal returns the
        // binding created for this layout.
        return (TransferDetailsBinding) ViewDataBinding.inflateInternal(inflater, com.renmenia.greendotmobilesdk.R.layout.gd_sdk_banktransfer_transaction_detail, root, false, defaultComponent);
    }

    @NonNull
    public static TransferDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the other overload, but lets the caller choose whether the inflated view is
        // attached to root.
        return (TransferDetailsBinding) ViewDataBinding.inflateInternal(inflater, com.renmenia.greendotmobilesdk.R.layout.gd_sdk_banktransfer_transaction_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
