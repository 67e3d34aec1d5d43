package com.renmenia.egift.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.model.ThemeModel;

/**
 * Abstract binding for a wallet card row with three image buttons and four text views. It has no
 * bind or inflate helper, so it is created through a concrete subclass.
 */
public abstract class WalletCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final AppCompatImageButton firstButton;

  @NonNull
  public final AppCompatImageButton secondButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatImageButton thirdButton;

  @NonNull
  public final GDTextView subtitleText;

  @NonNull
  public final GDTextView valueText;

  @NonNull
  public final GDTextView footerText;

  @Bindable
  public ThemeModel mTheme;

  public WalletCardBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, GDTextView titleText, AppCompatImageButton firstButton,
      AppCompatImageButton secondButton, ImageView iconImage, AppCompatImageButton thirdButton,
      GDTextView subtitleText, GDTextView valueText, GDTextView footerText) {
    // Zero local field slots; only the theme variable is bindable.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.iconImage = iconImage;
    this.thirdButton = thirdButton;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.footerText = footerText;
  }

  public abstract void setTheme(ThemeModel theme);
}
