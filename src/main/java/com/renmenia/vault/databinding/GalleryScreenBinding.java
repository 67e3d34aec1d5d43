/*
 * Binds a ThemeModel onto the gallery screen: the root layout takes the model's background color
 * and the title text takes its title text size. Construction maps the layout into an eight-slot
 * array, hands five views to the parent and keeps the root, then marks everything dirty. setModel
 * and invalidateAll set bits in mDirtyFlags and request a rebind; executeBindings snapshots and
 * clears those bits and, when either is set, pushes the model values through the adapters.
 */
package com.renmenia.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GalleryScreenBinding extends GalleryFormBinding {
  /**
   * Maps view ids to slots in the bindings array; slots 0 and 1, the root and title text, are not
   * listed here.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.toolbar, 2);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.form_scroll_view, 3);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.header_text, 4);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.gallery, 5);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.form_field, 6);
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.form_action_button, 7);
  }

  // views
  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  public GalleryScreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: root at 0, title text at 1 and the six id-mapped views at 2 through 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  public GalleryScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[7]
        , (com.renmenia.commonui.components.gravitysnaphelper.GDEcoGallery) bindings[5]
        , (com.renmenia.commonui.components.FormEditText) bindings[6]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[1]
        , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Starts with a refresh pending so the first executeBindings applies the theme, even a null
    // one.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing replaces the all-ones initial value with the single
        // invalidation bit 0x2.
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
    // Only id 57 is accepted; a value that is not a ThemeModel throws ClassCastException, and
    // other ids return false.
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
      // Copy and clear inside the lock so a setModel arriving mid-pass sets its bit again for
      // another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.renmenia.theme.model.ThemeModel model = mModel;
    java.lang.String modelBackgroundColor = null;
    java.lang.Integer modelTitleTextSize = null;

    // Mask 0x3 covers the model bit and the invalidation bit; e.g. flags 0x1 after setModel give
    // 0x1 & 0x3 = 1, so values are re-read.
    if ((dirtyFlags & 0x3L) != 0) {



            if (model != null) {
                // read model.getTitleTextSize()
                modelTitleTextSize = model.getTitleTextSize();
                // read model.getBackgroundColor()
                modelBackgroundColor = model.getBackgroundColor();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null model both values stay null and the adapters still run with them.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, modelBackgroundColor);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleText, modelTitleTextSize);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
