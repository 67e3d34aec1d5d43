/*
 * Concrete binding for the card actions layout: it finds its views and keeps a dirty-flag word,
 * but binds no data to them. The two-argument constructor asks mapBindings for a six-slot array,
 * with a ConstraintLayout in slot 0 and slots 1 to 5 filled by the ids in viewIds. It then passes
 * those slots to the base constructor in that constructor's parameter order. invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags.
 */
package com.renmenia.managecard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class CardActionsContentBinding extends CardActionsBinding {

    /**
     * Maps each view id to its slot in the bindings array, and these slots must match the casts in
     * the three-argument constructor. For example, ViewIds.actionsIcon goes to slot 2 and becomes
     * iconView.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(ViewIds.title, 1);
        viewIds.put(ViewIds.actionsIcon, 2);
        viewIds.put(ViewIds.actionsSubtitle, 3);
        viewIds.put(ViewIds.actionsSecondaryButton, 4);
        viewIds.put(ViewIds.actionsPrimaryButton, 5);
    }

    // long field to indicate when bindings are dirty
    public long mDirtyFlags = -1L;

    public CardActionsContentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                null, viewIds));
    }

    public CardActionsContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (GDTextView) bindings[1]
                , (BorderlessButton) bindings[4]
                , (OutlinedButton) bindings[5]
                , (ImageView) bindings[2]
                , (GDTextView) bindings[3]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the -1 from the field initializer with 0x2 and schedules the first rebind.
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
            // Any id other than 57 is refused with false. For 57, a value that is not a ThemeModel
            // throws ClassCastException.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void refreshViews() {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all a rebind does here. After it, hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0L;
        }
    }
}
