/*
 * Base binding holding an icon, a list, title and footer text views, and a primary and a secondary
 * button, plus a bindable theme item. The inflate methods load the layout identified by
 * ResourceIdsMain.bill_pay_buttons and cast the library's concrete result to this type. setItem is
 * left to the subclass that applies the theme.
 */
package com.renmenia.billpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class BillPaySuccessResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final BorderlessButton primaryButton;

  @NonNull
  public final OutlinedButton secondaryButton;

  @NonNull
  public final GDTextView titleView;

  @NonNull
  public final GDTextView footerView;

  @Bindable
  public ThemeModel mItem;

  /**
   * Parameters come in an order unlike the fields, and two of them are GDTextViews. Swapping title
   * and footer at a call site compiles but crosses the views.
   */
  public BillPaySuccessResultBinding(Object _bindingComponent, View _root,
      BorderlessButton primaryButton, GDTextView titleView, OutlinedButton secondaryButton,
      ImageView iconView, RecyclerView listView, GDTextView footerView) {
    super(_bindingComponent, _root, 0);
    this.primaryButton = primaryButton;
    this.titleView = titleView;
    this.secondaryButton = secondaryButton;
    this.iconView = iconView;
    this.listView = listView;
    this.footerView = footerView;
  }

  public abstract void setItem(ThemeModel item);

  @NonNull
  public static BillPaySuccessResultBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // attachToRoot is false here, so the caller must add the returned root to a parent.
    return (BillPaySuccessResultBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.bill_pay_buttons,
        root, false, defaultComponent);
  }

  /**
   * Attaching only happens when attachToRoot is true and root is non-null. Otherwise root, if
   * given, only supplies layout parameters.
   */
  @androidx.annotation.NonNull
  public static BillPaySuccessResultBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return (BillPaySuccessResultBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.bill_pay_buttons, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
