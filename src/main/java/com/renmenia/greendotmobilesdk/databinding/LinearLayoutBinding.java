/*
 * Concrete binding for the tile item layout, whose single mapped view is its root LinearLayout,
 * handed to the base as rootLayout. It tracks only a full-rebind bit. The constructor sets that
 * bit through invalidateAll, executeBindings clears it without touching any view, and
 * hasPendingBindings reports whether it is still set.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class LinearLayoutBinding extends LinearBaseBinding {

    // bit 0: full rebind requested
    public long dirtyFlags;

    public LinearLayoutBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a one-slot array, and slot 0 is the root LinearLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    public LinearLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (LinearLayout) bindings[0]
        );
        this.dirtyFlags = 0xffffffffffffffffL;

        // Clears the tag on the root layout after mapping, then setRootTag lets the root view find
        // this binding again.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
