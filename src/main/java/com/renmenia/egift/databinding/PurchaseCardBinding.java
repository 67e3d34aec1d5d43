/*
 * Wires a card layout with two included child layouts and passes rebinding, lifecycle and pending
 * checks on to them; the card itself binds no values. Its dirtyFlags only record that something
 * changed. executeBindings clears them and then drives each included binding in turn, header
 * first. hasPendingBindings, invalidateAll and setLifecycleOwner all fan out to the same two child
 * bindings, so work queued in either child keeps the card reported as pending.
 */
package com.renmenia.egift.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class PurchaseCardBinding extends ToolbarCardBinding {

    /**
     * Five slots: the included layouts are placed inside the view at slot 1 and take slots 2 and 3
     * in the order of their names, and the front content container found by id takes slot 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(1, new String[] { "gd_sdk_egift_rewards_item_purchase_card_content_back", "gd_sdk_egift_rewards_item_reward_template_one" }, new int[] { 2, 3 }, new int[] { ResourceIdsMain.gd_sdk_egift_rewards_item_purchase_card_content_back, ResourceIdsMain.gd_sdk_egift_rewards_item_reward_template_one });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.pch_frontContentContainer, 4);
    }
    public long dirtyFlags = -1L;

    public PurchaseCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root LinearLayout and slot 1 the FrameLayout that holds the includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public PurchaseCardBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (LinearLayout) views[0], (ConstraintLayout) views[4], (ThemeDetailBinding) views[2], (RewardsHeaderBinding) views[3]
        );
        this.contentLayout.setTag(null);
        ((FrameLayout) views[1]).setTag((Object)null);
        // Registering the included bindings lets this binding run and track them as part of its
        // own rebinding.
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.footerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Value 8 is the full-rebind bit, kept apart from bits 0x1 and 0x2, which
            // onFieldChange raises.
            dirtyFlags = 8;
        }
        headerBinding.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The card's own flags are checked under the lock first; the child checks run outside it
        // and stop at the first child that is pending.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A value that is not a ThemeModel throws ClassCastException, while null passes; in both
        // accepted cases the method returns true for id 57.
        if (57 == variableId) {
            // this layout binds no theme values; the model is only type-checked
            ThemeModel themeModel = (ThemeModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // field 0 is the footer binding, field 1 the header binding
        switch (localFieldId) {
            case 0:
                // Only property id 0 of a child counts; any other id returns false, so the change
                // is ignored.
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings()  {
        // The flags are reset without being read because no bit selects any work here; the
        // included bindings are asked to run on every pass.
        synchronized(this) {
            dirtyFlags = 0L;
        }

        executeBindingsOn(headerBinding);
        executeBindingsOn(footerBinding);
    }

    @Override
    public final void refreshViews() {

    }
}
