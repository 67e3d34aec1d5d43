/*
 * Declares the eleven views of the toolbar form layout exposed by a binding, with a bindable theme
 * model, and inflates that layout into a binding without attaching it to its parent. The
 * constructor only stores the views it receives; subclasses such as ScrollableFormBinding
 * implement setModel and apply the theme to these views.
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
import com.renmenia.commonui.components.editText.GDAmountInputField;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.theme.model.ThemeModel;

public abstract class ToolbarFormBinding extends ViewDataBinding {
  @NonNull
  public final BorderlessButton actionButton;

  @NonNull
  public final GDTextView amountLabel;

  @NonNull
  public final GDAmountInputField amountInput;

  @NonNull
  public final GDTextView descriptionText;

  @NonNull
  public final View divider;

  @NonNull
  public final GDTextView footerText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final GDTextView subtitleText;

  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final GDTextView valueText;

  /**
   * Null until a subclass's setModel stores a model here.
   */
  @Bindable
  public ThemeModel mModel;

  /**
   * Parameters are positional and several share GDTextView, so passing two text views in swapped
   * order compiles but binds the wrong views; ScrollableFormBinding depends on this order.
   */
  public ToolbarFormBinding(Object _bindingComponent, View _root,
      BorderlessButton actionButton, GDTextView titleText, View divider,
      GDTextView subtitleText, GDTextView amountLabel, GDTextView descriptionText,
      GDAmountInputField amountInput, GDTextView footerText, GDTextView valueText,
      ImageView iconView, GDToolbar toolbar) {
    // Zero locally observed fields, so no listeners are registered for this binding's own fields.
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.amountLabel = amountLabel;
    this.amountInput = amountInput;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.footerText = footerText;
    this.iconView = iconView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.valueText = valueText;
  }

  public abstract void setModel(@Nullable ThemeModel model);

  @NonNull
  public static ToolbarFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // attachToRoot is false, so the caller must add the returned root to a parent.
    return ViewDataBinding.<ToolbarFormBinding>inflateInternal(inflater, com.renmenia.greendotmobilesdk.ResourceIdsMain.toolbar_form, root, false, defaultComponent);
  }
}
