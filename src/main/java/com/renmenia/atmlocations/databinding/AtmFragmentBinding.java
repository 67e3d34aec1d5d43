/*
 * Binding for the ATM fragment layout, which has one bound view, the root FrameLayout, and no
 * variables. Construction maps that single view, clears its tag and requests a rebind. Its dirty
 * state is only ever set to 1 by invalidateAll and reset to 0 by executeBindings, because there is
 * nothing to bind.
 */
package com.renmenia.atmlocations.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class AtmFragmentBinding extends BaseAtmBinding {
    /**
     * -1 marks everything dirty during construction, and invalidateAll then replaces it with 1.
     */
    public long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public AtmFragmentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot: index 0 is the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    public AtmFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings stay pending from invalidateAll until the next executeBindings clears the
            // flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, since no view takes a value.
            this.mDirtyFlags = 0L;
        }
    }
}
