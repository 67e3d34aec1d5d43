/*
 * Abstract data-binding base that exposes a loading view, empty text, list, footer text, search
 * view and toolbar, plus a bindable ThemeModel. The inflate overloads create it from
 * ResourceIdsMain.bill_pay_screen with the library's default component. BillPayFormBinding is a
 * concrete subclass that maps these views and applies the model.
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

import com.renmenia.commonui.components.customviews.LoadingView;
import com.renmenia.commonui.components.searchView.GDSearchView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class BillPayScreenBinding extends ViewDataBinding {
    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final GDTextView emptyText;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final GDTextView footerText;

    @NonNull
    public final GDSearchView searchView;

    @NonNull
    public final GDToolbar toolbar;

    /**
     * The subclass writes this field in setModel before it marks the model dirty, so
     * executeBindings reads the latest value.
     */
    @Bindable
    public ThemeModel mModel;

    /**
     * BillPayFormBinding passes the views in this order from its bindings array, taking slots 5,
     * 6, 2, 8, 1 and 3.
     */
    public BillPayScreenBinding(Object _bindingComponent, View _root,
                                LoadingView loadingView, GDTextView emptyText, RecyclerView list,
                                GDTextView footerText, GDSearchView searchView, GDToolbar toolbar) {
        // No observable local fields are tracked.
        super(_bindingComponent, _root, 0);
        this.loadingView = loadingView;
        this.emptyText = emptyText;
        this.list = list;
        this.footerText = footerText;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    public abstract void setModel(ThemeModel model);

    /**
     * Always passes false, so the result is never attached to root.
     */
    @NonNull
    public static BillPayScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (BillPayScreenBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.bill_pay_screen, root, false,
                defaultComponent);
    }

  /**
   * The caller chooses whether the inflated view is attached to root, which may be null.
   */
  @androidx.annotation.NonNull
  public static BillPayScreenBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return (BillPayScreenBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.bill_pay_screen, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
