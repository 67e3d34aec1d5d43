/*
 * Declares the toolbar view and five bindable variables for a screen layout whose header is an
 * included list item binding, and inflates that layout. The Impl subclass stores each variable
 * through its setter. When bindings run, it forwards those values to the included header binding.
 */
package com.renmenia.debitcardtransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.adapter.LinearDataAdapter;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class TransactionListScreenBinding extends ViewDataBinding {
    @NonNull
    public final GDToolbar toolbar;

    @Bindable
    public ThemeModel mModel;

    /**
     * Like the other variables, this is read by the Impl only inside executeBindings, so a setter
     * call shows on the next binding pass.
     */
    @Bindable
    public String mTitle;

    @Bindable
    public LinearDataAdapter mAdapter;

    @Bindable
    public String mSubtitle;

    @Bindable
    public Integer mBadgeCount;

    public TransactionListScreenBinding(Object _bindingComponent, View _root,
            GDToolbar toolbar) {
        // A local field count of 0 means no observable fields are tracked; changes arrive only
        // through the setters.
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
    }

    public abstract void setModel(ThemeModel model);

    /**
     * Each setter has its own dirty bit in the Impl, so changing one variable re-sends only that
     * value to the header.
     */
    public abstract void setTitle(String title);

    public abstract void setAdapter(LinearDataAdapter adapter);

    public abstract void setSubtitle(String subtitle);

    public abstract void setBadgeCount(Integer badgeCount);

    @NonNull
    public static TransactionListScreenBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup root) {
        // attachToRoot is false, so the caller must add the returned root view to a parent.
        return ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_debitcardtransfer_fragment_transaction_detail,
                root, false, DataBindingUtil.getDefaultComponent());
    }
}
