/*
 * Binds a ThemeModel onto the toolbar layout. The constructor maps the inflated views into slots,
 * setModel records the new theme as a dirty bit and asks for a rebind, and executeBindings later
 * applies the theme's toolbar title size to titleLabel and its background color to contentLayout.
 * Dirty bits are read and cleared under the object lock, so a change made during a pass is kept
 * for the next one. Construction ends with invalidateAll, so the first pass runs even if no model
 * is ever set.
 */
package com.renmenia.debitcardtransfer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class ToolbarButtonBindingImpl extends ToolbarButtonBinding {

    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by binding
     * tag; slots 0 and 1 are left for the tagged root layout and title label.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.headerImage, 3);
        sViewsWithIds.put(ViewIds.headerRow, 4);
        sViewsWithIds.put(ViewIds.actionLabel, 5);
        sViewsWithIds.put(ViewIds.messageLabel, 6);
        sViewsWithIds.put(ViewIds.cancelButton, 7);
    }
    /**
     * Bit 0x1 marks a changed model and bit 0x4 a full invalidation; the initial -1 is replaced by
     * invalidateAll at the end of the constructor.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final ConstraintLayout contentLayout;
    public ToolbarButtonBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the slot array, covering indices 0 through 7 read by the other
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    public ToolbarButtonBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root,
                (BorderlessButton) bindings[7],
                (GDTextView) bindings[1],
                (GDTextView) bindings[6],
                (GDTextView) bindings[5],
                (GDToolbar) bindings[2]
                );
        // Clearing the tags removes the binding markers that mapBindings matched on when it placed
        // these views into slots.
        titleLabel.setTag(null);
        contentLayout = (ConstraintLayout) bindings[0];
        contentLayout.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any pending model bit, which costs nothing because
            // 0x4 alone already passes the 0x5 mask in executeBindings.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returning false for unknown ids tells the caller that this layout has no such variable.
        if (57 == variableId) {
            setModel((ThemeModel) variable);
        }
        else if (50 == variableId) {
            // variable 50 is accepted as a String but not bound by this layout
            String unboundValue = (String) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(ThemeModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 57 is the same id that setVariable routes to this setter, so property listeners on this
        // binding see the model change.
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
        synchronized (this) {
            // Snapshot and clear under the lock, so a setModel that runs during this pass sets its
            // bit again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer modelToolbarTitleSize = null;
        ThemeModel Model = mModel;
        String modelBackgroundColor = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // With a null model both values stay null and are still passed to the adapters;
                // for example, right after construction the flags are 4, 4 & 0x5 = 4, and the
                // title size and background color are bound as null.
                if (Model != null) {
                    modelBackgroundColor = Model.getBackgroundColor();
                    modelToolbarTitleSize = Model.getToolbarTitleSize();
                }
            }
        if ((dirtyFlags & 0x5L) != 0) {
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleLabel, modelToolbarTitleSize);
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.contentLayout, modelBackgroundColor);
        }
    }
}
