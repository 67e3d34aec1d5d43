/*
 * Applies a ThemeModel to the outlined-button amount form: text colors, a text size, background
 * colors, button corners, an icon tint and a Layer's shadow are read from the model and pushed to
 * the views through binding adapters. The constructor maps fourteen view slots, passes eleven
 * views to the parent class and keeps the root layout and a Layer, then marks the binding dirty.
 * setModel stores the model in the inherited model field, sets a dirty bit and requests a rebind;
 * executeBindings re-reads all values and calls all adapters whenever either dirty bit is set.
 */
package com.renmenia.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OutlinedButtonFormBinding extends AmountEntryBinding {
  /**
   * Five views are located by id into slots 9 to 13; slots 0 to 8 are not listed here.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.toolbar, 9);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.amount_input, 10);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.caption_text, 11);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.amount_container, 12);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.outlined_button, 13);
  }

  // views
  @NonNull
  public final android.widget.RelativeLayout mboundView0;
  @NonNull
  public final androidx.constraintlayout.helper.widget.Layer mboundView4;

  public OutlinedButtonFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots: 0 is the root, 4 the Layer, and 9 to 13 the id-mapped views, for example the
    // toolbar at 9 and the outlined button at 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }
  public OutlinedButtonFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order must match the parent constructor's parameter list, not slot order; for example slot 8
    // goes first and slot 9 last.
    super(bindingComponent, root
        , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[8]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[6]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
        , (android.view.View) bindings[5]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[11]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (com.renmenia.commonui.components.editText.GDAmountInputField) bindings[10]
        , (com.renmenia.commonui.components.buttons.OutlinedButton) bindings[13]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
        , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[9]
        );
    this.confirmButton.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.divider.setTag(null);
    this.valueText.setTag(null);
    this.iconView.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (androidx.constraintlayout.helper.widget.Layer) bindings[4];
    this.mboundView4.setTag(null);
    this.errorText.setTag(null);
    setRootTag(root);
    // Runs last so all fields are assigned before the first rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (57 == variableId) {
      setModel((com.renmenia.theme.model.ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.renmenia.theme.model.ThemeModel Model) {
    // Writes the inherited model field, which executeBindings reads.
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelTitleColor = null;
    java.lang.Integer modelOutlinedCornerRadius = null;
    java.lang.String modelBackground = null;
    // Read once so all adapters in this pass see the same model even if setModel runs meanwhile.
    com.renmenia.theme.model.ThemeModel model = this.model;
    java.lang.String modelSubtitleTextColor = null;
    java.lang.Integer modelOutlinedCornerRadiusValue = null;
    java.lang.String modelOutlinedButtonBackground = null;
    java.lang.String modelOutlinedIconTintColor = null;
    java.lang.String modelOutlinedBackgroundTintColor = null;

    if ((dirtyFlags & 0x3L) != 0) {



            // When the model is null all eight locals stay null and the adapters below receive
            // nulls.
            if (model != null) {
                // read model.getTitleTextColor()
                modelTitleColor = model.getTitleTextColor();
                // read model.getErrorTextSize()
                modelOutlinedCornerRadius = model.getErrorTextSize();
                // read model.getButtonBackgroundColor()
                modelBackground = model.getButtonBackgroundColor();
                // read model.getSecondaryTextColor()
                modelSubtitleTextColor = model.getSecondaryTextColor();
                // read model.getBackgroundColor()
                modelOutlinedBackgroundTintColor = model.getBackgroundColor();
                // read model.getButtonCornerRadius()
                modelOutlinedCornerRadiusValue = model.getButtonCornerRadius();
                // read model.getIconTintColor()
                modelOutlinedIconTintColor = model.getIconTintColor();
                // read model.getButtonTextColor()
                modelOutlinedButtonBackground = model.getButtonTextColor();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The confirm button's text color comes from getButtonTextColor, while its fill comes from
        // getButtonBackgroundColor next.
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.confirmButton, modelOutlinedButtonBackground);
        // Corner radius from getButtonCornerRadius and fill from getButtonBackgroundColor; the
        // last argument is passed as null.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.confirmButton, modelOutlinedCornerRadiusValue, modelBackground, null);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.titleText, modelTitleColor);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.subtitleText, modelSubtitleTextColor);
        // The divider and the root layout both take getBackgroundColor.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.divider, modelOutlinedBackgroundTintColor);
        // titleText and valueText share getTitleTextColor.
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.valueText, modelTitleColor);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView, modelOutlinedIconTintColor);
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, modelOutlinedBackgroundTintColor);
        // The Layer's shadow adapter receives the whole model, or null when none is set, and null
        // for its three other parameters.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.mboundView4, model, null, null, null);
        // errorText's size is the Integer from getErrorTextSize; it stays null with no model.
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.errorText, modelOutlinedCornerRadius);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
