/*
 * Applies a ThemeModel to the progress header: the root gets a shadow adapter fed with the whole
 * model, and the value text gets its color, size and font weight from the model's value settings.
 * The constructor maps seven view slots, passes six views to the parent class and keeps the root,
 * then invalidates so the first pass applies the theme. setModel writes the inherited model field,
 * flags it dirty, notifies property 57 and requests a rebind; executeBindings applies the values
 * when either dirty bit is set.
 */
package com.renmenia.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ProgressHeaderBinding extends CircleProgressBinding {
  /**
   * Slots 2 to 6 come from view ids, such as the progress circle at 2 and the caption text at 6;
   * slots 0 and 1 are not listed.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.progress_circle, 2);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.progress_icon, 3);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.progress_label, 4);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.detail_text, 5);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.caption_text, 6);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ProgressHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  public ProgressHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent receives the slots in the order 6, 5, 3, 1, 4, 2, matching its own parameter list
    // rather than slot order.
    super(bindingComponent, root
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[6]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[1]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
        , (com.renmenia.commonui.components.CircleProgressView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.valueText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 alone requests a full refresh whether or not a model was set.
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
    // Id 57 is the one bindable property here; notifyPropertyChanged in setModel uses the same id.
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
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so any field change is reported as unhandled.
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
    java.lang.Integer modelValueTextSize = null;
    com.renmenia.theme.model.ThemeModel model = this.model;
    java.lang.String modelValueTextColor = null;
    java.lang.String modelValueFontWeight = null;

    // Either bit triggers a full pass; e.g. flags 0x2 after construction give 0x2 & 0x3 = 2, which
    // is non-zero.
    if ((dirtyFlags & 0x3L) != 0) {



            if (model != null) {
                // read model.getValueTextSize()
                modelValueTextSize = model.getValueTextSize();
                // read model.getValueTextColor()
                modelValueTextColor = model.getValueTextColor();
                // read model.getValueFontWeight()
                modelValueFontWeight = model.getValueFontWeight();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The shadow adapter gets the model itself and null for its other three parameters.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.mboundView0, model, null, null, null);
        // Color, size and font weight all target valueText; with a null model each is applied as
        // null.
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.valueText, modelValueTextColor);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.valueText, modelValueTextSize);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontWeight(this.valueText, modelValueFontWeight);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
