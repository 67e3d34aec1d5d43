/*
 * Holds typed handles for a card layout's image, texts, close button and its content and footer
 * containers, plus a bindable theme. The views are inflated from ResourceIdsMain.action_card
 * through the data binding library. Subclasses implement setTheme to apply the theme.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ActionCardBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final OutlinedButton closeButton;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final GDTextView subtitleText;

  @NonNull
  public final GDTextView actionText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @Bindable
  public ThemeModel theme;

  public ActionCardBinding(Object _bindingComponent, View _root,
      OutlinedButton closeButton, AppCompatImageView cardImage, GDTextView titleText,
      GDTextView subtitleText, GDTextView actionText, ConstraintLayout contentLayout,
      ConstraintLayout footerLayout) {
    // The zero is the count of observed fields the base class tracks for this layout; none are
    // registered here.
    super(_bindingComponent, _root, 0);
    this.closeButton = closeButton;
    this.cardImage = cardImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }

  @NonNull
  public static ActionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // This two-argument form never attaches, so the caller must add binding.getRoot() to a parent
    // itself.
    return ViewDataBinding.<ActionCardBinding>inflateInternal(inflater, ResourceIdsMain.action_card, root, false, defaultComponent);
  }

  @NonNull
  public static ActionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the sibling bindings, the attach decision goes straight to the inflater, so with
    // attachToRoot true the view joins root during inflation rather than through addView
    // afterwards.
    return ViewDataBinding.<ActionCardBinding>inflateInternal(inflater, ResourceIdsMain.action_card, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setTheme(@Nullable ThemeModel theme);
}
