/*
 * Concrete header binding that tints the icon with the theme's primary color, writes the title,
 * and writes the subtitle while hiding its view when the subtitle is empty. Each of the three
 * variables owns a dirty bit, and bit 0x8 stands for a full invalidation. executeBindings combines
 * these bits in masks, so each view is touched only when its input changed.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class TitleBindingImpl extends TitleBinding {

    /**
     * The action button has an id but no expression, so it only fills slot 4 of the five-slot
     * bindings array.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.titleActionButton, 4);
    }

    public TitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    /**
     * Snapshotting and zeroing the flags under the lock lets a setter that arrives mid-pass queue
     * a further pass.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel theme = mTheme;
        java.lang.String title = mTitle;
        java.lang.String themePrimaryColor = null;
        boolean subtitleMSubtitleIsEmpty = false;
        int subtitleViewVISIBILITYTextUtilsIsEmptySubtitleVisibility = 0;
        java.lang.String subtitle = mSubtitle;

        // Mask 0x9 means theme (0x1) or full invalidation (0x8); with a null theme the color stays
        // null and is still passed to the color filter adapter.
        if ((dirtyFlags & 0x9L) != 0) {
                if (theme != null) {
                    // read theme.getPrimaryColor()
                    themePrimaryColor = theme.getPrimaryColor();
                }
        }
        // Mask 0xc means subtitle (0x4) or full invalidation. TextUtils.isEmpty is true for both
        // null and "", so either yields GONE, while "Ends today" yields VISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {
                // read TextUtils.isEmpty(subtitle)
                subtitleMSubtitleIsEmpty = android.text.TextUtils.isEmpty(subtitle);
            if((dirtyFlags & 0xcL) != 0) {
                if(subtitleMSubtitleIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE
                subtitleViewVISIBILITYTextUtilsIsEmptySubtitleVisibility = ((subtitleMSubtitleIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.icon, themePrimaryColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            this.subtitleView.setVisibility(subtitleViewVISIBILITYTextUtilsIsEmptySubtitleVisibility);
        }
        // Mask 0xa means title (0x2) or full invalidation, so a theme or subtitle change alone
        // leaves the title text untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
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

    /**
     * Setting exactly 0x8 matches every mask, so the next pass rewrites the tint, the subtitle and
     * its visibility, and the title.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Ids 57, 58 and 56 set theme, title and subtitle. Each marks its own bit, announces its id
     * and schedules a rebind. Any other id returns false, and a value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            this.mTheme = (com.renmenia.theme.model.ThemeModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(57);
            super.requestRebind();
        }
        else if (58 == variableId) {
            this.mTitle = (java.lang.String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(58);
            super.requestRebind();
        }
        else if (56 == variableId) {
            this.mSubtitle = (java.lang.String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(56);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slot 1 is the icon, slot 3 the subtitle view, slot 2 the title view and slot 0 the root
     * layout. Tags are cleared before invalidateAll replaces the all-ones initial flags with 0x8.
     */
    public TitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.icon.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * No observable fields exist, so field changes never request a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): title
        flag 2 (0x4L): subtitle
        flag 3 (0x8L): null
        flag 4 (0x10L): TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
