/*
 * Concrete binding for the opt-out layout: it maps the inflated tree into a 12-slot array, keeps
 * the views the base class needs and applies theme values when dirty. setTheme and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * and sets the root background, the first text view's size and the other five text views' color.
 */
package com.renmenia.financialhealth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentFinancialHealthOptOutBindingImpl extends FragmentFinancialHealthOptOutBinding  {

  /**
   * View IDs land in slots 7 to 11, after tag slots 0 to 6; the scrollView (8) and optOutImage (9)
   * slots are mapped but kept in no field.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.toolbar, 7);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.scrollView, 8);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.optOutImage, 9);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.optOutCheckBox, 10);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.optOutButton, 11);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentFinancialHealthOptOutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 slots: 0 to 6 come from binding tags and 7 to 11 from view IDs; null means no included
    // layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  public FragmentFinancialHealthOptOutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[11]
        , (com.renmenia.commonui.components.checkbox.GDCheckBox) bindings[10]
        , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[7]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[1]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[5]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[6]);
    // Only views found through tags have their tags cleared; the button, checkBox and toolbar came
    // from ID slots.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textView1.setTag(null);
    this.textView2.setTag(null);
    this.textView3.setTag(null);
    this.textView4.setTag(null);
    this.textView5.setTag(null);
    this.textView6.setTag(null);
    setRootTag(root);
    // Ensures a first pass even when no theme is set, in which case the adapters receive null
    // values.
    invalidateAll();
  }

  /**
   * Sets exactly bit 0x2, which mask 0x3 in executeBindings treats as a full rebind; the lock
   * keeps this write from interleaving with the read-and-clear there.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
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

  /**
   * Any id other than 57 returns false and leaves the binding unchanged.
   */
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 57 is the BR id of the "theme" variable
    if (57 == variableId) {
      setTheme((com.renmenia.theme.model.ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The field is assigned before the dirty bit is set, so the next pass reads the new theme.
   */
  @Override
  public final void setTheme(@Nullable com.renmenia.theme.model.ThemeModel Theme) {
    this.mTheme = Theme;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  /**
   * No observable fields are registered, so this never triggers a rebind.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default :
        return false;
    }
  }

  /**
   * Takes and clears the bits under the lock. With a snapshot of 0x1 or 0x2, masking by 0x3 gives
   * nonzero, so all three values are read and applied. The button, checkBox and toolbar receive no
   * theme values.
   */
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String themeBodyTextColor = null;
    java.lang.String themeRootBackgroundColor = null;
    java.lang.Integer themeBodyTextSize = null;
    com.renmenia.theme.model.ThemeModel theme = mTheme;

    if ((dirtyFlags & 0x3L) != 0) {



                if (theme != null) {
                    // read theme.bodyTextColor
                    themeBodyTextColor = theme.getBodyTextColor();
                    // read theme.rootBackgroundColor
                    themeRootBackgroundColor = theme.getRootBackgroundColor();
                    // read theme.bodyTextSize
                    themeBodyTextSize = theme.getBodyTextSize();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, themeRootBackgroundColor);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.textView1, themeBodyTextSize);
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.textView2, themeBodyTextColor);
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.textView3, themeBodyTextColor);
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.textView4, themeBodyTextColor);
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.textView5, themeBodyTextColor);
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.textView6, themeBodyTextColor);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): null
      flag mapping end*/
}
