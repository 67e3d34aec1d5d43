/*
 * Applies a ThemeModel to a two-field form screen: text colors, text sizes, a background tint,
 * both input cursors and the root background. The constructor collects fourteen views through
 * mapBindings, passes twelve to the superclass and starts a full rebind. setThemeModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock, reads six theme values and pushes them into the views in one block.
 */
package com.renmenia.egift.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class FormBinding extends FormScreenBinding {

  /**
   * Slots 6 to 13 are found by view ID; slots 0 to 5 are the root and the five views bound to
   * theme values, which are not listed here.
   */
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.toolbar, 6);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.card_view, 7);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.card_image, 8);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.input_container, 9);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.form_info_text, 10);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.form_footer_text, 11);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.form_secondary_button, 12);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.form_primary_button, 13);
  }

  /**
   * Bit 0x1 marks a new theme model and 0x2 a full rebind; the field starts with all bits set, and
   * the constructor's invalidateAll replaces that with 0x2.
   */
  public long mDirtyFlags = -1L;

  public FormBinding(
      androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  public FormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 7 and 9, the card view and the input container, are looked up but not passed on.
    super(bindingComponent, root,
        (com.renmenia.commonui.components.buttons.OutlinedButton) bindings[13],
        (com.renmenia.commonui.components.textView.GDTextView) bindings[2],
        (com.renmenia.commonui.components.textView.GDTextView) bindings[10],
        (com.renmenia.commonui.components.FormEditText) bindings[3],
        (com.renmenia.commonui.components.FormEditText) bindings[4],
        (android.widget.ImageView) bindings[8],
        (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[12],
        (com.renmenia.commonui.components.textView.GDTextView) bindings[1],
        (com.renmenia.commonui.components.textView.GDTextView) bindings[5],
        (com.renmenia.commonui.components.textView.GDTextView) bindings[11],
        (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[6],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.firstInputView.setTag(null);
    this.labelView.setTag(null);
    this.rootLayout.setTag(null);
    this.secondInputView.setTag(null);
    this.titleView.setTag(null);
    this.valueView.setTag(null);
    setRootTag(root);
    // Schedules the first pass so that theme values, or nulls when no theme is set, reach the
    // views.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, so a pending theme bit is replaced; 0x2 still meets
        // the 0x3 mask, so nothing is skipped.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only ID 57, the theme model, is accepted; any other ID returns false, and a value of the
    // wrong type fails the cast.
    if (57 == variableId) {
        setThemeModel((com.renmenia.theme.model.ThemeModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setThemeModel(com.renmenia.theme.model.ThemeModel ThemeModel) {
    this.mThemeModel = ThemeModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock keeps a change made during this pass for the next one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.renmenia.theme.model.ThemeModel themeModel = mThemeModel;
    java.lang.Integer themeModelFormSize = null;
    java.lang.String themeModelTextDark = null;
    java.lang.String themeModelTextLight = null;
    java.lang.String themeModelBorder = null;
    java.lang.String themeModelBG = null;
    java.lang.String themeModelText = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null theme leaves all six values null; the adapters below still run and receive those
        // nulls.
        if (themeModel != null) {
            // read themeModel.getTextDarkColor()
            themeModelTextDark = themeModel.getTextDarkColor();
            // read themeModel.getTextLightColor()
            themeModelTextLight = themeModel.getTextLightColor();
            // read themeModel.getBorderColor()
            themeModelBorder = themeModel.getBorderColor();
            // read themeModel.getFormTextSize()
            themeModelFormSize = themeModel.getFormTextSize();
            // read themeModel.getTextColor()
            themeModelText = themeModel.getTextColor();
            // read themeModel.getBackgroundColor()
            themeModelBG = themeModel.getBackgroundColor();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.titleView, themeModelText);
        // Both inputs use the border color for their cursor, sized by width and height dimensions
        // read from resources on every pass.
        com.renmenia.commonui.components.FormEditText.Companion formEditTextCompanion = com.renmenia.commonui.components.FormEditText.Companion;
        formEditTextCompanion.setCursorStyle(this.firstInputView, themeModelBorder, this.firstInputView.getResources().getDimension(com.renmenia.greendotmobilesdk.DimenIds.gd_form_edit_cursor_width), this.firstInputView.getResources().getDimension(com.renmenia.greendotmobilesdk.DimenIds.gd_form_edit_cursor_height));
        formEditTextCompanion.setCursorStyle(this.secondInputView, themeModelBorder, this.secondInputView.getResources().getDimension(com.renmenia.greendotmobilesdk.DimenIds.gd_form_edit_cursor_width), this.secondInputView.getResources().getDimension(com.renmenia.greendotmobilesdk.DimenIds.gd_form_edit_cursor_height));
        // The label view takes the border color as its background tint, the light text color and
        // the form text size; the value view takes the dark text color and the same size.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundTint(this.labelView, themeModelBorder);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.labelView, themeModelFormSize);
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.labelView, themeModelTextLight);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.valueView, themeModelFormSize);
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.valueView, themeModelTextDark);
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, themeModelBG);
    }
  }
  /* flag mapping
      flag 0 (0x1L): themeModel
      flag 1 (0x2L): null
    flag mapping end*/
}
