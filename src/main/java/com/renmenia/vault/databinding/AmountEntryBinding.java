/*
 * Holds typed references to the views of the amount entry screen, plus a theme model that a
 * concrete subclass applies to them. Callers get an instance from inflate, which builds the view
 * tree from the amountEntry layout and casts the resulting binding. A theme is then passed through
 * setModel. The view fields are final and set once in the constructor, so model is the only
 * mutable, bindable state.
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

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.editText.GDAmountInputField;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class AmountEntryBinding extends ViewDataBinding {

  @NonNull
  public final GDAmountInputField amountField;

  @NonNull
  public final BorderlessButton confirmButton;

  @NonNull
  public final OutlinedButton cancelButton;

  @NonNull
  public final View divider;

  @NonNull
  public final GDTextView errorText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final GDTextView labelText;

  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final GDTextView valueText;

  /**
   * Stays null until a subclass stores a theme through setModel.
   */
  @Bindable
  public ThemeModel model;

  @NonNull
  public final GDTextView subtitleText;

  public AmountEntryBinding(Object _bindingComponent, View _root, BorderlessButton confirmButton,
      GDTextView titleText, GDTextView subtitleText, View divider, GDTextView labelText,
      GDTextView valueText, ImageView iconView, GDAmountInputField amountField,
      OutlinedButton cancelButton, GDTextView errorText, GDToolbar toolbar) {
    // Zero means the base binding observes no local fields, so views change only through setModel
    // and rebinding.
    super(_bindingComponent, _root, 0);

    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.labelText = labelText;
    this.valueText = valueText;
    this.iconView = iconView;
    this.amountField = amountField;
    this.cancelButton = cancelButton;
    this.errorText = errorText;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the theme and schedule a rebind; null is accepted.
   */
  public abstract void setModel(@Nullable ThemeModel model);

  @NonNull
  public static AmountEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // root may be null. Passing false means the inflated root is not added to root, so the caller
    // must attach getRoot() itself.
    return (AmountEntryBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.amountEntry, root, false,
        component);
  }
}
