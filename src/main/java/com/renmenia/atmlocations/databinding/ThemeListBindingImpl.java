/*
 * Colours a list section from the theme. setTheme stores it, sets flag 0x1 and schedules a rebind,
 * and executeBindings clears the flags under the lock and applies three theme colours. The list
 * gets its divider colour and a corner background in the list background colour, while the
 * container gets a corner background in the general divider colour. The title is located by id and
 * never changed.
 */
package com.renmenia.atmlocations.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class ThemeListBindingImpl extends ThemeListBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The title has no binding tag, so it is found by view id into slot 2; the list and
        // container come from tags in slots 1 and 0.
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.theme_list_title, 2);
    }

    public ThemeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public ThemeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.list.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the invalidate bit 0x2, which makes the
                // first pass run even with no theme.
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
        java.lang.String themeListBackgroundColor = null;
        com.renmenia.theme.model.ThemeModel theme = this.theme;
        java.lang.String themeListDividerColor = null;
        java.lang.String themeDividerColor = null;

        // Mask 0x3 covers both the theme bit and the invalidate bit; with a null theme all three
        // colours stay null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (theme != null) {
                    // read theme.getListBackgroundColor()
                    themeListBackgroundColor = theme.getListBackgroundColor();
                    // read theme.getListDividerColor()
                    themeListDividerColor = theme.getListDividerColor();
                    // read theme.getDividerColor()
                    themeDividerColor = theme.getDividerColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.renmenia.theme.ThemeBindingAdapters.bindDivider(this.list, themeListDividerColor);
            com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.list, null, themeListBackgroundColor, null, null);
            // The container's background uses the general divider colour, not the list background
            // colour, so the two can differ; both corner calls leave their other arguments null.
            com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.container, null, themeDividerColor, null, null);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): null
    flag mapping end*/
}
