/*
 * Declares a toolbar view and five bindable values (theme, list adapter, count, subtitle and
 * title) for the bill pay transaction layout, and inflates that layout with the default binding
 * component. BillPayTransactionWithDetailBinding implements the abstract setters and forwards each
 * value into an included detail binding.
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

import com.renmenia.commonui.adapter.LinearDataAdapter;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class BillPayTransactionBinding extends ViewDataBinding {
  @NonNull
  public final GDToolbar toolbar;

  @Bindable
  public ThemeModel mModel;

  @Bindable
  public LinearDataAdapter mAdapter;

  /**
   * This is a boxed Integer, so it can be null; the subclass passes it unchanged to setBadgeCount.
   */
  @Bindable
  public Integer mCount;

  @Bindable
  public String mSubtitle;

  @Bindable
  public String mTitle;

  public BillPayTransactionBinding(Object _bindingComponent, View _root,
      GDToolbar toolbar) {
    // Passing 0 declares no observable local fields, so changes arrive only through the setters.
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
  }

  public abstract void setModel(ThemeModel model);

  public abstract void setAdapter(LinearDataAdapter adapter);

  public abstract void setCount(Integer count);

  public abstract void setSubtitle(String subtitle);

  public abstract void setTitle(String title);

  @NonNull
  public static BillPayTransactionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    // This form always passes false for attachToRoot.
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<BillPayTransactionBinding>inflateInternal(inflater, ResourceIdsMain.billPayTransactionLayout, root, false, component);
  }

  @androidx.annotation.NonNull
  public static BillPayTransactionBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return (BillPayTransactionBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.billPayTransactionLayout, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
