/*
 * Declares the binding for the overdraft menu dialog: six views fixed at construction (icon,
 * title, trailing and chevron icons, and two ConstraintLayouts), plus a bindable theme applied
 * through the abstract setTheme. inflate builds it from the menu dialog layout without attaching
 * it.
 */
package com.renmenia.overdraft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class OverdraftMenuDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout menuContainer;

  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final AppCompatImageView trailingIcon;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final AppCompatImageView chevronIcon;

  @Bindable
  public ThemeModel theme;

  /**
   * Two parameters are ConstraintLayout and two are AppCompatImageView; swapped arguments still
   * compile, so the order of the parameters is what binds each view.
   */
  public OverdraftMenuDialogBinding(Object _bindingComponent, View _root,
      ImageView iconImage, ConstraintLayout menuContainer, GDTextView titleText,
      AppCompatImageView trailingIcon, ConstraintLayout itemLayout,
      AppCompatImageView chevronIcon) {
    super(_bindingComponent, _root, 0);
    this.iconImage = iconImage;
    this.menuContainer = menuContainer;
    this.titleText = titleText;
    this.trailingIcon = trailingIcon;
    this.itemLayout = itemLayout;
    this.chevronIcon = chevronIcon;
  }

  public abstract void setTheme(ThemeModel theme);

  @NonNull
  public static OverdraftMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Not attached to root; the caller adds the view.
    return (OverdraftMenuDialogBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_overdraft_dialog_overdraft_menu, root, false, component);
  }
}
