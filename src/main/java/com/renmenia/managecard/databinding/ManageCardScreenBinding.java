/*
 * Turns two inputs into view state for the manage card screen. The expanded flag chooses whether
 * the card image or the switch item and virtual card are visible. The theme model colors the
 * dividers of both panels, the left panel's shadow, the root background and the card's corners.
 * Each setter ORs its own dirty bit and requests a rebind; executeBindings snapshots the bits and
 * tests masks that include the full-rebind bit 0x4, so invalidateAll refreshes both groups.
 */
package com.renmenia.managecard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.CardLockView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.managecard.presentation.views.ManageCardSwitchItemView;
import com.renmenia.managecard.presentation.views.VirtualCardView;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ManageCardScreenBinding extends ManageCardScreenBaseBinding {

    /**
     * Maps the toolbar, fragment container and lock view ids to slots 7, 8 and 9 of the ten-slot
     * array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flags: 0x1 model, 0x2 expanded, 0x4 full rebind
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final MaterialCardView mboundView3;

    static {
        sViewsWithIds.put(ViewIds.toolbar, 7);
        sViewsWithIds.put(ViewIds.fragmentContainer, 8);
        sViewsWithIds.put(ViewIds.lockView, 9);
    }

    public ManageCardScreenBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indexes 0 to 9, matching the casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    public ManageCardScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (CardLockView) bindings[9]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (ManageCardSwitchItemView) bindings[5]
            , (GDToolbar) bindings[7]
            , (VirtualCardView) bindings[2]
            );
        this.cardImage.setTag(null);
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (MaterialCardView) bindings[3];
        this.mboundView3.setTag(null);
        this.switchItem.setTag(null);
        this.virtualCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, but the 0x5 and 0x6 masks in executeBindings both include it, so
            // the theme group and the visibility group both run.
            mDirtyFlags = 0x4L;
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
        // Id 57 goes to setModel and id 37 to setExpanded; any other id returns false without
        // touching state.
        if (57 == variableId) {
            setModel((ThemeModel) variable);
        } else {
            if (37 != variableId) {
                return false;
            }
            setExpanded((Boolean) variable);
        }
        return true;
    }

    @Override
    public final void setModel(ThemeModel model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void setExpanded(Boolean expanded) {
        // A null flag is allowed; it is unboxed to false when bound, which shows the card image.
        this.mExpanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeModel model = mModel;
        Boolean expanded = mExpanded;
        String dividerColor;
        String cardBackgroundColor;
        String screenBackgroundColor;
        Integer cornerRadius;

        if ((dirtyFlags & 0x5L) != 0 && model != null) {
            dividerColor = model.getDividerColor();
            cardBackgroundColor = model.getCardBackgroundColor();
            screenBackgroundColor = model.getScreenBackgroundColor();
            cornerRadius = model.getCornerRadius();
        } else {
            dividerColor = null;
            cardBackgroundColor = null;
            screenBackgroundColor = null;
            cornerRadius = null;
        }

        long expandedDirty = dirtyFlags & 0x6L;
        int cardImageVisibility;
        int expandedVisibility;
        if (expandedDirty != 0) {
            // safeUnbox turns null into false, so an unset flag gives the collapsed state.
            boolean isExpanded = ViewDataBinding.safeUnbox(expanded);
            if (expandedDirty != 0) {
                if (isExpanded) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
            // Worked case: expanded true hides the card image (GONE) and shows the switch item and
            // virtual card (VISIBLE); false or null gives the reverse.
            cardImageVisibility = isExpanded ? View.GONE : View.VISIBLE;
            expandedVisibility = isExpanded ? View.VISIBLE : View.GONE;
        } else {
            // These zeros are never applied, because the visibility block below runs only when 0x2
            // or 0x4 is set, and then the branch above has computed real values.
            cardImageVisibility = 0;
            expandedVisibility = 0;
        }

        // Mask 0x6 covers setExpanded (0x2) or a full rebind (0x4); a setModel alone, flags 0x1,
        // skips the visibility update.
        if ((dirtyFlags & 0x6L) != 0) {
            this.cardImage.setVisibility(cardImageVisibility);
            this.switchItem.setVisibility(expandedVisibility);
            this.virtualCard.setVisibility(expandedVisibility);
        }
        // Mask 0x5 covers setModel (0x1) or a full rebind (0x4); for example, flags 0x2 from
        // setExpanded alone leave the theme styling untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            ThemeBindingAdapters.bindDivider(this.leftPanel, dividerColor);
            // The shadow adapter receives the whole model rather than one color, so a null model
            // reaches it as null.
            ThemeBindingAdapters.bindBackgroundShadow(this.leftPanel, model, null, null, null);
            ThemeBindingAdapters.bindDivider(this.rightPanel, dividerColor);
            ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, screenBackgroundColor);
            ThemeBindingAdapters.bindBackgroundCorners(this.mboundView3, cornerRadius, cardBackgroundColor, null);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
