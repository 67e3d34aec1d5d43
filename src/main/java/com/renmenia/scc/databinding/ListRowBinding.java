/*
 * Holds typed handles for the icons, text views, divider and container of a list row, plus a
 * bindable theme, and inflates them from ResourceIdsMain.list_row. Subclasses implement setTheme
 * and an onItemClick hook.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ListRowBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final GDTextView categoryTextview;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final GDTextView timeStatusTextview;

  @NonNull
  public final GDTextView detailText;

  @NonNull
  public final ImageView chevronIcon;

  @Bindable
  public ThemeModel theme;

  public ListRowBinding(Object _bindingComponent, View _root,
      GDTextView titleText, ImageView iconView, GDTextView categoryTextview, View divider,
      ConstraintLayout rootLayout, GDTextView timeStatusTextview, GDTextView detailText,
      ImageView chevronIcon) {
    // No observable fields are reserved in the base class for this layout.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.iconView = iconView;
    this.categoryTextview = categoryTextview;
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.timeStatusTextview = timeStatusTextview;
    this.detailText = detailText;
    this.chevronIcon = chevronIcon;
  }

  @NonNull
  public static ListRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The view is inflated detached and only added to root when attachToRoot is true and root is
    // non-null, matching LayoutInflater's attach contract.
    ListRowBinding binding = inflate(inflater, root);
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static ListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Passing false keeps the new row detached, while root, if given, still supplies its layout
    // parameters.
    return ViewDataBinding.<ListRowBinding>inflateInternal(inflater, ResourceIdsMain.list_row, root, false, defaultComponent);
  }

  /**
   * It takes no arguments, so an implementation must already hold whatever the click needs.
   */
  public abstract void onItemClick();

  public abstract void setTheme(@Nullable ThemeModel theme);
}
