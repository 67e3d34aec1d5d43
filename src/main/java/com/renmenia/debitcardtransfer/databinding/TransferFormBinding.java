/*
 * Declares the view handles and the theme variable for the single-input form screen that is
 * inflated from the verify-card layout. The concrete subclass turns setThemeModel calls into
 * rebinds that style the action button, the input field and the page background. inflate() builds
 * the layout without attaching it to root.
 */
package com.renmenia.debitcardtransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class TransferFormBinding extends ViewDataBinding {
  @NonNull
  public final BorderlessButton actionButton;

  @NonNull
  public final FormEditText inputField;

  /**
   * Only the subclass setter schedules a rebind. Writing this field directly leaves the views
   * unchanged.
   */
  @Bindable
  public ThemeModel mThemeModel;

  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final GDToolbar toolbar;

  public TransferFormBinding(Object _bindingComponent, View _root,
      BorderlessButton actionButton, FormEditText inputField, GDTextView titleText, GDToolbar toolbar) {
    // 0 observable local fields are tracked, which matches the empty onFieldChange in the
    // subclass.
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.inputField = inputField;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static TransferFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Passing false means root only supplies layout parameters, so the caller must add the
    // returned root view itself.
    return (TransferFormBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_debitcardtransfer_fragment_verify_card, root,
        false, component);
  }

  /**
   * Raises the theme's dirty flag and requests a rebind. The views change on the next binding
   * pass.
   */
  public abstract void setThemeModel(@Nullable ThemeModel aThemeModel);
}
