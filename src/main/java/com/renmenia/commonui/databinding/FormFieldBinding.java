/*
 * Binds ThemeModel styling onto a form field made of a card, a label, a container, an autocomplete
 * input and its TextInputLayout. Setting the model through setModel or setVariable id 57 raises
 * bit 0x1 and requests a rebind. executeBindings swaps the flags out under the lock, pulls nine
 * style values from the model and feeds them to the theme and text adapters. invalidateAll sets
 * bit 0x2 so that the first pass covers every styled view.
 */
package com.renmenia.commonui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public final class FormFieldBinding extends FormCardBinding {
  /**
   * Ids without a binding tag: the content view, the divider and the search icon take slots 5, 6
   * and 7.
   */
  public static final SparseIntArray idViewMap = new SparseIntArray();

  static {
    idViewMap.put(com.renmenia.greendotmobilesdk.ViewIds.formFieldContent, 5);
    idViewMap.put(com.renmenia.greendotmobilesdk.ViewIds.formFieldDivider, 6);
    idViewMap.put(com.renmenia.greendotmobilesdk.ViewIds.searchIcon, 7);
  }

  public long dirtyFlags = -1;

  public FormFieldBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: 0 to 4 come from binding tags and 5 to 7 from idViewMap.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, idViewMap));
  }

  public FormFieldBinding(DataBindingComponent bindingComponent, View root, Object[] objects
      ) {
    // The casts follow the superclass parameter order: the card comes from slot 1, the divider
    // from 6, the label from 4, the container from 0, the input from 3, the layout from 2 and the
    // search icon from 7.
    super(bindingComponent, root, (com.google.android.material.card.MaterialCardView) objects[1], (android.view.View) objects[6], (com.renmenia.commonui.components.textView.GDTextView) objects[4], (android.widget.LinearLayout) objects[0], (com.renmenia.commonui.components.editText.GDAutocompleteEditText) objects[3], (com.google.android.material.textfield.TextInputLayout) objects[2], (android.widget.ImageView) objects[7]);
    this.cardView.setTag(null);
    this.labelView.setTag(null);
    this.container.setTag(null);
    this.inputField.setTag(null);
    this.inputLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 falls inside the 0x3 mask, so the next executeBindings rebinds all styled views.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any other id returns false; a value of another type throws ClassCastException on the cast.
    if (57 == variableId) {
      setModel((com.renmenia.theme.model.ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setModel(com.renmenia.theme.model.ThemeModel Model) {
    this.mModel = Model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags together under the lock keeps a setter that runs mid-pass
      // from losing its flag.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String model1X1ThemeViewItemLabelInputTextForegroundColor = null;
    java.lang.String modelFormFieldBoxStrokeColor = null;
    java.lang.String model1X1ThemeViewItemLabelTextForegroundColor = null;
    java.lang.Float modelFormFieldItemLineHeight = null;
    java.lang.String modelFormFieldMenuPopupBackground = null;
    java.lang.Integer modelFormFieldBoxCornerRadiusTopStart = null;
    java.lang.String model1X1ThemeViewItemLabelInputFontFamily = null;
    java.lang.String model1X1ThemeViewItemLabelInputFontWeight = null;
    java.lang.Integer model1X1ThemeViewItemLabelInputFontStyle = null;
    com.renmenia.theme.model.ThemeModel model = this.mModel;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null model leaves all nine values null, and the adapters below are still called with
        // those nulls.
        if (model != null) {
          model1X1ThemeViewItemLabelInputTextForegroundColor = model.getLabelInputTextForegroundColor();
          model1X1ThemeViewItemLabelTextForegroundColor = model.getLabelTextForegroundColor();
          modelFormFieldItemLineHeight = model.getFormFieldItemLineHeight();
          modelFormFieldBoxStrokeColor = model.getFormFieldBoxStrokeColor();
          // This one corner radius value feeds both the card and the input layout below.
          modelFormFieldBoxCornerRadiusTopStart = model.getFormFieldBoxCornerRadius();
          model1X1ThemeViewItemLabelInputFontFamily = model.getItemFontFamily();
          model1X1ThemeViewItemLabelInputFontWeight = model.getItemFontWeight();
          model1X1ThemeViewItemLabelInputFontStyle = model.getItemFontStyle();
          modelFormFieldMenuPopupBackground = model.getFormFieldMenuPopupBackground();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.cardView, modelFormFieldBoxCornerRadiusTopStart, null, null);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.labelView, model1X1ThemeViewItemLabelTextForegroundColor);
        com.renmenia.theme.ThemeBindingAdapters.bindLineHeight(this.inputField, modelFormFieldItemLineHeight);
        // The input text takes the label-input color, while the label view above takes the label
        // color.
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.inputField, model1X1ThemeViewItemLabelInputTextForegroundColor);
        com.renmenia.theme.ThemeBindingAdapters.bindFont(this.inputField, model1X1ThemeViewItemLabelInputFontFamily, model1X1ThemeViewItemLabelInputFontWeight, model1X1ThemeViewItemLabelInputFontStyle);
        // The input layout receives the box stroke color through bindTextColor.
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.inputLayout, modelFormFieldBoxStrokeColor);
        // The input layout also receives the menu popup background, alongside the shared corner
        // radius.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.inputLayout, modelFormFieldBoxCornerRadiusTopStart, null, modelFormFieldMenuPopupBackground);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a field change to react to.
    return false;
  }
}
