/*
 * Declares the view handles and the theme variable for the amount-entry transfer screen, and
 * leaves the binding logic to a concrete subclass. inflate() builds the layout through the data
 * binding runtime, which supplies each view to the constructor. A caller then passes the theme
 * through setThemeModel, which the subclass turns into a scheduled rebind that restyles the views.
 */
package com.renmenia.debitcardtransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.editText.GDAmountInputField;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class TransferAmountBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final BorderlessButton actionButton;

  @NonNull
  public final View divider;

  @NonNull
  public final GDTextView headerText;

  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final GDTextView balanceText;

  @NonNull
  public final GDAmountInputField amountInput;

  @NonNull
  public final GDTextView hintText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final GDTextView feeText;

  @NonNull
  public final GDTextView totalText;

  @NonNull
  public final GDTextView noteText;

  @NonNull
  public final GDTextView limitText;

  @NonNull
  public final GDTextView errorText;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final GDToolbar toolbar;

  /**
   * Read by the subclass when it rebinds. Assigning this field directly sets no dirty flag, so the
   * views would not restyle; go through setThemeModel instead.
   */
  @Bindable
  public ThemeModel mThemeModel;

  /**
   * Receives views that the data binding runtime has already located in the inflated hierarchy.
   * Each argument is stored unchanged in the matching final field.
   */
  public TransferAmountBinding(Object _bindingComponent, View _root,
      FrameLayout container, BorderlessButton actionButton, View divider, GDTextView headerText,
      GDTextView titleText, GDTextView balanceText, GDAmountInputField amountInput,
      GDTextView hintText, ConstraintLayout contentLayout, GDTextView feeText, GDTextView totalText,
      GDTextView noteText, GDTextView limitText, GDTextView errorText, ImageView infoIcon,
      GDToolbar toolbar) {
    // The 0 tells ViewDataBinding that no observable local fields are tracked, which is why the
    // subclass's onFieldChange has nothing to handle.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.actionButton = actionButton;
    this.divider = divider;
    this.headerText = headerText;
    this.titleText = titleText;
    this.balanceText = balanceText;
    this.amountInput = amountInput;
    this.hintText = hintText;
    this.contentLayout = contentLayout;
    this.feeText = feeText;
    this.totalText = totalText;
    this.noteText = noteText;
    this.limitText = limitText;
    this.errorText = errorText;
    this.infoIcon = infoIcon;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind. Views restyle on
   * the next binding pass, not during this call.
   */
  public abstract void setThemeModel(@Nullable ThemeModel aThemeModel);

  /**
   * The make-transfer layout is inflated without being attached. When root is given it only
   * supplies layout parameters, and the caller must add the returned root view.
   */
  @NonNull
  public static TransferAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    // This is null unless the app has installed a default component through
    // DataBindingUtil.setDefaultComponent.
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // The cast holds only while this layout resource is a data-binding layout whose generated
    // binding is this type.
    return (TransferAmountBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_debitcardtransfer_make_transfer, root,
        false, component);
  }
}
