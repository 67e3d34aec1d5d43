/*
 * Binds a ThemeModel onto a scrolling screen with a toolbar. The scroll view gets the background
 * color, and the title and subtitle views get their text sizes. mapBindings fills an eight-slot
 * array. The action button, toolbar and two text views go to ThemeToolbarBinding, and the scroll
 * view is kept here. setThemeModel or invalidateAll marks mDirtyFlags and requests a rebind, and
 * executeBindings applies the values after taking a snapshot of the flags.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;

@SuppressWarnings("unchecked")
public final class NestedScrollBindingImpl extends ThemeToolbarBinding {

    /**
     * Four views are found by ID into slots 4 to 7. Slots 0 to 3 hold the tagged root, the scroll
     * view and the two text views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.scroll_toolbar, 4);
        sViewsWithIds.put(ViewIds.scroll_header_image, 5);
        sViewsWithIds.put(ViewIds.scroll_fragment_container, 6);
        sViewsWithIds.put(ViewIds.scroll_action_button, 7);
    }
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    public NestedScrollBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public NestedScrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[7]
            , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[4]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
            );
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
        // Slot 1; the only view this class keeps itself, and it receives the background color.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Called last, after the scroll view field that executeBindings uses has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone passes the 0x3 test, so the first pass runs with or without a theme.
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
        // 57 is the binding variable id of the theme
        if (57 == variableId) {
            // Only id 57 is handled; other ids return false, and a non-ThemeModel for 57 fails at
            // the cast.
            setThemeModel((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThemeModel(com.renmenia.theme.model.ThemeModel Theme) {
        this.themeModel = Theme;
        synchronized(this) {
            // The OR keeps a pending full refresh: 0x2 becomes 0x3, and one pass serves both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No object is observed, so edits inside the current theme need a new setThemeModel call
        // to show.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets a theme set during the pass schedule its own pass.
            mDirtyFlags = 0;
        }
        java.lang.Integer subtitleTextSize = null;
        java.lang.Integer titleTextSize = null;
        com.renmenia.theme.model.ThemeModel theme = this.themeModel;
        java.lang.String backgroundColor = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null theme leaves all three values null, and the adapters still receive them.
                if (theme != null) {
                    titleTextSize = theme.getTitleTextSize();
                    subtitleTextSize = theme.getSubtitleTextSize();
                    backgroundColor = theme.getBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.scrollView, backgroundColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.subtitleView, subtitleTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleView, titleTextSize);
        }
    }
    // dirty flag: bit 0 theme changed, bit 1 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
