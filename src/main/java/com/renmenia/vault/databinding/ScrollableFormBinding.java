/*
 * Applies a ThemeModel to the scrollable amount form built on ToolbarFormBinding: text colors, the
 * amount input's color, size and weight, background colors, a Layer's shadow and an icon tint are
 * read from the model and pushed through binding adapters. The constructor maps fourteen slots,
 * passes eleven views to ToolbarFormBinding and keeps the root and the Layer, then invalidates.
 * setModel stores into the inherited mModel, flags bit 0x1 and requests a rebind, and
 * executeBindings snapshots the flags and re-applies all values when either bit is set.
 */
package com.renmenia.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ScrollableFormBinding extends ToolbarFormBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Six views are found by id into slots 8 to 13, for example the toolbar at 8 and the action
    // button at 13.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.toolbar, 8);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.scroll_view, 9);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.header_text, 10);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.amount_label, 11);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.footer_text, 12);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.action_button, 13);
  }

  // views
  @NonNull
  public final android.widget.RelativeLayout mboundView0;
  @NonNull
  public final androidx.constraintlayout.helper.widget.Layer mboundView3;

  public ScrollableFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots: root at 0, amount input at 1, Layer at 3, and the id-mapped views from 8 up.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }
  public ScrollableFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow ToolbarFormBinding's parameter order: header_text in slot 10 becomes
    // titleText, amount_label in 11 becomes amountLabel, footer_text in 12 becomes footerText, and
    // slot 1 becomes amountInput.
    super(bindingComponent, root
        , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[13]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[10]
        , (android.view.View) bindings[4]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[11]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[5]
        , (com.renmenia.commonui.components.editText.GDAmountInputField) bindings[1]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[12]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[8]
        );
    // The views whose tags are cleared here are exactly those that executeBindings writes to.
    this.divider.setTag(null);
    this.subtitleText.setTag(null);
    this.descriptionText.setTag(null);
    this.amountInput.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (androidx.constraintlayout.helper.widget.Layer) bindings[3];
    this.mboundView3.setTag(null);
    this.valueText.setTag(null);
    this.iconView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags with 0x2, so a pending model bit is folded into one full refresh.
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
    // Any id but 57 is reported unhandled; a non-ThemeModel value for 57 throws
    // ClassCastException.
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
    this.mModel = Model;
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
      // Clearing within the same lock means a setModel during this pass leaves its bit for the
      // next pass.
      mDirtyFlags = 0;
    }
    java.lang.String modelTitleColor = null;
    java.lang.String modelFontWeight = null;
    com.renmenia.theme.model.ThemeModel model = mModel;
    java.lang.String modelSubtitleTextColor = null;
    java.lang.String modelScrollableErrorTextColor = null;
    java.lang.Integer modelErrorTextSize = null;
    java.lang.String modelIconTintColor = null;
    java.lang.String modelAmountTextColor = null;

    if ((dirtyFlags & 0x3L) != 0) {



            // With no model all seven locals stay null and the adapters below receive null.
            if (model != null) {
                // read model.getAmountTextSize()
                modelErrorTextSize = model.getAmountTextSize();
                // read model.getTitleTextColor()
                modelTitleColor = model.getTitleTextColor();
                // read model.getSubtitleTextColor()
                modelSubtitleTextColor = model.getSubtitleTextColor();
                // read model.getValueFontWeight()
                modelFontWeight = model.getValueFontWeight();
                // read model.getBackgroundColor()
                modelScrollableErrorTextColor = model.getBackgroundColor();
                // read model.getValueTextColor()
                modelAmountTextColor = model.getValueTextColor();
                // read model.getIconTintColor()
                modelIconTintColor = model.getIconTintColor();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The divider and the root layout both take getBackgroundColor.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.divider, modelScrollableErrorTextColor);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.subtitleText, modelSubtitleTextColor);
        // descriptionText and valueText both take getTitleTextColor.
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.descriptionText, modelTitleColor);
        // The amount input gets color from getValueTextColor, size from getAmountTextSize and
        // weight from getValueFontWeight, through the text view adapters.
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.amountInput, modelAmountTextColor);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.amountInput, modelErrorTextSize);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontWeight(this.amountInput, modelFontWeight);
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, modelScrollableErrorTextColor);
        // The Layer's shadow adapter receives the whole model, or null, and null for its other
        // three parameters.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.mboundView3, model, null, null, null);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.valueText, modelTitleColor);
        // The icon's color filter comes from getIconTintColor.
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView, modelIconTintColor);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
