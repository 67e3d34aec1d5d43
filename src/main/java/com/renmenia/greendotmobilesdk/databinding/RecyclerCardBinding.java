/*
 * Binds the RecyclerView layout to the theme model. Four slots come from the view tree: the root
 * LinearLayout, a MaterialCardView, the RecyclerView, and a toolbar that is mapped but not kept.
 * setModel and invalidateAll mark dirty bits and request a rebind. executeBindings then reads the
 * divider color, background color and corner radius from the model and applies them to the list,
 * the root and the card, passing the whole model for the list's shadow.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.greendotmobilesdk.ViewIds;

public final class RecyclerCardBinding extends RecyclerBinding {
    @NonNull
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar is found by id into slot 3; slots 0 to 2 are tagged views.
        sViewsWithIds.put(ViewIds.toolbar, 3);
    }
    /**
     * Bit 0x1 marks a new model and bit 0x2 a full invalidation; the constructor replaces the -1
     * start with 2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final MaterialCardView cardView;
    public RecyclerCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots, indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public RecyclerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Lookup tags are cleared on each of the three tagged views after it is stored.
        this.recyclerView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.cardView.setTag(null);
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
        // Only id 57 is stored; any other id returns false so the caller can tell the variable was
        // not taken.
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
        // Flags are read and zeroed together under the lock, so a concurrent setModel is kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel model = mModel;
        java.lang.String modelDividerColor = null;
        java.lang.Integer modelCornerRadius = null;
        java.lang.String modelBackgroundColor = null;

        // With a null model the three values stay null, but the adapter calls below still run.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.getDividerColor()
                    modelDividerColor = model.getDividerColor();
                    // read model.getBackgroundColor()
                    modelBackgroundColor = model.getBackgroundColor();
                    // read model.getCornerRadius()
                    modelCornerRadius = model.getCornerRadius();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                com.renmenia.theme.ThemeBindingAdapters.bindDivider(this.recyclerView, modelDividerColor);
                // The shadow adapter takes the whole model, which may be null.
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.recyclerView, model, null, null, null);
                // The background color goes to the root layout; the card receives only the corner
                // radius.
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, modelBackgroundColor);
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.cardView, modelCornerRadius, null, null);
        }
    }
}
