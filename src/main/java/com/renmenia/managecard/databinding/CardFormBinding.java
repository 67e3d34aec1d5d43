/*
 * Maps the inflated card form view tree into slots, then applies theme colors and a corner radius
 * from a ThemeModel to the form container, header, root background and icon. Setting the model
 * through setModel or setVariable ORs a dirty bit and requests a rebind. executeBindings later
 * snapshots and clears the bits under the lock and pushes the theme values through
 * ThemeBindingAdapters. The constructor ends with invalidateAll, so the first bind runs even if no
 * model is ever set, and in that case it binds nulls.
 */
package com.renmenia.managecard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class CardFormBinding extends CardFormBaseBinding {

    /**
     * Maps view ids to slot indexes 4 to 8; the root, form layout, icon and header occupy slots 0
     * to 3 of the same nine-slot array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 means the model changed and 0x2 means a full rebind was requested; the constructor's
     * invalidateAll replaces the initial -1.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout mboundView0;
    @NonNull
    public final ImageView mboundView2;

    static {
        sViewsWithIds.put(ViewIds.toolbar, 4);
        sViewsWithIds.put(ViewIds.message, 5);
        sViewsWithIds.put(ViewIds.editPassword, 6);
        sViewsWithIds.put(ViewIds.editEmail, 7);
        sViewsWithIds.put(ViewIds.login, 8);
    }

    public CardFormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indexes 0 through 8, which are the indexes read by the casts in the
        // other constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    public CardFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FormEditText) bindings[7]
            , (FormEditText) bindings[6]
            , (LinearLayout) bindings[1]
            , (GDTextView) bindings[3]
            , (BorderlessButton) bindings[8]
            , (GDTextView) bindings[5]
            , (GDToolbar) bindings[4]
            );
        this.formLayout.setTag(null);
        this.header.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        // Associates this binding with the root view so that lookups of the binding from the root
        // find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending model bit is replaced by 0x2; 0x2 still
            // passes the 0x3 mask in executeBindings, so the model is reread anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only id 57 is accepted and routed to setModel, and a value that is not a ThemeModel
        // fails the cast; every other id returns false to report it was ignored.
        if (57 == variableId) {
            setModel((ThemeModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setModel(ThemeModel model) {
        this.mModel = model;
        synchronized (this) {
            // ORing keeps any other pending bit, and the lock pairs with the snapshot-and-clear in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the same lock means a setModel that races with this
            // pass sets a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeModel model = mModel;
        // Either bit 0x1 from setModel or 0x2 from invalidateAll rebinds all four themed views;
        // for example, flags 0x2 give 0x2 & 0x3 = 0x2, which is nonzero.
        long modelDirty = dirtyFlags & 0x3L;
        String formBackgroundColor;
        String headerTextColor;
        String formIconTint;
        String screenBackgroundColor;
        Integer cornerRadius;

        // With a dirty bit set but a null model, the adapters below are still called, with null
        // colors and a null radius.
        if (modelDirty != 0 && model != null) {
            formBackgroundColor = model.getFormBackgroundColor();
            headerTextColor = model.getHeaderTextColor();
            formIconTint = model.getFormIconTint();
            screenBackgroundColor = model.getScreenBackgroundColor();
            cornerRadius = model.getCornerRadius();
        } else {
            formBackgroundColor = null;
            headerTextColor = null;
            cornerRadius = null;
            formIconTint = null;
            screenBackgroundColor = null;
        }
        if (modelDirty != 0) {
            ThemeBindingAdapters.bindBackgroundCorners(this.formLayout, cornerRadius, formBackgroundColor, null);
            ThemeBindingAdapters.bindTextColor(this.header, headerTextColor);
            ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, screenBackgroundColor);
            ThemeBindingAdapters.bindColorFilter(this.mboundView2, formIconTint);
        }
    }
}
