/*
 * Applies a ThemeModel's background colour to the form's root layout and its caption text size to
 * the subtitle. The one-argument constructor maps the layout into eight slots, the array
 * constructor passes those views to the parent, and invalidateAll schedules the first pass.
 * setModel sets bit 0x1 and invalidateAll sets bit 0x2, and executeBindings reapplies both values
 * when either bit is set.
 */
package com.renmenia.billpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class GlobalBillerFormBindingImpl extends GlobalBillerFormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Untagged views fill slots 2 to 7; slot 0 is the root and slot 1 the subtitle, the only two
    // views this class updates.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.toolbar, 2);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.form_title, 3);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.form_first_input, 4);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.form_third_input, 5);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.form_second_input, 6);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.form_button, 7);
  }

  /**
   * Starts at -1 until the constructor's invalidateAll replaces it with 0x2.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public GlobalBillerFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots, matching indices 0 through 7 read by the array constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public GlobalBillerFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
            , (com.renmenia.commonui.components.FormEditText) bindings[4]
            , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[7]
            , (com.renmenia.commonui.components.FormEditText) bindings[6]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[1]
            , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[2]
            , (com.renmenia.commonui.components.FormEditText) bindings[5]
            );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Only the root and subtitle have their tags cleared here; the inputs, button, title and
    // toolbar were found by id.
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
          // 0x2 on its own satisfies the 0x3 mask, so the next pass reapplies both themed values.
          mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit counts as pending work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 57 is accepted; other ids return false.
    if (57 == variableId) {
      setModel((com.renmenia.theme.model.ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void setModel(@Nullable com.renmenia.theme.model.ThemeModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Set under the same lock used to snapshot and clear, so a model set during a pass is kept
      // for the next one.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock lets updates that arrive while views are being bound raise fresh
      // bits.
      mDirtyFlags = 0;
    }
    com.renmenia.theme.model.ThemeModel model = mModel;
    java.lang.Integer modelCaptionTextSize = null;
    java.lang.String modelBackgroundColor = null;

    if ((dirtyFlags & 0x3L) != 0) {
                // With a null model both values stay null and the adapters below still run with
                // nulls.
                if (model != null) {
                    // read model.getCaptionTextSize()
                    modelCaptionTextSize = model.getCaptionTextSize();
                    // read model.getBackgroundColor()
                    modelBackgroundColor = model.getBackgroundColor();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.rootLayout, null, modelBackgroundColor, null, null);
        // The caption size goes to subtitleText only; the title keeps its layout styling.
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.subtitleText, modelCaptionTextSize);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
