/*
 * Abstract binding for the gd_sdk_login_recovery_menu_dialog layout. It holds nine view references
 * fixed at construction: a text view, five images and three constraint layouts. It also holds one
 * bindable theme, whose setter the concrete class implements to recolor those views. inflate
 * builds it from the layout resource via the default binding component.
 */
package com.renmenia.basiclogin.databinding;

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

public abstract class GdSdkLoginRecoveryMenuDialogBinding extends ViewDataBinding {
  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  /**
   * The only bindable variable; the concrete setTheme stores it and marks the theme bit dirty.
   */
  @Bindable
  public ThemeModel theme;

  /**
   * Arguments are assigned in parameter order, so the concrete class must pass each view from its
   * bindings array in exactly this sequence.
   */
  public GdSdkLoginRecoveryMenuDialogBinding(Object _bindingComponent, View _root,
      GDTextView titleText, ImageView logoImage,
      ConstraintLayout firstLayout, ImageView secondImage, ConstraintLayout secondLayout,
      ImageView thirdImage, ConstraintLayout thirdLayout, ImageView fourthImage,
      ImageView fifthImage) {
    // No local observable slots; theme changes reach the views only through setTheme.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.logoImage = logoImage;
    this.firstLayout = firstLayout;
    this.secondImage = secondImage;
    this.secondLayout = secondLayout;
    this.thirdImage = thirdImage;
    this.thirdLayout = thirdLayout;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
  }

  public abstract void setTheme(ThemeModel theme);

  /**
   * Inflates into root when attachToRoot is set and uses the default binding component.
   */
  @NonNull
  public static GdSdkLoginRecoveryMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<GdSdkLoginRecoveryMenuDialogBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_login_recovery_menu_dialog, root, attachToRoot, bindingComponent);
  }
}
