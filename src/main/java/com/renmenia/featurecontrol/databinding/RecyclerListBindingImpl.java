/*
 * Concrete binding for the recycler list screen. It resolves the views, forwards four of them to
 * the parent, and applies the theme's background colour to the root ConstraintLayout. setTheme
 * sets a dirty bit under the instance lock and schedules a pass. executeBindings snapshots the
 * bits and reapplies the colour when the theme or the whole binding is dirty. setVariable also
 * accepts two boolean ids that change no view.
 */
package com.renmenia.featurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class RecyclerListBindingImpl extends RecyclerListBinding  {

    /**
     * Only the root is found by binding tag, so each other view reaches the 6-slot array through
     * this id-to-slot table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.toolbar, 1);
        sViewsWithIds.put(ViewIds.list_header, 2);
        sViewsWithIds.put(ViewIds.recycler_view, 3);
        sViewsWithIds.put(ViewIds.action_button, 4);
        sViewsWithIds.put(ViewIds.list_title, 5);
    }
    /**
     * Bit 0x1 means the theme changed and 0x8 means rebind everything; the constructor's
     * invalidateAll replaces the starting -1 with 0x8.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RecyclerListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    public RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[5]
            , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[4]
            , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onRefresh() {
    }
    @Override
    public final void onDismiss() {
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for ids 57, 35 and 30 and false for any other; only 57 stores anything or
        // affects the views.
        boolean variableSet = true;
        if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else if (35 == variableId) {
            // the value is unboxed but not used by this layout
            ((Boolean) variable).booleanValue();
        }
        else if (30 == variableId) {
            ((Boolean) variable).booleanValue();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear the flags under the lock; a setTheme during this pass sets new bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Variables
        com.renmenia.theme.model.ThemeModel Theme = mTheme;
        // Variable Values
        java.lang.String themeBackgroundColor = null;

        // Mask 0x9 is theme 0x1 plus all 0x8. For example, the first pass after construction sees
        // 0x8 and applies the background even with no theme, passing null; a later setTheme gives
        // 0x1 and the colour is reread.
        if ((dirtyFlags & 0x9L) != 0) {


                if (Theme != null) {
                    // read theme.backgroundColor
                    themeBackgroundColor = Theme.backgroundColor();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, themeBackgroundColor);
        }
    }


}
