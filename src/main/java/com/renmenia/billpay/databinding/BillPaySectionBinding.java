/*
 * Base binding for the bill_pay_section layout that exposes its root LinearLayout and a bindable
 * theme item. bind attaches it to an already inflated view and casts the library's concrete result
 * to this type.
 */
package com.renmenia.billpay.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class BillPaySectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  public ThemeModel mItem;

  public BillPaySectionBinding(Object _bindingComponent, View _root,
      LinearLayout rootLayout) {
    // No local fields are observed, so only setItem marks changes.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }

  public abstract void setItem(ThemeModel item);

  public static BillPaySectionBinding bind(@NonNull View view) {
    return (BillPaySectionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        ResourceIdsMain.bill_pay_section);
  }
}
