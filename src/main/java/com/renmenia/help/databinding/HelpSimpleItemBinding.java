/*
 * Binds the simple help item layout, keeping only its icon and title views and binding no values
 * from any variable. invalidateAll marks bit 0x2 and executeBindings just clears the flags, so a
 * rebind changes nothing but the pending state.
 */
package com.renmenia.help.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class HelpSimpleItemBinding extends AdditionalHelpItemBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Icon and title are found by resource id in slots 1 and 2; the root layout in slot 0 is
        // found by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.itemIcon, 1);
        sViewsWithIds.put(ViewIds.itemTitle, 2);
    }

    public long mDirtyFlags = -1L;
    public HelpSimpleItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public HelpSimpleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((android.widget.ImageView) bindings[1])
            , ((com.renmenia.commonui.components.textView.GDTextView) bindings[2]));
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Nothing to reset, as no values are bound into the views.
     */
    @Override
    public final void reset() {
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
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (57 == variableId) {
            // The theme is accepted but this layout binds nothing from it
            com.renmenia.theme.model.ThemeModel theme = (com.renmenia.theme.model.ThemeModel) variable;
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

    /**
     * Only resets mDirtyFlags to zero, which makes hasPendingBindings return false until the next
     * invalidateAll.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
