/*
 * Styles the search view from the theme. setTheme records the theme, sets flag 0x1 and schedules a
 * rebind. executeBindings takes the flags under the lock and passes the theme's background and
 * text colours to the search view's style adapter. The divider has no binding tag and is located
 * through a view-id table.
 */
package com.renmenia.atmlocations.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class SearchBarBindingImpl extends SearchBarBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the divider's view id to slot 2, so mapBindings finds it by id; slots 0 and 1 come
        // from tags.
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.search_divider, 2);
    }

    public SearchBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public SearchBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.view.View) bindings[2]
            , (com.renmenia.commonui.components.searchView.GDSearchView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Only the tagged views need their tags cleared; the divider is not touched here, as it
        // was found by id rather than by tag.
        this.searchView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a first pass even before any theme is set; executeBindings then
                // runs with a null theme.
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
        // Notifies property 57 so outside observers of this binding learn of the new theme.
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
        java.lang.String themeSearchTextColor = null;
        java.lang.Integer themeSearchIconResId = null;
        com.renmenia.theme.model.ThemeModel theme = this.theme;
        java.lang.String themeSearchBackgroundColor = null;

        // Mask 0x3 covers the theme bit and the invalidate bit; a null theme leaves every colour
        // null, so the style adapter gets nulls throughout.
        if ((dirtyFlags & 0x3L) != 0) {

                if (theme != null) {
                    // read theme.getSearchTextColor()
                    themeSearchTextColor = theme.getSearchTextColor();
                    // read theme.getSearchIconResId()
                    themeSearchIconResId = theme.getSearchIconResId();
                    // read theme.getSearchBackgroundColor()
                    themeSearchBackgroundColor = theme.getSearchBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // No corners or border from the theme; the cancel button takes the search text's colour.
            com.renmenia.commonui.components.searchView.GDSearchView.bindSearchViewStyle(this.searchView, null, themeSearchBackgroundColor, null, themeSearchTextColor);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): null
    flag mapping end*/
}
