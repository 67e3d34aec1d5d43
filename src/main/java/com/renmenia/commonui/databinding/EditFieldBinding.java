/*
 * Holds the name, description and edit views of an editable description field, together with the
 * ThemeModel they are styled from. Subclasses implement setModel, and bind wraps an already
 * inflated view through ViewDataBinding with the default binding component.
 */
package com.renmenia.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class EditFieldBinding extends ViewDataBinding {
    @NonNull
  public final com.renmenia.commonui.components.textView.GDTextView nameView;
  @NonNull
  public final com.renmenia.commonui.components.textView.GDTextView descriptionValue;
  @NonNull
  public final com.renmenia.commonui.components.editText.GDEditText editDescriptionText;
  @Bindable
  public com.renmenia.theme.model.ThemeModel mModel;
  public EditFieldBinding(Object _bindingComponent, View _root
    , com.renmenia.commonui.components.textView.GDTextView nameView
    , com.renmenia.commonui.components.textView.GDTextView descriptionValue
    , com.renmenia.commonui.components.editText.GDEditText editDescriptionText
) {
    // Zero local fields: the binding registers no observable objects of its own.
    super(_bindingComponent, _root, 0);
          this.nameView = nameView;
          this.descriptionValue = descriptionValue;
          this.editDescriptionText = editDescriptionText;
  }
  public abstract void setModel(com.renmenia.theme.model.ThemeModel Model);

  /**
   * Returns whatever a subclass setter last stored, or null before any model is set.
   */
  public com.renmenia.theme.model.ThemeModel getModel() {
    return mModel;
  }

  public static EditFieldBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating one. The cast holds only for a
    // view inflated from gd_sdk_commonui_item_description_selector.
    return (EditFieldBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_commonui_item_description_selector);
  }
}
