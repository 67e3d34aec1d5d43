/*
 * Maps the root constraint layout and the title text view, and passes the text view to the
 * superclass constructor; it binds no data. setVariable accepts the model id and discards the
 * value, refreshViews and onFieldChange do nothing, and executeBindings only clears the dirty
 * flags. The binding is therefore dirty after the constructor's invalidateAll and clean after the
 * first execution.
 */
package com.renmenia.managecard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class ManageCardTitleBinding extends CardTitleBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ViewIds.cardTitle, 1);
    }

    public ManageCardTitleBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 holds the root and slot 1 the title text, keyed by its view id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    public ManageCardTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (GDTextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1; hasPendingBindings reports true until executeBindings
            // zeroes the flags.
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
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (57 == variableId) {
            // the model is accepted but not bound in this layout
            ThemeModel model = (ThemeModel) variable;
            // A non-null value that is not a ThemeModel still fails the cast above before true is
            // returned.
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void refreshViews() {}

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resetting the flags is all that executing does, since no view here takes a bound
            // value.
            mDirtyFlags = 0;
        }
    }
}
