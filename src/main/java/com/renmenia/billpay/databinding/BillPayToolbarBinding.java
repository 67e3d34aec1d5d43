/*
 * Abstract data-binding base that holds a nested BillPayHeaderBinding as its header, a list, a
 * toolbar and a bindable ThemeModel. The inflate overloads build it from
 * ResourceIdsMain.bill_pay_toolbar with the library's default component. A concrete subclass
 * supplies setModel.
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

import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class BillPayToolbarBinding extends ViewDataBinding {
    @NonNull
    public final BillPayHeaderBinding header;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final GDToolbar toolbar;

    @Bindable
    public ThemeModel mModel;

    public BillPayToolbarBinding(Object _bindingComponent, View _root,
                                 BillPayHeaderBinding header, RecyclerView list, GDToolbar toolbar) {
        // Reserves one local field slot, whereas the other base classes here reserve none.
        super(_bindingComponent, _root, 1);
        this.header = header;
        this.list = list;
        this.toolbar = toolbar;
    }

    public abstract void setModel(ThemeModel model);

    @NonNull
    public static BillPayToolbarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (BillPayToolbarBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.bill_pay_toolbar, root, false,
                defaultComponent);
    }

  /**
   * The caller chooses whether the inflated view is attached to root, which may be null.
   */
  @androidx.annotation.NonNull
  public static BillPayToolbarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return (BillPayToolbarBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.bill_pay_toolbar, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
