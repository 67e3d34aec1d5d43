/*
 * Abstract binding for a dialog layout with an icon, texts and several buttons in a container,
 * carrying two bindable inputs: the dialog parameters and the theme model. Subclasses supply the
 * two setters. The static inflate builds the view tree from the dialog_buttons layout through the
 * library's internal inflater, using the default binding component, and casts the result to this
 * type.
 */
package com.renmenia.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.modal.ModalDialogParams;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class DialogButtonsBinding extends ViewDataBinding {
  @NonNull
  public final OutlinedButton positiveButton;

  @NonNull
  public final OutlinedButton secondaryButton;

  @NonNull
  public final OutlinedButton tertiaryButton;

  @NonNull
  public final BorderlessButton closeButton;

  @NonNull
  public final BorderlessButton linkButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final GDTextView titleView;

  @NonNull
  public final GDTextView messageView;

  @NonNull
  public final FrameLayout buttonContainer;

  @Bindable
  public ModalDialogParams mModal;

  @Bindable
  public ThemeModel mModel;

  public DialogButtonsBinding(Object _bindingComponent, View _root,
      OutlinedButton positiveButton, OutlinedButton secondaryButton, OutlinedButton tertiaryButton,
      BorderlessButton closeButton, BorderlessButton linkButton, ImageView icon,
      GDTextView titleView, GDTextView messageView, FrameLayout buttonContainer) {
    super(_bindingComponent, _root, 0);
    this.positiveButton = positiveButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.closeButton = closeButton;
    this.linkButton = linkButton;
    this.icon = icon;
    this.titleView = titleView;
    this.messageView = messageView;
    this.buttonContainer = buttonContainer;
  }

  public abstract void setModal(@Nullable ModalDialogParams modal);

  public abstract void setModel(@Nullable ThemeModel model);

  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    // The default component is whatever was registered globally with DataBindingUtil, and it can
    // be null when none was set.
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // attachToRoot is false, so the returned view is not added to the given parent. The parent
    // only supplies layout parameters, and the caller must add the view itself.
    return (DialogButtonsBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.dialog_buttons, root, false,
        component);
  }
}
