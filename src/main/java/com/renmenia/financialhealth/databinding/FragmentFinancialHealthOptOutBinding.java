/*
 * Declares the view-holding base type for the financial health opt-out layout: final references to
 * a button, a checkbox, a toolbar and six text views, plus the bindable theme. The subclass fills
 * these from its mapped views and implements setTheme. inflate builds the layout with the default
 * binding component and returns it as this type.
 */
package com.renmenia.financialhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.checkbox.GDCheckBox;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class FragmentFinancialHealthOptOutBinding extends ViewDataBinding {

  @NonNull
  public final BorderlessButton button;

  @NonNull
  public final GDCheckBox checkBox;

  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final GDTextView textView1;

  @NonNull
  public final GDTextView textView2;

  @NonNull
  public final GDTextView textView3;

  @NonNull
  public final GDTextView textView4;

  @NonNull
  public final GDTextView textView5;

  @NonNull
  public final GDTextView textView6;

  /**
   * The last theme given to setTheme; it may be null and is read by the subclass when styling.
   */
  @Bindable
  public ThemeModel mTheme;

  public FragmentFinancialHealthOptOutBinding(Object _bindingComponent, View _root,
      BorderlessButton button, GDCheckBox checkBox, GDToolbar toolbar,
      GDTextView textView1, GDTextView textView2, GDTextView textView3, GDTextView textView4,
      GDTextView textView5, GDTextView textView6) {
    // The 0 means no observable fields are watched, so only setTheme and invalidation trigger
    // rebinding.
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.checkBox = checkBox;
    this.toolbar = toolbar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  public abstract void setTheme(@Nullable ThemeModel theme);

  /**
   * attachToParent is false, so the caller must add the returned root view to a parent itself.
   */
  @NonNull
  public static FragmentFinancialHealthOptOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (FragmentFinancialHealthOptOutBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_fragment_financial_health_opt_out, root, false, component);
  }
}
