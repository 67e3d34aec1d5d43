/*
 * Binds the overdraft detail layout as a subclass of OverdraftLandingFragmentBinding, filling its
 * view fields from a 24-slot array. setTheme sets dirty bit 0x1, invalidateAll sets 0x2, and
 * executeBindings reads and clears the mask under a lock. Either bit reapplies every theme value,
 * including the card corner radius on the two card containers and a highlight color on the amount
 * and fee texts. Values inside the ThemeModel are read only at binding time and are never
 * observed.
 */
package com.renmenia.overdraft.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class OverdraftDetailBindingImpl extends OverdraftLandingFragmentBinding {
  /**
   * Slots 13 to 23 are filled from these ids, and slots 0 to 12 are found by binding tags. For
   * instance, detailActionButton goes to slot 16 and detailSecondItemText to slot 19, and both are
   * passed to the superclass constructor.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    sViewsWithIds.put(ViewIds.toolbar, 13);
    sViewsWithIds.put(ViewIds.toolbarIcon, 14);
    sViewsWithIds.put(ViewIds.toolbarTitle, 15);
    sViewsWithIds.put(ViewIds.detailActionButton, 16);
    sViewsWithIds.put(ViewIds.detailFirstItemText, 17);
    sViewsWithIds.put(ViewIds.detailFirstItemBarrier, 18);
    sViewsWithIds.put(ViewIds.detailSecondItemText, 19);
    sViewsWithIds.put(ViewIds.detailSecondItemBarrier, 20);
    sViewsWithIds.put(ViewIds.detailThirdItemText, 21);
    sViewsWithIds.put(ViewIds.detailThirdItemBarrier, 22);
    sViewsWithIds.put(ViewIds.detailFourthItemText, 23);
  }

  public OverdraftDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 covers slots 0 through 23; the highest slot is detailFourthItemText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
  }
  public OverdraftDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 17, 18 and 20 to 23 are located but not passed on, so those views are held only in the
    // local array.
    super(bindingComponent, root
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[19]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[5]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[6]
        , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[16]
        , (androidx.core.widget.NestedScrollView) bindings[2]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[15]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
        , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[13]
        );
    // Each tagged view that the superclass exposes, plus the root at slot 0, has its binding tag
    // cleared. The id-mapped views are not touched.
    this.amountText.setTag(null);
    this.buttonContainer.setTag(null);
    this.checkIcon.setTag(null);
    this.closeIcon.setTag(null);
    this.contentLayout.setTag(null);
    this.feeText.setTag(null);
    this.footerText.setTag(null);
    this.headerIcon.setTag(null);
    this.infoIcon.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.scrollView.setTag(null);
    this.statusIcon.setTag(null);
    this.titleText.setTag(null);
    this.setRootTag(root);
    // Runs after the field initializer and sets the mask to 0x2, so the first pass applies the
    // theme even when no theme has been set.
    invalidateAll();
  }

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

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 57 is handled and is routed to setTheme; the return value tells the caller whether
    // the id belonged here.
    if (57 == variableId) {
      setTheme((com.renmenia.theme.model.ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
    // The field is written before the dirty bit is set under the lock, so the pass this call
    // schedules reads the new theme.
    this.mTheme = Theme;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable objects are registered for this binding.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // The mask is snapshotted and cleared under the lock, so a setTheme made while views are being
    // updated triggers a further pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelPrimaryTextColor = null;
    java.lang.String modelHighlightTextColor = null;
    // The theme is read once into a local, so every adapter in this pass sees the same theme
    // object even if setTheme runs meanwhile.
    com.renmenia.theme.model.ThemeModel model = mTheme;
    java.lang.String modelCardBackgroundColor = null;
    java.lang.String modelIconColor = null;
    java.lang.String modelBackgroundColor = null;
    java.lang.Integer modelCardCornerRadius = null;
    java.lang.Integer modelSecondaryTextSize = null;
    java.lang.Integer modelPrimaryTextSize = null;

    if ((dirtyFlags & 0x3L) != 0) {
                // A null theme leaves every value null, and each adapter call below is still made
                // with those nulls.
                if (model != null) {
                    // read model.getCardCornerRadius()
                    modelCardCornerRadius = model.getCardCornerRadius();
                    // read model.getPrimaryTextColor()
                    modelPrimaryTextColor = model.getPrimaryTextColor();
                    // read model.getCardBackgroundColor()
                    modelCardBackgroundColor = model.getCardBackgroundColor();
                    // read model.getIconColor()
                    modelIconColor = model.getIconColor();
                    // read model.getSecondaryTextSize()
                    modelSecondaryTextSize = model.getSecondaryTextSize();
                    // read model.getHighlightTextColor()
                    modelHighlightTextColor = model.getHighlightTextColor();
                    // read model.getPrimaryTextSize()
                    modelPrimaryTextSize = model.getPrimaryTextSize();
                    // read model.getBackgroundColor()
                    modelBackgroundColor = model.getBackgroundColor();
                }
    }
    // Both bits share one mask check, so any change refreshes all thirteen calls. amountText and
    // feeText take the highlight color, while titleText takes the primary color and size.
    if ((dirtyFlags & 0x3L) != 0) {
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.amountText, modelHighlightTextColor);
        // The card containers get the theme corner radius together with the card background color.
        // The scroll view below gets only the plain background color.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.buttonContainer, modelCardCornerRadius, modelCardBackgroundColor, null);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.checkIcon, modelIconColor);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.closeIcon, modelIconColor);
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.contentLayout, modelCardCornerRadius, modelCardBackgroundColor, null);
        com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.feeText, modelHighlightTextColor);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.footerText, modelSecondaryTextSize);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.headerIcon, modelIconColor);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.infoIcon, modelIconColor);
        com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.scrollView, null, modelBackgroundColor, null, null);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.statusIcon, modelIconColor);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.titleText, modelPrimaryTextColor);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleText, modelPrimaryTextSize);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
