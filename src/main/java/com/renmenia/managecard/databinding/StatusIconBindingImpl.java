/*
 * Concrete StatusIconBinding for a layout holding a StatusIconView and a text view; it finds both
 * by id but binds no data to them. mapBindings fills a three-slot array with a ConstraintLayout in
 * slot 0, the icon in slot 1 and the text in slot 2. The constructor passes slots 1 and 2 to the
 * base class. invalidateAll sets the dirty flag and executeBindings clears it, with no view work
 * in between.
 */
package com.renmenia.managecard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.managecard.presentation.views.StatusIconView;
import com.renmenia.theme.model.ThemeModel;

public final class StatusIconBindingImpl extends StatusIconBinding {

    /**
     * Slot numbers here must match the indexes cast in the three-argument constructor.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(ViewIds.statusIcon, 1);
        viewIds.put(ViewIds.statusText, 2);
    }

    // long field to indicate when bindings are dirty
    public long mDirtyFlags = -1L;

    public StatusIconBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: slot 0 plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                null, viewIds));
    }

    public StatusIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (StatusIconView) bindings[1]
                , (GDTextView) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (57 == variableId) {
            // the theme variable is accepted but not bound to any view
            ThemeModel Model = (ThemeModel) variable;
        } else {
            // Returning false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Empty override: calling it changes no view.
     */
    @Override
    public final void updateStatus() {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
