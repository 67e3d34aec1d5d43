/*
 * Binds a help list screen made of a title and a recycler view, applying the theme's background
 * shadow to the recycler. setTheme stores the theme and sets bit 0x1, invalidateAll sets 0x2, and
 * executeBindings copies and clears the bits and rebinds when either was set.
 */
package com.renmenia.help.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class HelpListBinding extends RecyclerBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the title is found by resource id, in slot 2; the root layout and the recycler view
        // fill slots 0 and 1 by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.listTitle, 2);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites this with 0x2.
     */
    public long mDirtyFlags = -1L;
    public HelpListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public HelpListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((androidx.recyclerview.widget.RecyclerView) bindings[1]), ((com.renmenia.commonui.components.textView.GDTextView) bindings[2]));
        this.recyclerView.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        this.theme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never leads to a rebind.
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel theme = this.theme;
        // Either bit passes the 0x3 test; the theme is passed even when null, and the three
        // trailing shadow arguments are null in every call here.
        if ((dirtyFlags & 0x3L) != 0) {
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.recyclerView, theme, null, null, null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
