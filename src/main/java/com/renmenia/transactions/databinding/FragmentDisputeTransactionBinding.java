/*
 * Base binding type for the dispute-transaction screen: it exposes the layout's views as fields
 * and holds a single ThemeModel variable. inflate builds an instance through the data-binding
 * framework, which uses the module's mapper to produce FragmentDisputeTransactionBindingImpl for
 * this layout. That subclass supplies setModel and the logic that applies the model to the views.
 */
package com.renmenia.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.accordion.GDAccordion;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class FragmentDisputeTransactionBinding extends ViewDataBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final GDAccordion accordionFees;

  @NonNull
  public final BorderlessButton cancelButton;

  @NonNull
  public final GDAccordion accordionDetails;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final GDAccordion accordionAmount;

  @NonNull
  public final GDAccordion accordionNotes;

  @NonNull
  public final OutlinedButton submitButton;

  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final GDToolbar toolbar;

  /**
   * Written by setModel in the subclass and read during its executeBindings to style the views.
   */
  @Bindable
  public ThemeModel model;

  /**
   * The views arrive already located by the subclass from the inflated hierarchy and are stored as
   * given.
   */
  public FragmentDisputeTransactionBinding(Object _bindingComponent, View _root, View rootView,
      GDAccordion accordionFees, BorderlessButton cancelButton, GDAccordion accordionDetails,
      LinearLayout contentLayout, GDAccordion accordionAmount, GDAccordion accordionNotes,
      OutlinedButton submitButton, GDTextView titleText, GDToolbar toolbar) {
    // 0 tells ViewDataBinding there are no observable fields to listen to, which matches the
    // subclass's onFieldChange always returning false.
    super(_bindingComponent, _root, 0);
    this.rootView = rootView;
    this.accordionFees = accordionFees;
    this.cancelButton = cancelButton;
    this.accordionDetails = accordionDetails;
    this.contentLayout = contentLayout;
    this.accordionAmount = accordionAmount;
    this.accordionNotes = accordionNotes;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable ThemeModel model);

  @NonNull
  public static FragmentDisputeTransactionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Passing false keeps the inflated hierarchy out of root; the cast relies on the mapper
    // returning the dispute binding for this layout id.
    return (FragmentDisputeTransactionBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceIdsMain.gd_sdk_transactions_fragment_dispute_transaction, root, false, defaultComponent);
  }
}
