/*
 * Declares the binding for the card content screen: an icon, title and subtitle texts, outlined
 * and borderless buttons, and an included cash-now container with its own binding. Two nullable
 * variables drive it: modal parameters for the texts and icon, and a theme model for colors and
 * sizes. inflate creates it from the manageCardContent layout through the default component
 * without attaching it.
 */
package com.renmenia.managecard.databinding;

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
import com.renmenia.commonui.components.modal.ModalResultDialogParams;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ManageCardContentBinding extends ViewDataBinding {
  @NonNull
  public final BorderlessButton borderlessButton;

  @NonNull
  public final GDTextView titleView;

  @NonNull
  public final OutlinedButton outlinedButton;

  /**
   * A nested binding, not a view; the subclass pushes the theme model into it and runs its pending
   * bindings during its own pass.
   */
  @NonNull
  public final CashNowContainerBinding needCashNowContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final GDTextView subtitle;

  @Bindable
  public ModalResultDialogParams mModal;

  @Bindable
  public ThemeModel mModel;

  public ManageCardContentBinding(Object _bindingComponent, View _root,
      BorderlessButton borderlessButton, GDTextView titleView, OutlinedButton outlinedButton,
      CashNowContainerBinding needCashNowContainer, ImageView icon, GDTextView subtitle) {
    // The 1 reserves one observed-field slot, which the subclass uses to hear changes from the
    // included container binding.
    super(_bindingComponent, _root, 1);
    this.borderlessButton = borderlessButton;
    this.titleView = titleView;
    this.outlinedButton = outlinedButton;
    this.needCashNowContainer = needCashNowContainer;
    this.icon = icon;
    this.subtitle = subtitle;
  }

  public abstract void setModal(@Nullable ModalResultDialogParams modal);

  public abstract void setModel(@Nullable ThemeModel model);

  @NonNull
  public static ManageCardContentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (ManageCardContentBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceIdsMain.manageCardContent, root, false, component);
  }
}
