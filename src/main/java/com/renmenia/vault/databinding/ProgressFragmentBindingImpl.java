/*
 * Applies a ThemeModel to a progress view by passing the whole model to bindBackgroundShadow.
 * setItem stores the model and sets dirty bit 0, and invalidateAll sets bit 1. executeBindings
 * clears both under the lock before calling the adapter. The constructor maps a three-slot array,
 * hands slot 1 to ProgressBinding and clears the tags on the root and progress views.
 */
package com.renmenia.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.renmenia.commonui.components.GDProgressView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class ProgressFragmentBindingImpl extends ProgressBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the fragment container is found by id, into slot 2; slots 0 and 1 come from tags.
    sViewsWithIds.put(ViewIds.progress_fragment_container, 2);
  }

  /**
   * Starts with all bits set, but invalidateAll in the constructor sets it to 2.
   */
  public long mDirtyFlags = -1L;

  public ProgressFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  public ProgressFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (GDProgressView) bindings[1]);
    FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.progress.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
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
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 57 is the only accepted variable; a value that is not a ThemeModel throws
    // ClassCastException.
    if (57 == variableId) {
      setItem((ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItem(@Nullable ThemeModel Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.renmenia.theme.model.ThemeModel item = this.item;

    if ((dirtyFlags & 0x3L) != 0) {
        // Runs when bit 0 or 1 is set. For example, flags of 2 after invalidateAll give 2 & 3 = 2.
        // The model, possibly null, is passed as is.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.progress, item, null, null, null);
    }
  }
}
