/*
 * Concrete binding for the same layout. It locates the root and four id-mapped views, keeps a
 * dirty-flag word and accepts a theme variable, but its executeBindings only clears the flags, so
 * a rebind never writes to any view.
 */
package com.renmenia.help.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class ContentBindingImpl extends ContentBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root
     * layout cast below, so the four ids take slots 1 to 4.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds.content_title, 1);
        viewIdMap.put(ViewIds.content_layer, 2);
        viewIdMap.put(ViewIds.content_image, 3);
        viewIdMap.put(ViewIds.content_subtitle, 4);
    }

    public long mDirtyFlags;

    public ContentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four mapped views. Only the root is read back afterwards.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    public ContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // All bits set marks everything pending, and invalidateAll below then narrows this to the
        // single bit 2.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is this binding's only flag and means rebind everything. requestRebind then
            // schedules executeBindings.
            this.mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // 57 is the theme variable id, the same id the sibling bindings notify from their theme
        // setters. Any other id is rejected with false.
        if (57 != variableId) {
            return false;
        }
        // The theme is accepted but not bound to any view of this layout.
        ThemeModel theme = (ThemeModel) variable;
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resetting to zero is all a rebind does here, so hasPendingBindings turns false after
            // the first pass.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final void refreshViews() {
    }
}
