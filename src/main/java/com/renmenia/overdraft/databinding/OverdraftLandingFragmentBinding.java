/*
 * Declares the binding for the overdraft landing screen: seventeen views captured once in the
 * constructor, plus a bindable theme kept in mTheme whose setter is abstract. inflate builds it
 * from the overdraft landing layout through the default binding component, and leaves attaching it
 * to the caller.
 */
package com.renmenia.overdraft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class OverdraftLandingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView headerIcon;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final GDTextView subtitleText;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final GDTextView amountText;

  @NonNull
  public final BorderlessButton cancelButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final GDTextView feeText;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final GDTextView descriptionText;

  @NonNull
  public final GDTextView footerText;

  @NonNull
  public final GDToolbar toolbar;

  @Bindable
  public ThemeModel mTheme;

  /**
   * Views are passed by position, and several parameters share a type (six GDTextView, six
   * AppCompatImageView), so swapped arguments would compile but bind the wrong views.
   */
  public OverdraftLandingFragmentBinding(Object _bindingComponent, View _root,
      GDTextView titleText, AppCompatImageView closeIcon,
      AppCompatImageView headerIcon, AppCompatImageView infoIcon, GDTextView subtitleText,
      AppCompatImageView checkIcon, AppCompatImageView statusIcon,
      ConstraintLayout contentLayout, LinearLayout buttonContainer, GDTextView amountText,
      BorderlessButton cancelButton, NestedScrollView scrollView, GDTextView feeText,
      AppCompatImageView arrowIcon, GDTextView descriptionText, GDTextView footerText,
      GDToolbar toolbar) {
    // The 0 tells ViewDataBinding that there are no observable local fields to track.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.headerIcon = headerIcon;
    this.infoIcon = infoIcon;
    this.subtitleText = subtitleText;
    this.checkIcon = checkIcon;
    this.statusIcon = statusIcon;
    this.contentLayout = contentLayout;
    this.buttonContainer = buttonContainer;
    this.amountText = amountText;
    this.cancelButton = cancelButton;
    this.scrollView = scrollView;
    this.feeText = feeText;
    this.arrowIcon = arrowIcon;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.toolbar = toolbar;
  }

  /**
   * Left abstract; the concrete binding decides how a new theme is stored and applied.
   */
  public abstract void setTheme(ThemeModel theme);

  @NonNull
  public static OverdraftLandingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    // getDefaultComponent returns the component installed through
    // DataBindingUtil.setDefaultComponent, or null if none was set.
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // attachToRoot is false: root only lends layout parameters, and the returned root view is not
    // yet in the hierarchy.
    return (OverdraftLandingFragmentBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_overdraft_fragment_overdraft_landing, root, false, component);
  }
}
