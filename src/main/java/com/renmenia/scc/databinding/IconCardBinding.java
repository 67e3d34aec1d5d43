/*
 * Gives typed access to the icon card layout's image views and constraint containers, plus one
 * bindable ThemeModel. The static inflate methods create the binding through the data binding
 * library from the layout id and can attach the result to a parent. The abstract setModel is
 * implemented by the concrete binding the library returns.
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

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class IconCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView badgeIconAlt;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView iconBottom;

  @NonNull
  public final ImageView iconCenter;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final ConstraintLayout rowContainer;

  @NonNull
  public final ConstraintLayout rowLayout;

  @NonNull
  public final ConstraintLayout stepContainer;

  @NonNull
  public final ConstraintLayout stepLayout;

  @NonNull
  public final ImageView badgeBottom;

  @NonNull
  public final ImageView badgeTop;

  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final ImageView iconContainer;

  @NonNull
  public final ImageView badgeCenter;

  @NonNull
  public final ConstraintLayout militaryBenefitsLayout;

  @NonNull
  public final ConstraintLayout ewalletLayout;

  @Bindable
  public ThemeModel model;

  /**
   * Parameters are positional, and their order differs from the field order above. For example,
   * cardContainer comes third, before badgeIconAlt, and footerLayout follows iconBottom. Swapping
   * two parameters of the same type, such as iconLeft and iconRight, still compiles but binds the
   * wrong view to each field.
   */
  public IconCardBinding(Object _bindingComponent, View _root, ImageView arrowIcon,
      ImageView badgeIcon, ConstraintLayout cardContainer, ImageView badgeIconAlt,
      ImageView checkIcon, ImageView iconBottom, ConstraintLayout footerLayout,
      ImageView iconCenter, ImageView iconEnd, ConstraintLayout rowContainer,
      ImageView iconLeft, ImageView iconRight, ConstraintLayout rowLayout,
      ConstraintLayout stepContainer, ImageView iconStart, ImageView iconTop,
      ConstraintLayout stepLayout, ImageView badgeBottom, ImageView badgeTop, ConstraintLayout detailContainer, ImageView iconContainer, ImageView badgeCenter, ConstraintLayout militaryBenefitsLayout, ConstraintLayout ewalletLayout) {
    // 0 tells the base class that it keeps no observed local fields for this binding.
    super(_bindingComponent, _root, 0);
    this.arrowIcon = arrowIcon;
    this.badgeIcon = badgeIcon;
    this.cardContainer = cardContainer;
    this.badgeIconAlt = badgeIconAlt;
    this.checkIcon = checkIcon;
    this.iconBottom = iconBottom;
    this.footerLayout = footerLayout;
    this.iconCenter = iconCenter;
    this.iconEnd = iconEnd;
    this.rowContainer = rowContainer;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.rowLayout = rowLayout;
    this.stepContainer = stepContainer;
    this.iconStart = iconStart;
    this.iconTop = iconTop;
    this.stepLayout = stepLayout;
      this.badgeBottom = badgeBottom;
    this.badgeTop = badgeTop;
    this.detailContainer = detailContainer;
    this.iconContainer = iconContainer;
    this.badgeCenter = badgeCenter;
    this.militaryBenefitsLayout = militaryBenefitsLayout;
    this.ewalletLayout = ewalletLayout;
  }

  public abstract void setModel(@Nullable ThemeModel model);

  @NonNull
  public static IconCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    IconCardBinding binding = inflate(inflater, root);
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static IconCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Passing false lets root supply layout parameters without the inflater attaching the view;
    // the three-argument overload handles attachment itself.
    return ViewDataBinding.<IconCardBinding>inflateInternal(inflater, ResourceIdsMain.icon_card, root, false, defaultComponent);
  }
}
