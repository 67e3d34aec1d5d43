/*
 * Binds the card form of the help web layout, applying the model's colors and corner radius to the
 * root layout, the card, the recycler and the web view. setModel marks bit 0x1 and invalidateAll
 * bit 0x2; executeBindings copies and clears them and restyles all four views when either is set.
 * The toolbar is held but not styled here.
 */
package com.renmenia.help.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class HelpWebCardBinding extends HelpWebBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the toolbar (slot 4) is found by resource id; the root, card, recycler and web view
        // fill slots 0 to 3 by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 4);
    }
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final com.google.android.material.card.MaterialCardView card;

    /**
     * All bits set until the constructor's invalidateAll writes 0x2.
     */
    public long mDirtyFlags = -1L;
    public HelpWebCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public HelpWebCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((androidx.recyclerview.widget.RecyclerView) bindings[2])
            , ((com.renmenia.commonui.components.toolbar.GDToolbar) bindings[4])
            , ((com.renmenia.commonui.components.webview.MainWebView) bindings[3]));
        this.recyclerView.setTag(null);
        this.root = ((android.widget.LinearLayout) bindings[0]);
        this.root.setTag(null);
        this.card = ((com.google.android.material.card.MaterialCardView) bindings[1]);
        this.card.setTag(null);
        this.webView.setTag(null);
        // Here root is the View parameter, not the root field, so the tag goes on the view passed
        // in.
        setRootTag(root);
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
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 57 alone is accepted and forwarded to setModel; other ids return false.
        if (57 == variableId) {
            setModel((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setModel(com.renmenia.theme.model.ThemeModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step keeps a setModel made mid-pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel model = this.model;
        java.lang.Integer cornerRadiusMaterialCardContainer = null;
        java.lang.String colorDividerRecyclerView = null;
        java.lang.String backgroundColorMainWebView = null;
        java.lang.String backgroundColorMaterialCardContainer = null;
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves all four values null, and each adapter below is still called
                // with them.
                if (model != null) {
                    cornerRadiusMaterialCardContainer = model.getCornerRadius();
                    colorDividerRecyclerView = model.getDividerColor();
                    backgroundColorMainWebView = model.getBackgroundColor();
                    backgroundColorMaterialCardContainer = model.getCardColor();
                }
            com.renmenia.theme.ThemeBindingAdapters.bindDivider(this.recyclerView, colorDividerRecyclerView);
            // The root layout and the web view both take the model's background color, while the
            // card uses the separate card color with the corner radius; the last corner argument
            // is null.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.root, backgroundColorMainWebView);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.card, backgroundColorMaterialCardContainer, cornerRadiusMaterialCardContainer, null);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.webView, backgroundColorMainWebView);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
