/*
 * Concrete binding for the document center fragment. It maps the inflated views into slots and
 * applies the theme's background color to the root ConstraintLayout. Changes are tracked in the
 * bit set mDirtyFlags: bit 0x1 is set by setTheme and bit 0x2 by invalidateAll. executeBindings
 * takes and clears the bits under the object lock and re-applies the color when either bit is set.
 */
package com.renmenia.documentcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public final class FragmentDocumentCenterBindingImpl extends FragmentDocumentCenterBinding   {


    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is the root, slot 1 is the toolbar
     * and slot 2 is the list that becomes recyclerView.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.toolbar, 1);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.documentCenterList, 2);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDocumentCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the slot count: root, toolbar and list. This layout has no includes, so null is
        // passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public FragmentDocumentCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag after mapping, so the view no longer carries the "layout/…_0"
        // marker.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first executeBindings pass applies the initial theme state even though
        // setTheme was never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, which replaces any earlier bits with just the
                // invalidate-all bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 57 is the only variable id this binding accepts. Any other id returns false and leaves
        // state untouched.
        if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(@Nullable com.renmenia.theme.model.ThemeModel Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to take and clear the
            // flags, so a concurrent pass cannot lose it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners first, then schedules the rebind. The view itself changes only when
        // executeBindings runs.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (count 0), so every callback returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means a setTheme that arrives during this
        // pass sets a fresh bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String backgroundColor = null;
        com.renmenia.theme.model.ThemeModel theme = mTheme;

        // The mask 0x3 covers theme (0x1) and invalidate-all (0x2). For example, flags 0x1 AND 0x3
        // gives 0x1, which is nonzero, so the color is read again.
        if ((dirtyFlags & 0x3L) != 0) {
                if (theme != null) {
                    // read theme.getBackgroundColor()
                    backgroundColor = theme.getBackgroundColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // If mTheme is null, backgroundColor stays null and null is passed to the adapter.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, backgroundColor);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): null
    flag mapping end*/
}
