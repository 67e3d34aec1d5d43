/*
 * Abstract binding for the wallet summary layout. It exposes the title, logo and card images,
 * amount, balance, date, status, expiry and code texts, details layout and root layout as fields,
 * with a bindable theme whose setter a concrete subclass supplies. inflate() creates it from the
 * wallet_summary layout with the default binding component.
 */
package com.renmenia.egift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class WalletSummaryBinding extends ViewDataBinding {
  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final GDTextView amountText;

  @NonNull
  public final GDTextView balanceText;

  @NonNull
  public final GDTextView dateText;

  @NonNull
  public final GDTextView statusText;

  @NonNull
  public final GDTextView expiryText;

  @NonNull
  public final GDTextView codeText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  public ThemeModel mTheme;

  public WalletSummaryBinding(Object _bindingComponent, View _root,
      GDTextView titleText, ImageView logoImage, ImageView cardImage, GDTextView amountText,
      GDTextView balanceText, GDTextView dateText, GDTextView statusText, GDTextView expiryText,
      GDTextView codeText, LinearLayout detailsLayout, ConstraintLayout rootLayout) {
    // Zero local observable fields are tracked by this binding.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.logoImage = logoImage;
    this.cardImage = cardImage;
    this.amountText = amountText;
    this.balanceText = balanceText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.expiryText = expiryText;
    this.codeText = codeText;
    this.detailsLayout = detailsLayout;
    this.rootLayout = rootLayout;
  }

  public abstract void setTheme(ThemeModel theme);

  @NonNull
  public static WalletSummaryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    // With attachToRoot false, root only provides layout parameters and the caller adds the view
    // to a parent. The cast relies on wallet_summary producing this binding type.
    return (WalletSummaryBinding) inflateInternal(inflater, ResourceIdsMain.wallet_summary, root, false,
        DataBindingUtil.getDefaultComponent());
  }
}
