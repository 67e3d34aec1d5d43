/*
 * Gives a scroll screen the model's background color on both the root ConstraintLayout and the
 * NestedScrollView. The toolbar and the RecyclerView are found by view id and only exposed, not
 * themed. setModel sets bit 0 and invalidateAll sets bit 1; both request a rebind. executeBindings
 * clears the flags under the lock and applies the color once.
 */
package com.renmenia.help.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ScrollConstraintBinding extends ScrollToolbarBinding {

    /**
     * Slot indices for views found by id: the toolbar goes to 2 and the RecyclerView to 3.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // Bit 0: model changed, bit 1: full rebind requested.
    public long dirtyFlags = -1;

    @NonNull
    public final ConstraintLayout constraintLayout;

    static {
        viewIdMap.put(ViewIds.toolbar, 2);
        viewIdMap.put(ViewIds.recyclerView, 3);
    }

    public ScrollConstraintBinding(DataBindingComponent component, @NonNull View root) {
        // Four slots: 0 is the ConstraintLayout, 1 the NestedScrollView, and 2 and 3 the id-mapped
        // views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIdMap));
    }

    @Override
    public final void setModel(ThemeModel model) {
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final ThemeModel model = this.model;
        // Null unless a dirty bit is set and the model is non-null.
        final var dynamicBgColor = (dirtyFlags & 3L) == 0 || model == null ? null : model.getBackgroundColor();

        if ((dirtyFlags & 3L) != 0) {
            // Both containers get the same value, so the scroll view never shows a different color
            // from the layout behind it.
            ThemeBindingAdapters.bindBackgroundColor(constraintLayout, dynamicBgColor);
            ThemeBindingAdapters.bindBackgroundColor(scrollView, dynamicBgColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Resets to exactly 0x2, which still satisfies the 3L mask.
            dirtyFlags = 0x2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object _other, int _childBinderTableIndex) {
        // Always false, since no observable fields are registered.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A wrong type fails the cast; any other id returns false.
        if (57 == variableId) {
            setModel((ThemeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public ScrollConstraintBinding(DataBindingComponent bindingComponent,  View root, Object[] bindings) {
        // The superclass takes the views in the order recycler (slot 3), scroll (slot 1), toolbar
        // (slot 2). Only the layout and the scroll view have their tags cleared, because the
        // others were matched by id.
        super(bindingComponent, root, (RecyclerView) bindings[3], (NestedScrollView) bindings[1], (GDToolbar) bindings[2]);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
