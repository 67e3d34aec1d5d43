/*
 * Applies a ThemeModel to a tabbed screen: the container and pager get the model's background
 * color, and the sliding tabs get a background shadow built from the whole model. setModel stores
 * the model in the inherited mModel, sets dirty bit 0x1, notifies listeners and schedules a
 * rebind, and invalidateAll sets bit 0x2. executeBindings snapshots and clears the bits and runs
 * all three adapters when either bit is set.
 */
package com.renmenia.egift.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.renmenia.commonui.components.slidingTabLayout.SlidingTabLayout;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeTabsBinding extends TabsToolbarBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // The toolbar is found by its view id and lands in slot 3, the highest of the four slots
        // mapBindings fills.
        viewIdMap.put(ViewIds.toolbar, 3);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }
    
    public ThemeTabsBinding(DataBindingComponent bindingComponent, @NonNull
    View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }
    @SuppressWarnings("unchecked")
    public ThemeTabsBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[0]
            , (SlidingTabLayout) bindings[1]
            , (GDToolbar) bindings[3]
            , (ViewPager2) bindings[2]
            );
        // Only the three views the adapters write to lose their binding tags; the toolbar is not
        // among them.
        this.container.setTag(null);
        this.slidingTabs.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setModel(ThemeModel model) {
        this.mModel = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String modelBackgroundColor = null;
        ThemeModel model = mModel;
        // Example: after the constructor's invalidateAll the flags are 0x2, and 0x2 & 0x3 is
        // nonzero, so the first pass applies everything. A null model gives a null color and hands
        // a null model to the shadow adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                modelBackgroundColor = model.getBackgroundColor();
            }

            // Repeats the enclosing test, so it holds whenever this point is reached.
            if ((dirtyFlags & 0x3L) != 0) {
                ThemeBindingAdapters.bindBackgroundColor(this.container, modelBackgroundColor);
                ThemeBindingAdapters.bindBackgroundShadow(this.slidingTabs, model, null, null, null);
                ThemeBindingAdapters.bindBackgroundColor(this.viewPager, modelBackgroundColor);
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (57 == variableId) {
            setModel((ThemeModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
