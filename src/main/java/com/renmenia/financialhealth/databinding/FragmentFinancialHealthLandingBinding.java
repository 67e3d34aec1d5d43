/*
 * Declares the view-holding base type for the financial health landing layout. It keeps final
 * references to a button, a divider, a content layout, eleven image views, a toolbar and
 * twenty-two text views, plus the bindable theme. The subclass decides which mapped view goes into
 * each reference and implements setTheme; this class only stores what its constructor receives.
 * inflate builds the landing layout with the default binding component and returns it cast to this
 * type, so callers reach the views through these fields instead of looking them up by ID.
 */
package com.renmenia.financialhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class FragmentFinancialHealthLandingBinding extends ViewDataBinding {

  @NonNull
  public final BorderlessButton button;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatImageView iconView1;

  @NonNull
  public final AppCompatImageView iconView2;

  @NonNull
  public final AppCompatImageView iconView3;

  @NonNull
  public final AppCompatImageView iconView4;

  @NonNull
  public final AppCompatImageView iconView5;

  @NonNull
  public final AppCompatImageView iconView6;

  @NonNull
  public final AppCompatImageView iconView7;

  @NonNull
  public final AppCompatImageView iconView8;

  @NonNull
  public final AppCompatImageView iconView9;

  @NonNull
  public final AppCompatImageView iconView10;

  @NonNull
  public final AppCompatImageView iconView11;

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

  @NonNull
  public final GDTextView textView7;

  @NonNull
  public final GDTextView textView8;

  @NonNull
  public final GDTextView textView9;

  @NonNull
  public final GDTextView textView10;

  @NonNull
  public final GDTextView textView11;

  @NonNull
  public final GDTextView textView12;

  @NonNull
  public final GDTextView textView13;

  @NonNull
  public final GDTextView textView14;

  @NonNull
  public final GDTextView textView15;

  @NonNull
  public final GDTextView textView16;

  @NonNull
  public final GDTextView textView17;

  @NonNull
  public final GDTextView textView18;

  @NonNull
  public final GDTextView textView19;

  @NonNull
  public final GDTextView textView20;

  @NonNull
  public final GDTextView textView21;

  @NonNull
  public final GDTextView textView22;

  @Bindable
  public ThemeModel mTheme;

  /**
   * Views are taken by position only. Swapping two arguments of the same type would still compile
   * but bind the wrong view, so the order must match what the subclass passes.
   */
  public FragmentFinancialHealthLandingBinding(Object _bindingComponent, View _root,
      BorderlessButton button, View divider, LinearLayoutCompat contentLayout,
      AppCompatImageView iconView1, AppCompatImageView iconView2, AppCompatImageView iconView3,
      AppCompatImageView iconView4, AppCompatImageView iconView5, AppCompatImageView iconView6,
      AppCompatImageView iconView7, AppCompatImageView iconView8, AppCompatImageView iconView9,
      AppCompatImageView iconView10, AppCompatImageView iconView11, GDToolbar toolbar,
      GDTextView textView1, GDTextView textView2, GDTextView textView3, GDTextView textView4,
      GDTextView textView5, GDTextView textView6, GDTextView textView7, GDTextView textView8,
      GDTextView textView9, GDTextView textView10, GDTextView textView11, GDTextView textView12,
      GDTextView textView13, GDTextView textView14, GDTextView textView15, GDTextView textView16,
      GDTextView textView17, GDTextView textView18, GDTextView textView19, GDTextView textView20,
      GDTextView textView21, GDTextView textView22) {
    // The 0 is the number of observable fields this binding watches; with none, only setTheme and
    // invalidation lead to a rebind.
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.iconView1 = iconView1;
    this.iconView2 = iconView2;
    this.iconView3 = iconView3;
    this.iconView4 = iconView4;
    this.iconView5 = iconView5;
    this.iconView6 = iconView6;
    this.iconView7 = iconView7;
    this.iconView8 = iconView8;
    this.iconView9 = iconView9;
    this.iconView10 = iconView10;
    this.iconView11 = iconView11;
    this.toolbar = toolbar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
  }

  /**
   * The subclass stores the theme, marks it dirty and schedules a rebind.
   */
  public abstract void setTheme(@Nullable ThemeModel theme);

  /**
   * attachToParent is false, so root only supplies layout parameters and the caller must add the
   * returned binding's root view itself. The cast relies on the layout's root tag resolving to the
   * landing binding through the mapper.
   */
  @NonNull
  public static FragmentFinancialHealthLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (FragmentFinancialHealthLandingBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_fragment_financial_health_landing, root, false, component);
  }
}
