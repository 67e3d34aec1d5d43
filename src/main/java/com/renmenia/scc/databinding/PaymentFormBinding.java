/*
 * Declares the views of the payment screen layout and two bindable variables, an
 * SCCPaymentViewModel and a ThemeModel, which a concrete subclass receives through setPayment and
 * setTheme. The constructor only stores the views it is handed, each in a final field. The static
 * inflate methods build the binding from the payment fragment layout with the default binding
 * component. Callers get an instance from inflate, give it data through the two setters and reach
 * the views through the public fields.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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
import com.renmenia.scc.presentation.payment.SCCPaymentViewModel;
import com.renmenia.theme.model.ThemeModel;

public abstract class PaymentFormBinding extends ViewDataBinding {
  @NonNull
  public final BorderlessButton cancelButton;

  @NonNull
  public final GDAmountInputField amountInput;

  @NonNull
  public final View divider;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View continueButton;

  @NonNull
  public final LinearLayout sourceLayout;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final RelativeLayout fundingLayout;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final GDTextView subtitleText;

  @NonNull
  public final GDTextView balanceText;

  @NonNull
  public final GDTextView feeText;

  @NonNull
  public final GDTextView limitText;

  @NonNull
  public final GDTextView cardLabelText;

  @NonNull
  public final GDTextView accountLabelText;

  @NonNull
  public final RelativeLayout sourceRow;

  @NonNull
  public final GDTextView sourceTitleText;

  @NonNull
  public final GDTextView sourceSubtitleText;

  @NonNull
  public final GDTextView validationText;

  @NonNull
  public final GDTextView headerLabel;

  @NonNull
  public final GDTextView mediumText;

  @NonNull
  public final GDTextView title;

  @NonNull
  public final GDTextView subtitle;

  @NonNull
  public final GDTextView noticeText;

  @NonNull
  public final GDTextView sourceTitle;

  @NonNull
  public final GDTextView sourceValue;

  /**
   * userBalance, header and backgroundColor are views typed as plain View; backgroundColor holds a
   * view, not a colour value.
   */
  @NonNull
  public final View userBalance;

  @NonNull
  public final View header;

  @NonNull
  public final View backgroundColor;

  /**
   * This class never writes payment or theme; only a subclass's setPayment and setTheme can assign
   * them.
   */
  @Bindable
  public SCCPaymentViewModel payment;

  @Bindable
  public ThemeModel theme;

  /**
   * The parameters are positional, and many share the type GDTextView or LinearLayout. A caller
   * that swaps two of them still compiles but puts the wrong view in each field.
   */
  public PaymentFormBinding(Object _bindingComponent, View _root,
      BorderlessButton cancelButton, GDAmountInputField amountInput, View divider,
      View continueButton, LinearLayout sourceLayout, LinearLayout accountLayout,
      LinearLayout cardLayout, RelativeLayout fundingLayout, ConstraintLayout statusLayout,
      GDToolbar toolbar, GDTextView titleText, GDTextView subtitleText, GDTextView balanceText,
      GDTextView feeText, GDTextView limitText, GDTextView cardLabelText,
      GDTextView accountLabelText, RelativeLayout sourceRow, GDTextView sourceTitleText,
      GDTextView sourceSubtitleText, GDTextView validationText, GDTextView headerLabel,
      GDTextView mediumText, GDTextView title, GDTextView subtitle, GDTextView noticeText,
      GDTextView sourceTitle, GDTextView sourceValue, View userBalance, View header,
      View backgroundColor) {
    // Reserves seven observed local field slots, ids 0 to 6, which a subclass's onFieldChange
    // receives as localFieldId.
    super(_bindingComponent, _root, 7);
    this.cancelButton = cancelButton;
    this.amountInput = amountInput;
    this.divider = divider;
    this.continueButton = continueButton;
    this.sourceLayout = sourceLayout;
    this.accountLayout = accountLayout;
    this.cardLayout = cardLayout;
    this.fundingLayout = fundingLayout;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.balanceText = balanceText;
    this.feeText = feeText;
    this.limitText = limitText;
    this.cardLabelText = cardLabelText;
    this.accountLabelText = accountLabelText;
    this.sourceRow = sourceRow;
    this.sourceTitleText = sourceTitleText;
    this.sourceSubtitleText = sourceSubtitleText;
    this.validationText = validationText;
    this.headerLabel = headerLabel;
    this.mediumText = mediumText;
    this.title = title;
    this.subtitle = subtitle;
    this.noticeText = noticeText;
    this.sourceTitle = sourceTitle;
    this.sourceValue = sourceValue;
    this.userBalance = userBalance;
    this.header = header;
    this.backgroundColor = backgroundColor;
  }

  public abstract void setPayment(SCCPaymentViewModel payment);

  public abstract void setTheme(ThemeModel theme);

  @NonNull
  public static PaymentFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates detached, then adds the root view only when attachToRoot is true and root is
    // non-null.
    PaymentFormBinding binding = inflate(inflater, root);
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static PaymentFormBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Always inflates with attachToRoot false; the cast holds only if the payment layout produces
    // a PaymentFormBinding subclass.
    return (PaymentFormBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceIdsMain.gd_sdk_scc_fragment_scc_payment, root, false, defaultComponent);
  }
}
