/*
 * Abstract binding for a wallet card layout. It holds the bottom bar, brand name, remove, balance
 * and flip buttons, card image, balance texts and balance container as fields, plus a bindable
 * theme whose setter a concrete subclass supplies. It offers no inflate or bind helper of its own.
 */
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

public abstract class WalletCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final GDTextView brandName;

  @NonNull
  public final AppCompatImageButton removeButton;

  @NonNull
  public final AppCompatImageButton balanceButton;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final AppCompatImageButton flipArea;

  @NonNull
  public final GDTextView balanceChecksText;

  @NonNull
  public final GDTextView balance;

  @NonNull
  public final GDTextView balanceDate;

  @NonNull
  public final View balanceContainer;

  @Bindable
  public ThemeModel mTheme;

  public WalletCardBinding(Object _bindingComponent, View _root,
      ConstraintLayout clBottom, GDTextView brandName, AppCompatImageButton removeButton,
      AppCompatImageButton balanceButton, ImageView cardImage, AppCompatImageButton flipArea,
      GDTextView balanceChecksText, GDTextView balance, GDTextView balanceDate, View balanceContainer) {
    // Zero tells ViewDataBinding that this binding tracks no observable fields.
    super(_bindingComponent, _root, 0);
    this.clBottom = clBottom;
    this.brandName = brandName;
    this.removeButton = removeButton;
    this.balanceButton = balanceButton;
    this.cardImage = cardImage;
    this.flipArea = flipArea;
    this.balanceChecksText = balanceChecksText;
    this.balance = balance;
    this.balanceDate = balanceDate;
    this.balanceContainer = balanceContainer;
  }

  public abstract void setTheme(ThemeModel theme);
}
