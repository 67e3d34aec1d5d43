package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.R;

/**
 * Binding with no variables, so it only exposes views and never pushes values into them.
 */
public final class FrameContainerBinding2 extends FrameContainerBinding {
  
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    // Slot 0 comes from the root tag. The two id-mapped views take slots 1 and 2, so the array
    // needs 3 entries.
    sViewsWithIds.put(R.id.scrollView, 1);
    sViewsWithIds.put(R.id.container, 2);
  }
  
  public FrameContainerBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  public FrameContainerBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 is the container and slot 0 the root frame. The order must match the superclass
    // parameters.
    super(bindingComponent, root
        , (LinearLayout) bindings[2]
        , (FrameLayout) bindings[0]
        );
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag and means "all". It is set only so the first pass runs.
        mDirtyFlags = 0x1L;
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
      // Returns true for every id and stores nothing, so callers never see a rejection from this
      // binding.
      return true;
  }
    
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public void executeBindings() {
    synchronized(this) {
      // There is nothing to bind. Clearing the flag is what makes hasPendingBindings turn false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
