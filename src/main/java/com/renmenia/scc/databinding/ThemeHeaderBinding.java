/*
 * Binds a header layout with a toolbar, a fragment container and a button to a single theme
 * variable. setTheme stores the theme, sets bit 0x1 and requests a rebind. executeBindings then
 * applies the theme's background colour to the root layout and its toolbar size to the title. The
 * full-rebind bit 0x2 set by invalidateAll runs the same group, so the first pass after
 * construction styles the views even if no theme is set.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeHeaderBinding extends ToolbarBinding  {

    /**
     * Ids for the toolbar, fragment container and button map to slots 2, 3 and 4; slot 0 is the
     * root and slot 1 the text view passed to the parent.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.headerToolbar, 2);
        sViewsWithIds.put(ViewIds.headerFragmentContainer, 3);
        sViewsWithIds.put(ViewIds.headerButton, 4);
    }

    /**
     * Bit 0x1 is the theme and 0x2 the full rebind; the initial -1 keeps pending work reported
     * until the first pass.
     */
    public long mDirtyFlags = -1L;
    
    @NonNull
    public final ConstraintLayout rootLayout;
    
    public ThemeHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the title text and the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public ThemeHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the button, toolbar and text view from slots 4, 2 and 1.
        super(bindingComponent, root
            , (BorderlessButton) bindings[4]
            , (GDToolbar) bindings[2]
            , (GDTextView) bindings[1]
            );
        FragmentContainerView customContainer = (FragmentContainerView) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the theme group runs once even if setTheme is never called.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void setTheme(@Nullable ThemeModel theme) {
        this.theme = theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and cleared under the lock, so a setTheme during the pass sets a new bit for
            // the next rebind.
            mDirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel theme = this.theme;
        java.lang.Integer themeToolbarSize = null;
        java.lang.String themeBackgroundColor = null;

        // Mask 0x3 matches either a theme change or a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null theme both values stay null and are still passed to the adapters.
                if (theme != null) {
                    // read theme.toolbarSize
                    themeToolbarSize = theme.getToolbarSize();
                    // read theme.backgroundColor
                    themeBackgroundColor = theme.getBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, themeBackgroundColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleView, themeToolbarSize);
        }
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 57 is accepted, and it goes through setTheme, so the flag and notification are
        // set as well.
        if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
