/*
 * Binds the bottom-navigation layout and applies the theme model to the container view through
 * bindTopShadow. setModel sets dirty bit 0x1, invalidateAll replaces the word with 0x2, and both
 * request a rebind. executeBindings then snapshots and clears the bits under the object lock and
 * makes its single adapter call if either bit was set.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class BottomNavPagerBinding extends BottomNavBinding {
    /**
     * Maps view ids to slots for views found by id rather than by tag: slot 2 becomes viewPager
     * and slot 3 bottomNavigation.
     */
    @NonNull
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.viewPager, 2);
        sViewsWithIds.put(ViewIds.bottomNavigation, 3);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 2.
     */
    public long mDirtyFlags = -1L;
    public BottomNavPagerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is contentLayout, 1 is container, 2 and 3 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public BottomNavPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.renmenia.commonui.components.bottomNavigation.GDBottomNavigationView) bindings[3]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        // Clears the lookup tags on the tagged views once they are held in fields.
        this.container.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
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
        // Only variable id 57 is accepted; a value that is not a ThemeModel throws
        // ClassCastException in the cast.
        if (57 == variableId) {
            setModel((com.renmenia.theme.model.ThemeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setModel(com.renmenia.theme.model.ThemeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 57 that setVariable accepts.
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
            // Reading and zeroing together under the lock means a setModel on another thread after
            // this point sets its bit again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel model = mModel;
        // 0x3 covers both bits, so flags of 2 after invalidateAll or 1 after setModel both pass;
        // the call still runs when model is null.
        if ((dirtyFlags & 0x3L) != 0) {
                com.renmenia.theme.ThemeBindingAdapters.bindTopShadow(this.container, model);
        }
    }
}
