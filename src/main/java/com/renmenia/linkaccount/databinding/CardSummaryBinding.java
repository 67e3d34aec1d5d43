/*
 * Declares the typed view handles and the theme variable for the card summary layout, and inflates
 * that layout through data binding. inflate loads ll_link_account_card_summary with the default
 * binding component and returns the concrete subclass. That subclass's constructor fills the six
 * final view fields. setTheme, which that subclass implements, pushes theme values onto those
 * views.
 */
package com.renmenia.linkaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class CardSummaryBinding extends ViewDataBinding {
  @NonNull
  public final BorderlessButton actionButton;

  @NonNull
  public final GDTextView amountView;

  @NonNull
  public final GDTextView balanceView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final GDTextView subtitleView;

  @NonNull
  public final GDTextView titleView;

  @Bindable
  public ThemeModel theme;

  public CardSummaryBinding(Object _bindingComponent, View _root,
      GDTextView amountView, GDTextView titleView, GDTextView balanceView,
      ImageView logoView, GDTextView subtitleView, BorderlessButton actionButton) {
    // Zero observed local fields: theme is a plain field, so changes reach the views only through
    // setTheme, never through listeners.
    super(_bindingComponent, _root, 0);
    this.amountView = amountView;
    this.titleView = titleView;
    this.balanceView = balanceView;
    this.logoView = logoView;
    this.subtitleView = subtitleView;
    this.actionButton = actionButton;
  }

  public abstract void setTheme(ThemeModel theme);

  @NonNull
  public static CardSummaryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // attachToParent is false, so root only supplies layout parameters; the caller must add the
    // returned root view itself.
    return (CardSummaryBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceIdsMain.ll_link_account_card_summary, root, false, defaultComponent);
  }
}
