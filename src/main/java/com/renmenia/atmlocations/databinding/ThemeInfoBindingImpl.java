/*
 * Applies the theme to a tile with a divider, an icon, a label and a rounded root. The constructor
 * maps seven slots, setTheme stores the theme in mTheme, sets flag 0x1 and schedules a rebind, and
 * executeBindings passes four theme values to adapters in one go. Flags are taken and cleared
 * under the object lock, so a theme set during a pass is picked up by the next one.
 */
package com.renmenia.atmlocations.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class ThemeInfoBindingImpl extends AtmTileBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Three views without binding tags are located by id into slots 4, 5 and 6; slots 0-3 come
        // from tags.
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.bottom_view, 4);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.chevron_image, 5);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.label_text, 6);
    }

    public ThemeInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public ThemeInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's constructor takes slot 3 as the divider, 2 as the icon, 0 as the root and 1
        // as the label.
        super(bindingComponent, root
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[1]
            );
        this.dividerView.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 replaces the all-ones start value, so hasPendingBindings reports true
                // until the first pass clears it.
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
        this.mTheme = Theme;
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
        com.renmenia.theme.model.ThemeModel theme = this.mTheme;
        java.lang.String themeTitleFontWeight = null;
        java.lang.String themeIconTintColor = null;
        java.lang.String themeDividerColor = null;

        // Mask 0x3 joins the theme bit with the invalidate bit that the constructor sets, so the
        // first pass runs even with no theme and passes nulls.
        if ((dirtyFlags & 0x3L) != 0) {

                if (theme != null) {
                    // read theme.getTitleFontWeight()
                    themeTitleFontWeight = theme.getTitleFontWeight();
                    // read theme.getIconTintColor()
                    themeIconTintColor = theme.getIconTintColor();
                    // read theme.getDividerColor()
                    themeDividerColor = theme.getDividerColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.dividerView, themeDividerColor);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconImage, themeIconTintColor);
            // The shadow adapter takes the whole theme, possibly null, with its other three
            // arguments left null.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.rootLayout, theme, null, null, null);
            // The label's font weight comes from the theme's title weight.
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontWeight(this.labelText, themeTitleFontWeight);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): null
    flag mapping end*/
}
