/*
 * Binding for a layout with no variables or expressions. Construction maps two slots and clears
 * the root tag, and a bind pass only clears the dirty flags.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class ProgressBindingImpl extends LayoutBinding {

    /**
     * Lists the progress view, which has an id but no expression, for slot 1.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.progressView, 1);
    }

    public ProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    /**
     * Nothing to apply, so the pass just clears the flags that invalidateAll set.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the root layout; its tag is cleared before invalidateAll schedules the first,
     * empty pass.
     */
    public ProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Declares no variables, yet returns true for every id without storing anything.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
