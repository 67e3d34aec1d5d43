/*
 * Themes a toggle card with a toolbar, a title, a description and a value text. The views are
 * mapped into eight slots: five go to the superclass and the three container views are kept here.
 * setModel and invalidateAll set dirty bits and request a rebind. executeBindings then reads the
 * model once and applies the value text size, the outer background, the card corners and colour,
 * and the shadow.
 */
package com.renmenia.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class SwitchCardBinding extends SwitchToolbarBinding {

    /**
     * Id-only views in slots 4 to 7: toolbar, description, title and toggle.
     */
    public static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.toolbar, 4);
        sViewsWithIds.put(ViewIds.descriptionText, 5);
        sViewsWithIds.put(ViewIds.titleText, 6);
        sViewsWithIds.put(ViewIds.toggle, 7);
    }
    /**
     * mboundView3 is slot 0, the root LinearLayout; mboundView1 is slot 1 and mboundView2 is slot
     * 2.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    public final com.google.android.material.card.MaterialCardView mboundView1;
    @NonNull
    public final android.widget.LinearLayout mboundView3;

    /**
     * 0x1 marks a new model and 0x2 a full invalidation; both fall within the 0x3 mask in
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public SwitchCardBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public SwitchCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes description, value, toggle, title and toolbar in that order, so
        // slot 3 becomes the value text.
        super(bindingComponent, root
                , (com.renmenia.commonui.components.textView.GDTextView) bindings[5]
                , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
                , (com.renmenia.commonui.components.gdswitch.GDSwitch) bindings[7]
                , (com.renmenia.commonui.components.textView.GDTextView) bindings[6]
                , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[4]
                );
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView1 = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[0];
        this.mboundView3.setTag(null);
        // Of the superclass views, only the value text in slot 3 has its mapping tag cleared; the
        // others are id-only views.
        this.valueText.setTag(null);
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setModel((ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setModel(ThemeModel Model) {
        this.mModel = Model;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value stays null when the model is null, and the adapters then receive null.
        java.lang.Integer modelValueTextSize = null;
        java.lang.String modelBackgroundColor = null;
        com.renmenia.theme.model.ThemeModel model = mModel;
        java.lang.Integer modelCornerRadius = null;
        java.lang.String modelCardColor = null;

        // A full invalidation and a new model both pass this test; for example 0x2 & 0x3 = 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    modelCardColor = model.getCardColor();
                    modelValueTextSize = model.getValueTextSize();
                    modelBackgroundColor = model.getBackgroundColor();
                    modelCornerRadius = model.getCornerRadius();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Only the value text gets a themed text size.
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.valueText, modelValueTextSize);
        // The outer layout gets only a background colour; the other three options are null.
        com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.mboundView3, null, modelBackgroundColor, null, null);
        // The card gets both its corner radius and the card colour, unlike the plain background
        // colour used for the outer layout.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.mboundView1, modelCornerRadius, modelCardColor, null);
        // The shadow adapter gets the whole model, with its other options null.
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.mboundView2, model, null, null, null);
    }

}

}
