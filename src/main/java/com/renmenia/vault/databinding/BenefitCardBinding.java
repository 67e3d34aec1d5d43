/*
 * Declares the views of a benefit card (two text lines, an icon, a divider and an action button)
 * and the theme model that styles them. inflate creates the card from the benefitCard layout.
 * BenefitCardBindingImpl implements the abstract setModel and does the actual styling.
 */
package com.renmenia.vault.databinding;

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

import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class BenefitCardBinding extends ViewDataBinding {

  @NonNull
  public final OutlinedButton actionButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final GDTextView primaryText;

  /**
   * Set through setModel in the subclass and read on each executeBindings pass; a null value
   * leaves the styling values null.
   */
  @Bindable
  public ThemeModel model;

  @NonNull
  public final GDTextView subtitleText;

  public BenefitCardBinding(Object _bindingComponent, View _root, GDTextView primaryText,
      View divider, ImageView icon, OutlinedButton actionButton, GDTextView subtitleText) {
    // No local fields are observed, so this binding reacts only to setModel and explicit
    // invalidation.
    super(_bindingComponent, _root, 0);

    this.primaryText = primaryText;
    this.divider = divider;
    this.icon = icon;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
  }

  public abstract void setModel(@Nullable ThemeModel model);

  @NonNull
  public static BenefitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // The result is not attached to root; the caller must add getRoot() to a parent.
    return (BenefitCardBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.benefitCard, root, false,
        component);
  }
}
