/*
 * Concrete binding for the relative content layout that binds no data. executeBindings only clears
 * the dirty flag, and setVariable accepts every id without storing anything. Its only real work is
 * locating the root and the message text view when it is constructed.
 */
package com.renmenia.commonui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;

public final class RelativeContentBindingImpl extends RelativeContentBinding {
    @NonNull
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long pendingFlags = -1;

    static {
        viewIdMap.put(ViewIds.relativeMessageText, 1);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // There is nothing to bind, so a pass only clears pending state, which makes
        // hasPendingBindings return false afterwards.
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 1 makes hasPendingBindings return true until the next pass clears it.
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and ignores the value, so every variable looks accepted to
        // callers.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public RelativeContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    public RelativeContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // objects[0] is the RelativeLayout root and objects[1] the text view; only the root's tag
        // is cleared, and the text view found by id keeps its own.
        super(bindingComponent, root, (RelativeLayout) objects[0], (GDTextView) objects[1]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
