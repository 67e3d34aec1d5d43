/*
 * Abstract binding for a card-style layout that keeps its icons, containers, label and footer
 * found at inflation, plus a bindable theme field that setTheme assigns. inflate builds it from
 * the gd_sdk_main_dialog_profile_menu layout with the default binding component and never attaches
 * it to the parent.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemedCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ConstraintLayout rowContainer;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final GDTextView label;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ConstraintLayout footer;

  @Bindable
  public ThemeModel mTheme;

  /**
   * Passes zero observable fields, so the views change only through variable setters and never
   * from watched fields.
   */
  public ThemedCardBinding(Object _bindingComponent, View _root, ImageView startIcon,
      ImageView endIcon, ImageView checkIcon, ConstraintLayout rowContainer,
      ConstraintLayout cardContainer, GDTextView label, ImageView badgeIcon, ImageView arrowIcon,
      ConstraintLayout footer) {
    super(_bindingComponent, _root, 0);
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.checkIcon = checkIcon;
    this.rowContainer = rowContainer;
    this.cardContainer = cardContainer;
    this.label = label;
    this.badgeIcon = badgeIcon;
    this.arrowIcon = arrowIcon;
    this.footer = footer;
  }

  public abstract void setTheme(ThemeModel theme);

  @NonNull
  public static ThemedCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // With attachToRoot false, root only supplies layout parameters, so the caller must add the
    // returned binding's root view.
    return ViewDataBinding.<ThemedCardBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_main_dialog_profile_menu, root, false, component);
  }
}
