/*
 * Concrete binding for a layout whose only mapped view is a root LinearLayout, with no bound
 * expressions. The constructor maps that one view, clears its tag and calls invalidateAll, which
 * sets a dirty bit and asks for a rebind. executeBindings only clears the flags, so after the
 * first pass hasPendingBindings reports false until the next invalidateAll.
 */
package com.renmenia.linkaccount.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class LinkAccountHeaderBinding extends LinkAccountLayoutBinding {
  /**
   * Starts with every bit set, so the binding reports pending work even before invalidateAll runs.
   */
  public long mDirtyFlags = -1L;

  public LinkAccountHeaderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Collects the root's view tree into a one-slot array, with no include layouts and no id-only
    // views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  public LinkAccountHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    final LinearLayout rootLayout = (LinearLayout) bindings[0];
    // Removes the binding tag that mapBindings used to locate the root layout.
    rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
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
      // the theme variable is accepted but no view is bound to it
      com.renmenia.theme.model.ThemeModel model = (com.renmenia.theme.model.ThemeModel) variable;
    }
    else {
      // Any id other than 57 is rejected, which tells the caller the variable isn't declared here.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so a rebind only resets the flags.
      mDirtyFlags = 0;
    }
  }
}
