/*
 * Base binding for the bill_pay_item layout that exposes the icon and label views and a bindable
 * theme item, leaving setItem to a concrete subclass.
 */
package com.renmenia.billpay.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class BillPayItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final GDTextView labelView;

  @Bindable
  public ThemeModel mItem;

  public BillPayItemBinding(Object _bindingComponent, View _root,
      ImageView iconView, GDTextView labelView) {
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.labelView = labelView;
  }

  public abstract void setItem(ThemeModel item);

  /**
   * Wraps an already inflated view instead of inflating one. The library resolves the concrete
   * subclass for bill_pay_item, and the result is cast to this base type.
   */
  public static BillPayItemBinding bind(@NonNull View view) {
    return (BillPayItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        ResourceIdsMain.bill_pay_item);
  }
}
