/*
 * Colours a header's divider from the theme. setTheme stores the theme, sets flag 0x1 and
 * schedules a rebind. executeBindings clears the flags under the lock and sets the divider's
 * background to the theme's divider colour. The label is located by view id and never changed by
 * the pass.
 */
package com.renmenia.atmlocations.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class ThemeHeaderBindingImpl extends ThemeHeaderBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 is the label, found by its view id; slot 0 (the root) and slot 1 (the divider)
        // come from binding tags.
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.header_label, 2);
    }

    public ThemeHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public ThemeHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.view.View) bindings[1]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
            );
        this.divider.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones start value is replaced by the invalidate bit alone.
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
    public boolean setVariable(int variableId, Object variable)  {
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
    public void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        this.theme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 57, then requests the rebind that applies the new divider colour.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String themeDividerColor = null;
        com.renmenia.theme.model.ThemeModel theme = this.theme;

        // Runs on the theme bit or the invalidate bit; with no theme, the divider colour passed on
        // is null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (theme != null) {
                    // read theme.getDividerColor()
                    themeDividerColor = theme.getDividerColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.divider, themeDividerColor);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): null
    flag mapping end*/
}
