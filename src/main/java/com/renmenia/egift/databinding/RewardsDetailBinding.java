/*
 * Abstract binding for the rewards detail layout. It exposes the logo image, title text, card
 * container and chevron as fields, and declares two bindable variables, a card layout view model
 * and a theme, whose setters a concrete subclass supplies. bind() attaches it to a view that is
 * already inflated.
 */
package com.renmenia.egift.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.egift.rewardsThemeViewModel.CardLayoutViewModel;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class RewardsDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ImageView chevronImage;

  @Bindable
  public CardLayoutViewModel mViewModel;

  @Bindable
  public ThemeModel mTheme;

  public RewardsDetailBinding(Object _bindingComponent, View _root,
      ImageView logoImage, GDTextView titleText, CardView cardContainer, ImageView chevronImage) {
    // The 2 is the number of local observable fields for which ViewDataBinding reserves tracking
    // slots.
    super(_bindingComponent, _root, 2);
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.cardContainer = cardContainer;
    this.chevronImage = chevronImage;
  }

  public abstract void setViewModel(CardLayoutViewModel viewModel);

  public abstract void setTheme(ThemeModel theme);

  public static RewardsDetailBinding bind(@NonNull View view) {
    // Binds with the default binding component and the rewards_detail layout id; the cast holds
    // only when the view was inflated from that layout.
    return (RewardsDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, ResourceIdsMain.rewards_detail);
  }
}
