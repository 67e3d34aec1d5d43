/*
 * Declares the abstract binding for the bill pay fragment layout. It holds the themed model and
 * final references to the pay button, the included banner binding, the billers list, the
 * container, the toolbar and three text views. setModel is left to a subclass that owns the dirty
 * bits, and inflate builds the hierarchy through the default data binding component and returns it
 * as this type.
 */
package com.renmenia.billpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class BillPayFragmentBinding extends ViewDataBinding {
  /**
   * Written by setModel in the subclass and read at the start of each executeBindings pass.
   */
  @Bindable
  public ThemeModel mModel;

  @NonNull
  public final BorderlessButton payButton;

  @NonNull
  public final ThemeRowBinding bannerInclude;

  @NonNull
  public final RecyclerView billersList;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final GDTextView subtitleText;

  @NonNull
  public final GDTextView scheduleTitle;

  public BillPayFragmentBinding(Object _bindingComponent, View _root, BorderlessButton payButton,
      ThemeRowBinding bannerInclude, RecyclerView billersList, LinearLayout containerLayout,
      GDToolbar toolbar, GDTextView titleText, GDTextView subtitleText, GDTextView scheduleTitle) {
    // The third argument is the number of locally observed fields; the subclass handles the
    // included banner as local field 0 in onFieldChange.
    super(_bindingComponent, _root, 1);
    this.payButton = payButton;
    this.bannerInclude = bannerInclude;
    this.billersList = billersList;
    this.containerLayout = containerLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.scheduleTitle = scheduleTitle;
  }

  public abstract void setModel(@Nullable ThemeModel model);

  @NonNull
  public static BillPayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // The cast assumes the binding created for this layout resource is a BillPayFragmentBinding;
    // attachToParent decides whether the new root is added to parent.
    return (BillPayFragmentBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.bill_pay_fragment_layout, parent, attachToParent, component);
  }
}
