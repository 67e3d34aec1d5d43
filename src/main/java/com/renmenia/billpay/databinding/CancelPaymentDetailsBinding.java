/*
 * Base binding holding a toolbar, title, subtitle and footer text views, and a list for the layout
 * named ResourceIdsMain.bill_pay_list, plus a bindable theme item. Its inflate methods create the
 * binding through the data binding library and cast the result to this type. setItem is abstract
 * and is applied by the concrete subclass.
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

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class CancelPaymentDetailsBinding extends ViewDataBinding {
  @NonNull
  public final GDTextView footerView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final GDTextView subtitleView;

  @NonNull
  public final GDTextView titleView;

  @NonNull
  public final GDToolbar toolbar;

  @Bindable
  public ThemeModel mItem;

  /**
   * The three GDTextView parameters come first, in subtitle, title, footer order. Because they
   * share a type, a misordered call still compiles but binds the wrong views.
   */
  public CancelPaymentDetailsBinding(Object _bindingComponent, View _root, GDTextView subtitleView,
      GDTextView titleView, GDTextView footerView, RecyclerView listView, GDToolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.footerView = footerView;
    this.listView = listView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  public abstract void setItem(ThemeModel item);

  @NonNull
  public static CancelPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // With attachToRoot false, the caller is responsible for attaching the root view.
    return (CancelPaymentDetailsBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.bill_pay_list, root,
        false, defaultComponent);
  }

  /**
   * root may be null. Attaching then cannot occur, and no parent layout parameters are applied.
   */
  @androidx.annotation.NonNull
  public static CancelPaymentDetailsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return (CancelPaymentDetailsBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.bill_pay_list, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
