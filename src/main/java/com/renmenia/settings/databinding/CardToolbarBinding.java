/*
 * Themes a card-framed list with a toolbar. mapBindings finds the views in five slots and hands
 * them to the list superclass, which holds the model in themeModel. setThemeModel and
 * invalidateAll set dirty bits and request a rebind. executeBindings then applies the card
 * corners, the list divider and shadow, and the container background from a single read of the
 * model.
 */
package com.renmenia.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class CardToolbarBinding extends ListBinding {

    /**
     * Views that have an id but no binding expression, keyed by view id to their slot: the toolbar
     * at 3 and the list title at 4.
     */
    public static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.toolbar, 3);
        sViewsWithIds.put(ViewIds.listTitle, 4);
    }
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;

    public long mDirtyFlags = -1L;

    public CardToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 container LinearLayout, 1 card, 2 RecyclerView, 3 toolbar, 4 list title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public CardToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
                , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[3]
                );
        // The card is kept in this class because the superclass constructor takes no card
        // argument.
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.cardView.setTag(null);
        this.recyclerView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and 0x1 a new model; assigning 0x2 drops any
                // pending 0x1, but the shared 0x3 mask still rebinds everything.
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 57, the theme model, is accepted; other ids return false.
        if (57 == variableId) {
            setThemeModel((ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setThemeModel(ThemeModel Model) {
        this.themeModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 57 and then schedules the rebind; the views change later, in
        // executeBindings, not here.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change callback is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock. A setThemeModel during the pass sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDividerColor = null;
        java.lang.Integer modelCornerRadius = null;
        java.lang.String modelBackgroundColor = null;
        // The model is read once after the flags are taken; a null model sends null values to
        // every adapter.
        com.renmenia.theme.model.ThemeModel model = themeModel;

        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    modelDividerColor = model.getDividerColor();
                    modelBackgroundColor = model.getBackgroundColor();
                    modelCornerRadius = model.getCornerRadius();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The card receives only its corner radius; the colour and the last argument are null.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.cardView, modelCornerRadius, null, null);
        com.renmenia.theme.ThemeBindingAdapters.bindDivider(this.recyclerView, modelDividerColor);
        // The shadow adapter gets the whole model rather than one property, with its other options
        // null.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.recyclerView, model, null, null, null);
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.container, modelBackgroundColor);
    }

}

}
