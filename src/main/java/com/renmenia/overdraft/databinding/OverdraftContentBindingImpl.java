/*
 * Resolves the overdraft content views into the superclass fields, then applies theme colors, text
 * sizes and backgrounds from a ThemeModel. A two-bit dirty mask ties the parts together: setModel
 * sets 0x1, invalidateAll sets 0x2, and both request a rebind. executeBindings reads and clears
 * the mask under a lock, and either bit reruns every adapter call, so there are no partial
 * updates. Changes made inside a ThemeModel that is already set are not observed; only a new
 * setModel or invalidateAll refreshes the views.
 */
package com.renmenia.overdraft.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class OverdraftContentBindingImpl extends OverdraftContentBinding {
  /**
   * Maps a layout view id to its slot in the array filled by mapBindings. Slots 10 to 21 come from
   * this table, and the lower slots are found through binding tags in the layout. For example,
   * contentSecondItemText lands in slot 15, which the constructor casts into labelText.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    sViewsWithIds.put(ViewIds.toolbar, 10);
    sViewsWithIds.put(ViewIds.toolbarIcon, 11);
    sViewsWithIds.put(ViewIds.toolbarTitle, 12);
    sViewsWithIds.put(ViewIds.contentFirstItemText, 13);
    sViewsWithIds.put(ViewIds.contentFirstItemBarrier, 14);
    sViewsWithIds.put(ViewIds.contentSecondItemText, 15);
    sViewsWithIds.put(ViewIds.contentSecondItemBarrier, 16);
    sViewsWithIds.put(ViewIds.contentThirdItemText, 17);
    sViewsWithIds.put(ViewIds.contentThirdItemBarrier, 18);
    sViewsWithIds.put(ViewIds.contentFourthItemText, 19);
    sViewsWithIds.put(ViewIds.contentFourthItemBarrier, 20);
    sViewsWithIds.put(ViewIds.contentActionButton, 21);
  }

  public OverdraftContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 is the array size, one slot for each index from 0 to 21.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
  }
  public OverdraftContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.view.View) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[21]
        , (androidx.core.widget.NestedScrollView) bindings[1]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
        , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[10]
        );
    // Views found by binding tag have their tags cleared here. Id-mapped views such as labelText,
    // actionButton and toolbar are not touched.
    this.endIcon.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.startIcon.setTag(null);
    this.topIcon.setTag(null);
    this.bottomIcon.setTag(null);
    this.divider.setTag(null);
    this.container.setTag(null);
    this.amountText.setTag(null);
    this.scrollView.setTag(null);
    this.subtitleText.setTag(null);
    this.setRootTag(root);
    // This runs after the field initializer has set mDirtyFlags to all ones and replaces it with
    // 0x2. The first binding pass therefore runs even if no model has been set.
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
    // 57 is the only variable id this binding handles; any other id leaves state unchanged and
    // returns false.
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
      mDirtyFlags |= 0x1L;
    }
    // Listeners are notified under the same id 57 that setVariable accepts, before the rebind is
    // requested.
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a field change to react to.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // The mask is copied and zeroed under the lock. A setModel that arrives during this pass sets
    // fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelPrimaryTextColor = null;
    com.renmenia.theme.model.ThemeModel model = mModel;
    java.lang.Integer modelPrimaryTextSize = null;
    java.lang.Integer modelSecondaryTextSize = null;
    java.lang.String modelCardBackgroundColor = null;
    java.lang.String modelIconColor = null;
    java.lang.String modelBackgroundColor = null;

    if ((dirtyFlags & 0x3L) != 0) {
                // With a null model every value stays null, and the adapters below receive nulls;
                // bindTopShadow receives the null model itself.
                if (model != null) {
                    // read model.getPrimaryTextColor()
                    modelPrimaryTextColor = model.getPrimaryTextColor();
                    // read model.getCardBackgroundColor()
                    modelCardBackgroundColor = model.getCardBackgroundColor();
                    // read model.getIconColor()
                    modelIconColor = model.getIconColor();
                    // read model.getSecondaryTextSize()
                    modelSecondaryTextSize = model.getSecondaryTextSize();
                    // read model.getPrimaryTextSize()
                    modelPrimaryTextSize = model.getPrimaryTextSize();
                    // read model.getBackgroundColor()
                    modelBackgroundColor = model.getBackgroundColor();
                }
    }
    // Either masked bit leads here, so 0x1 from setModel and 0x2 from invalidateAll produce the
    // same full set of calls. subtitleText gets only a themed size, not a color.
    if ((dirtyFlags & 0x3L) != 0) {
        com.renmenia.theme.ThemeBindingAdapters.bindTopShadow(this.divider, model);
        com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.container, null, modelCardBackgroundColor, null, null);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.amountText, modelPrimaryTextColor);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.amountText, modelPrimaryTextSize);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.endIcon, modelIconColor);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.startIcon, modelIconColor);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.topIcon, modelIconColor);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.bottomIcon, modelIconColor);
        com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.scrollView, null, modelBackgroundColor, null, null);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.subtitleText, modelSecondaryTextSize);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
