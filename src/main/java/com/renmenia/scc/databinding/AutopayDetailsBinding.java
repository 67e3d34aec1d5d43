/*
 * Declares the abstract binding for the autopay details layout. It holds final references to the
 * layout's views and two bindable variables, a theme model and an autopay view model, which a
 * concrete subclass applies through the abstract setters. Callers get an instance from either
 * inflate overload. The three-argument overload delegates to the two-argument one, which always
 * inflates detached and then casts the result to this type.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.scc.presentation.autopay.SCCAutoPayViewModel;
import com.renmenia.theme.model.ThemeModel;

public abstract class AutopayDetailsBinding extends ViewDataBinding {

  @NonNull
  public final BorderlessButton closeButton;

  @NonNull
  public final RelativeLayout summaryLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final GDTextView subtitleText;

  @NonNull
  public final GDTextView amountText;

  @NonNull
  public final GDTextView dateText;

  @NonNull
  public final GDTextView statusText;

  @NonNull
  public final GDTextView feeText;

  @NonNull
  public final GDTextView totalText;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final GDTextView noteText;

  @NonNull
  public final GDTextView linkText;

  @NonNull
  public final GDTextView footerText;

  @Bindable
  public ThemeModel themeModel;

  @Bindable
  public SCCAutoPayViewModel autopayViewModel;

  public AutopayDetailsBinding(Object _bindingComponent, View _root,
      BorderlessButton closeButton, RelativeLayout summaryLayout, ConstraintLayout headerLayout,
      GDToolbar toolbar, GDTextView titleText, GDTextView subtitleText, GDTextView amountText,
      GDTextView dateText, GDTextView statusText, GDTextView feeText, GDTextView totalText,
      ConstraintLayout detailsLayout, GDTextView noteText, GDTextView linkText,
      GDTextView footerText) {
    // Passes 9 as the observable local field count, the number of listener slots ViewDataBinding
    // reserves for this binding. The theme action binding passes 0 instead.
    super(_bindingComponent, _root, 9);
    this.closeButton = closeButton;
    this.summaryLayout = summaryLayout;
    this.headerLayout = headerLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.feeText = feeText;
    this.totalText = totalText;
    this.detailsLayout = detailsLayout;
    this.noteText = noteText;
    this.linkText = linkText;
    this.footerText = footerText;
  }

  public abstract void setThemeModel(@Nullable ThemeModel themeModel);

  public abstract void setAutopayViewModel(@Nullable SCCAutoPayViewModel autopayViewModel);

  @NonNull
  public static AutopayDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The view is always inflated detached, so attaching is done here by hand. When attachToRoot
    // is true but root is null, the view is returned unattached.
    AutopayDetailsBinding binding = inflate(inflater, root);
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static AutopayDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Because attachToParent is false, root only supplies layout parameters for the inflated view.
    // The cast requires the autopay_details layout to resolve to an AutopayDetailsBinding
    // subclass.
    return (AutopayDetailsBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.autopay_details,
        root, false, component);
  }
}
