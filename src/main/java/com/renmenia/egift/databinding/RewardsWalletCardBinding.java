/*
 * Drives a wallet card made of two included layouts and a card container whose rounded border
 * comes from the theme model. dirtyFlags uses four bits: 0x1 and 0x2 for changes reported by the
 * included bindings, 0x4 for a new theme model and 0x8 for full invalidation. executeBindings
 * restyles the container only for bits 0x4 or 0x8, then asks both included bindings to run on
 * every pass, back first and then front. Invalidation, pending checks and lifecycle owners are
 * passed on to the same two included bindings.
 */
package com.renmenia.egift.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class RewardsWalletCardBinding extends ThemeSelectorBinding {

    /**
     * Five slots and no views found only by id: the two included layouts sit inside the view at
     * slot 2 and take slots 3 and 4, matching the order of their names.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public long dirtyFlags = -1L;

    static {
        sIncludes.setIncludes(2, new String[] { "gd_sdk_egift_rewards_item_barcode_card_content_design_back", "gd_sdk_egift_rewards_item_rewards_wallet_cardview_front" }, new int[] { 3, 4 }, new int[] { ResourceIdsMain.gd_sdk_egift_rewards_item_barcode_card_content_design_back, ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_wallet_cardview_front });
    }

    public RewardsWalletCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, null));
    }

    public RewardsWalletCardBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Slot 0 is the root LinearLayout and slot 1 the card container that receives the theme
        // corners.
        super(bindingComponent, root, (LinearLayout) views[0], (ThemeInfoBinding) views[3]
                , (ConstraintLayout) views[1], (WalletCardBinding) views[4]
        );
        this.containerLayout.setTag(null);
        ((FrameLayout) views[2]).setTag((Object)null);
        setContainedBinding(this.walletItemBack);
        this.walletItemCard.setTag((Object)null);
        setContainedBinding(this.walletItemFront);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 8 is the full-invalidation bit, kept apart from the bits raised by onFieldChange and
            // setThemeModel.
            dirtyFlags = 8;
        }
        walletItemBack.invalidateAll();
        walletItemFront.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (walletItemBack.hasPendingBindings()) {
            return true;
        }
        if (walletItemFront.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setThemeModel((ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setThemeModel(ThemeModel ThemeModel) {
        this.themeModel = ThemeModel;
        synchronized(this) {
            // Raising bit 0x4, which falls inside the 0xc mask, makes the next pass restyle the
            // card container; the included bindings are not given the model here.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // field 0 is the footer binding, field 1 the header binding
        switch (localFieldId) {
            case 0:
                // Only property id 0 of an included binding is recorded; anything else returns
                // false.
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
        walletItemBack.setLifecycleOwner(lifecycleOwner);
        walletItemFront.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ThemeModel themeModel = this.themeModel;
        String backgroundEB = null;
        Integer backgroundIE = null;

        // 0xc is 0x4 | 0x8. After setThemeModel the flags are 0x4, and 0x4 & 0xc = 4, so the card
        // is restyled. After only an included-binding change the flags are 0x1, and 0x1 & 0xc = 0,
        // so the container is skipped.
        if ((dirtyFlags & 0xc) != 0) {
            if (themeModel != null) {
                backgroundEB = themeModel.getCardBorderColor();
                backgroundIE = themeModel.getCardCornerRadius();
            }
        }
        if ((dirtyFlags & 0xc) != 0) {
            // No background color is supplied; only the radius and the border color reach the
            // card.
            ThemeBindingAdapters.bindBackgroundCorners(walletItemCard, backgroundIE, null, backgroundEB);
        }
        // The included bindings run on every pass, whatever bits were read above.
        executeBindingsOn(walletItemBack);
        executeBindingsOn(walletItemFront);
    }
}
