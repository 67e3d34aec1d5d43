/*
 * Pushes five bindable values (a theme model, subtitle, details adapter, note and count) into an
 * included list-item binding and onto the header and root layout. Each setter stores its value,
 * sets its own dirty bit and requests a rebind. executeBindings then takes a snapshot of the bits
 * and forwards only the values whose bit, or the invalidate-all bit 0x20, is set, before running
 * the included binding's own pass. The included binding shares invalidation, pending-state checks
 * and the lifecycle owner with this one, so both are refreshed together.
 */
package com.renmenia.banktransfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.ViewIds;

public final class TransactionDetailBinding extends TransferDetailsBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        // Five slots: 0 root, 1 header, 2 included detail binding, 3 toolbar, 4 cancel button. The
        // include belongs to the root view at index 0.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        // Index 2 of the bindings array receives the binding of the included detail layout rather
        // than a plain view.
        INCLUDES.setIncludes(0,
                new String[] {"gd_sdk_commonui_transaction_detail"},
                new int[] {2},
                new int[] {ResourceIdsMain.gd_sdk_commonui_transaction_detail});
    }
    /**
     * The toolbar and the cancel button are found by id and placed in slots 3 and 4.
     */
    public static final android.util.SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(ViewIds.toolbar, 3);
        VIEW_IDS.put(ViewIds.cancelButton, 4);
    }
    // views
    public final com.renmenia.commonui.databinding.ListItemBinding includedDetail;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 model, 0x2 subtitle, 0x4 details adapter, 0x8 note, 0x10 count, 0x20 invalidate
     * all.
     */
    public long mDirtyFlags = -1L;
    @Override
    public final void setDetailsAdapter(@androidx.annotation.Nullable com.renmenia.commonui.adapter.LinearDataAdapter DetailsAdapter) {
        this.mDetailsAdapter = DetailsAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 62 matches the id that setVariable routes to this setter; each setter here notifies with
        // the id it is dispatched under.
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public final void setTransferModel(@androidx.annotation.Nullable com.renmenia.theme.model.ThemeModel model) {
        this.mTransferModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void setCount(@androidx.annotation.Nullable java.lang.Integer count) {
        this.mCount = count;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public final void setSubtitle(@androidx.annotation.Nullable java.lang.String subtitle) {
        this.mSubtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public TransactionDetailBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // The bindings array has five slots, matching INCLUDES and the highest VIEW_IDS slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }
    public TransactionDetailBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, (GDTextView) bindings[1], (GDToolbar) bindings[3],
                (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[4]);
        this.header.setTag(null);
        // Must be assigned before invalidateAll below, which calls into it; setContainedBinding
        // then registers it as a child of this binding.
        this.includedDetail = (com.renmenia.commonui.databinding.ListItemBinding) bindings[2];
        setContainedBinding(this.includedDetail);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x20 is part of every mask in executeBindings, so the next pass forwards all five
            // values.
            mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated too, so all of its own views are rebound, not only
        // the values forwarded to it.
        includedDetail.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final void setNote(@androidx.annotation.Nullable java.lang.String note) {
        this.mNote = note;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs its pass.
        if (includedDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Example: id 11 routes to setNote, which sets bit 0x8; any id not listed returns false.
        boolean variableSet = true;
        if (57 == variableId) {
            setTransferModel((com.renmenia.theme.model.ThemeModel) variable);
        } else if (4 == variableId) {
            setSubtitle((java.lang.String) variable);
        }else if (62 == variableId) {
            setDetailsAdapter((com.renmenia.commonui.adapter.LinearDataAdapter) variable);
        }else if (11 == variableId) {
            setNote((java.lang.String) variable);
        }else if (20 == variableId) {
            setCount((java.lang.Integer) variable);
        }else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding follows the same lifecycle.
        this.includedDetail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter called during this pass
        // marks a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel transferModel = mTransferModel;
        java.lang.String subtitle = mSubtitle;
        com.renmenia.commonui.adapter.LinearDataAdapter detailsAdapter = mDetailsAdapter;
        java.lang.String note = mNote;
        java.lang.Integer count = mCount;

        java.lang.String cardBackground = null;
        java.lang.String signOutText = null;

        // 0x21 is the model bit or invalidate all; a null model leaves both strings null, and null
        // is still forwarded to the header, the child and the root.
        if ((dirtyFlags & 0x21L) != 0) {
            if (transferModel != null) {
                // read transferModel.cardBackground
                cardBackground = transferModel.getCardBackground();
                // read transferModel.signOutText
                signOutText = transferModel.getSignOutText();
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.header, signOutText);
            this.includedDetail.setThemeModel(transferModel);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, cardBackground);
        }
        // Each later mask pairs one value's bit with 0x20; for example, after only setNote the
        // flags are 0x8, so only 0x28 matches and only the title is updated.
        if ((dirtyFlags & 0x22L) != 0) {
            this.includedDetail.setSubtitle(subtitle);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.includedDetail.setTitle(note);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.includedDetail.setBadgeCount(count);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.includedDetail.setAdapterItem(detailsAdapter);
        }
        // Runs the included binding's pass after its setters, so the values forwarded above reach
        // its views in this same call.
        executeBindingsOn(includedDetail);
    }
}
