/*
 * Declares the bill pay list layout's icon and RecyclerView together with a ThemeModel variable,
 * and inflates that layout with the library's default binding component. Subclasses implement
 * setModel and the binding passes. The two inflate overloads differ only in whether the view is
 * attached to root.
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

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class BillPayListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  @Bindable
  public ThemeModel mModel;

  public BillPayListBinding(Object _bindingComponent, View _root,
      ImageView icon, RecyclerView list) {
    // Passing 0 tells ViewDataBinding there are no observable local fields, which is why the
    // subclass's onFieldChange just returns false.
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.list = list;
  }

  public abstract void setModel(ThemeModel model);

  @NonNull
  public static BillPayListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    // This form always passes false for attachToRoot; use the three-argument overload to attach.
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<BillPayListBinding>inflateInternal(inflater, ResourceIdsMain.billPayListLayout, root, false, component);
  }

  @androidx.annotation.NonNull
  public static BillPayListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return (BillPayListBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.billPayListLayout, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
