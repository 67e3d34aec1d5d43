/*
 * Maps the three status views from the layout and otherwise binds nothing: no variables are
 * stored, updateStatus has an empty body, and executeBindings only clears the dirty bits. After
 * the first pass, hasPendingBindings therefore reports false until invalidateAll sets bit 0x2
 * again.
 */
package com.renmenia.managecard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.managecard.presentation.views.StatusComponentView;
import com.renmenia.theme.model.ThemeModel;

public final class StatusComponentsBindingImpl extends StatusComponentsBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // All three status views are found by id. The slot order is 1 statusTwo, 2 statusThree, 3
    // statusOne, with slot 0 holding the root layout.
    sViewsWithIds.put(ViewIds.statusTwo, 1);
    sViewsWithIds.put(ViewIds.statusThree, 2);
    sViewsWithIds.put(ViewIds.statusOne, 3);
  }

  public long mDirtyFlags = -1;

  public StatusComponentsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 4-slot array from the root view and the id map above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  public StatusComponentsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (StatusComponentView) bindings[3]
        , (StatusComponentView) bindings[1]
        , (StatusComponentView) bindings[2]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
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
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 57 is the id of the model variable; this layout accepts it but binds nothing from it
    if (57 == variableId) {
      ThemeModel model = (ThemeModel) variable;
    }
    else {
      // Any id other than 57 is reported as not handled.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void updateStatus() {
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Clearing the bits, with nothing else to do, ends the pending state that invalidateAll set.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
