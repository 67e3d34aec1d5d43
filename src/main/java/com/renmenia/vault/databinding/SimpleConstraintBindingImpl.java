/*
 * Implements EmptyLayoutBinding for a layout whose only mapped view is its root ConstraintLayout.
 * It keeps the usual dirty-flag bookkeeping, but executeBindings applies nothing and only clears
 * the flags, and bindContent has no body.
 */
package com.renmenia.vault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.theme.model.ThemeModel;

public final class SimpleConstraintBindingImpl extends EmptyLayoutBinding {
  public long mDirtyFlags = -1L;

  public SimpleConstraintBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps a one-slot array: slot 0 is the root, and no views are found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  public SimpleConstraintBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root );
    ((ConstraintLayout) bindings[0]).setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Setting 2 makes hasPendingBindings report true until executeBindings runs.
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
    if (57 == variableId) {
      ThemeModel item = (ThemeModel) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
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
    synchronized(this) {
      // Clearing the flags makes hasPendingBindings return false after a pass.
      mDirtyFlags = 0;
    }
  }

  @Override
  public final void bindContent() {
  }
}
