package com.renmenia.overdraft.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.renmenia.greendotmobilesdk.ViewIds;

/**
 * Applies a ThemeModel's shadowed background to the loading layout's root and its progress view,
 * and fills the superclass fields from a 7-slot view array. setModel sets dirty bit 0x1 and
 * invalidateAll sets 0x2. executeBindings clears the mask under a lock and, on either bit, passes
 * the whole model to the adapter instead of reading single properties.
 */
public final class OverdraftLoadingBindingImpl extends OverdraftLoadingBinding {
  /**
   * Slots 2 to 6 come from these ids. Slot 3 becomes title and slot 6 becomes retryButton, while
   * slots 2, 4 and 5 are located but not kept.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    sViewsWithIds.put(ViewIds.loadingImage, 2);
    sViewsWithIds.put(ViewIds.loadingTitle, 3);
    sViewsWithIds.put(ViewIds.loadingMessage, 4);
    sViewsWithIds.put(ViewIds.loadingDetails, 5);
    sViewsWithIds.put(ViewIds.loadingRetryButton, 6);
  }
  /**
   * Slot 0 is the root layout; it is kept here because executeBindings themes it directly.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public OverdraftLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  public OverdraftLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
        , (com.renmenia.commonui.components.buttons.OutlinedButton) bindings[6]
        , (com.renmenia.commonui.components.GDProgressView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progressView.setTag(null);
    this.setRootTag(root);
    // Replaces the all-ones initial mask with 0x2 so that the first binding pass runs.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // No null check is needed, because the adapters receive the model itself, which may be null.
    com.renmenia.theme.model.ThemeModel model = mModel;

    if ((dirtyFlags & 0x3L) != 0) {
        // The root and the progress view receive identical arguments from the same model.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.mboundView0, model, null, null, null);
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.progressView, model, null, null, null);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}
