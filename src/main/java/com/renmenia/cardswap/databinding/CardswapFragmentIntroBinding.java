/*
 * Declares the typed view holder for the card-swap intro layout: the icon, five text views, the
 * toolbar and the continue button, plus a bindable theme that the concrete subclass applies.
 * Callers get an instance from inflate and then set a theme. The subclass turns that theme into
 * text size and background updates on its next rebind.
 */
package com.renmenia.cardswap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class CardswapFragmentIntroBinding extends ViewDataBinding {
  /**
   * Holds the last theme passed to setTheme; executeBindings reads it, and it may be null.
   */
  @Bindable
  public ThemeModel mTheme;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final GDTextView amountText;

  @NonNull
  public final GDTextView descriptionText;

  @NonNull
  public final GDTextView feeText;

  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final GDTextView subtitleText;

  @NonNull
  public final BorderlessButton continueButton;

  @NonNull
  public final GDToolbar toolbar;

  /**
   * The parameter order puts toolbar before continueButton, unlike the field order; the subclass
   * passes arguments in this order, so both must change together.
   */
  public CardswapFragmentIntroBinding(Object _bindingComponent, View _root
      , ImageView iconImage, GDTextView amountText, GDTextView descriptionText, GDTextView
      feeText, GDTextView titleText, GDTextView subtitleText, GDToolbar toolbar, BorderlessButton
      continueButton) {
    super(_bindingComponent, _root, 0);
    this.iconImage = iconImage;
    this.amountText = amountText;
    this.descriptionText = descriptionText;
    this.feeText = feeText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.continueButton = continueButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CardswapFragmentIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<CardswapFragmentIntroBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_cardswap_fragment_intro, root, false, defaultComponent);
  }

  /**
   * The implementation stores the theme and schedules a rebind rather than applying it at once.
   */
  public abstract void setTheme(@Nullable ThemeModel theme);

  @NonNull
  public static CardswapFragmentIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CardswapFragmentIntroBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_cardswap_fragment_intro, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
